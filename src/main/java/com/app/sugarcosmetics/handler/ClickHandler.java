/*
 * Opens a tapped home banner's URL as a deep link from the activity hosting the view, tagging the
 * source screen.
 */
package com.app.sugarcosmetics.handler;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.util.Navigator;

/**
 * Click variable of the banner, product and login bindings: a tapped banner opens its link.
 */
public class ClickHandler {

    public void onItemClick(View view, Object item, Object position) {
        // Any item that is not a Banner, or a null view, is ignored, so only banner clicks
        // navigate.
        if (view == null || !(item instanceof Banner)) {
            return;
        }
        Context context = view.getContext();
        // A view's context may be a wrapper around the activity, so the chain is unwrapped until
        // an AppCompatActivity is found; if none is found, nothing opens.
        while (context instanceof ContextWrapper && !(context instanceof AppCompatActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof AppCompatActivity) {
            Bundle bundle = new Bundle();
            // Every banner opened here is reported with the same source screen name, "home
            // screen".
            bundle.putString(Constants.INSTANCE.getSource_Screen_Name(), "home screen");
            Navigator.INSTANCE.openDeepLink((AppCompatActivity) context, ((Banner) item).getUrl(), bundle);
        }
    }
}
