/*
 * Reads the installed app's own version code from the package manager. If the package lookup
 * fails, the error is logged under the remote-config tag and null is returned, so callers must
 * handle a null Integer.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.app.sugarcosmetics.constants.Constants;

import java.util.Objects;

public abstract class VersionCodeHelper {
    public static Integer getVersionCode(RemoteConfigListener remoteConfigListener, Context context ) {
        Integer versionCode = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Constants.FirebaseRemoteConfig.INSTANCE.getTAG(), Objects.requireNonNull(e.getMessage()));
        }

        return versionCode;
    }

}
