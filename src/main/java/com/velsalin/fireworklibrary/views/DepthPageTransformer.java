/*
 * ViewPager page transformer that null-checks the page and passes the view and its position to
 * PagerTransforms.applyPageTransform.
 */
package com.velsalin.fireworklibrary.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class DepthPageTransformer implements ViewPager.PageTransformer {

   @Override
   public void transformPage(View view, float position) {
      Intrinsics.checkNotNullParameter(view, "view");
      PagerTransforms.applyPageTransform(view, position);
   }
}
