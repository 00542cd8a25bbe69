// Stand-in for Razorpay custom UI (com.razorpay:customui): not served by any registry here.
// Asks the device which installed apps handle UPI payment links and whether the CRED app is installed.
package com.razorpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseRazorpay {
    static final String CRED_PACKAGE = "com.dreamplug.androidapp";

    public static List<ApplicationDetails> getAppsWhichSupportUpi(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent upiIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        List<ApplicationDetails> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(upiIntent, 0)) {
            String packageName = info.activityInfo.packageName;
            apps.add(new ApplicationDetails(String.valueOf(info.loadLabel(pm)), packageName, iconBase64(info.loadIcon(pm))));
        }
        return apps;
    }

    public static boolean isCredAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(CRED_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String iconBase64(Drawable icon) {
        if (icon == null) {
            return null;
        }
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
