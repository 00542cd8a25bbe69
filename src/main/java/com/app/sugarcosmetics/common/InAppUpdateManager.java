/*
 * Drives an in-app update for an Activity through the Play Core update manager. start() must run
 * first, because it creates the manager that every other method checks; calls made before it do
 * nothing. start() registers this object for install-state events and fetches update info. If an
 * allowed update is available, the stored info launches the update flow; otherwise the listener is
 * removed. Install status codes reach the caller's callback from onStateUpdate and
 * addDownloadListener, and completeUpdate installs a downloaded update.
 */
package com.app.sugarcosmetics.common;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateManager implements InstallStateUpdatedListener {
    /**
     * Null until start() runs.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Receives install status codes, both from onStateUpdate and from onDownloadStatus.
     */
    private final Function1<Integer, Unit> onStateUpdateChange;

    private final Activity activity;

    // Update type used for the allowed-type check and the update flow.
    private static final int updateType = 0;

    /**
     * Set only when an allowed update is found, and read by startUpdateFlow, which does nothing
     * while it is null.
     */
    private AppUpdateInfo appUpdateInfo;

    public InAppUpdateManager(Activity context, Function1<? super Integer, Unit> onStateUpdateChange) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onStateUpdateChange, "onStateUpdateChange");
        activity = context;
        this.onStateUpdateChange = (Function1<Integer, Unit>) onStateUpdateChange;
    }

    private static final void onUpdateInfoLoaded(
            final InAppUpdateManager this$0,
            final AppUpdateInfo appUpdateInfo
    ) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 2: an update is available; if uptodate unregisterListener
        if (appUpdateInfo.updateAvailability() == 2 &&
                appUpdateInfo.isUpdateTypeAllowed(updateType)) {
            // The info must be stored first, because startUpdateFlow reads it from the field.
            this$0.appUpdateInfo = appUpdateInfo;
            this$0.startUpdateFlow();
        } else {
            this$0.unregisterListener();
        }
    }

    /**
     * Statuses other than downloaded are ignored, so after addDownloadListener the callback hears
     * nothing until the download is complete.
     */
    private static final void onDownloadStatus(InAppUpdateManager this$0, AppUpdateInfo appUpdateInfo) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // 11: the update has been downloaded
        if (appUpdateInfo.installStatus() == 11) {
            this$0.onStateUpdateChange.invoke(appUpdateInfo.installStatus());
        }
    }

    /**
     * Registers this object for install state updates.
     */
    private final Unit registerListener() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        Unit unit;
        if (appUpdateManager == null) {
            unit = null;
        } else {
            appUpdateManager.registerListener((InstallStateUpdatedListener) this);
            unit = Unit.INSTANCE;
        }
        return unit;
    }


    /**
     * Requests the update info and starts the update flow when an allowed update is available.
     */
    public final void requestUpdateInfo() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            Task task = appUpdateManager.getAppUpdateInfo();
            if (task != null) {
                // The listener runs later, once the info task succeeds; a failed task triggers
                // nothing.
                task.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) (info) -> onUpdateInfoLoaded(this, info));
            }
        }
    }

    public final void completeUpdate() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * If the update is downloaded but not installed,
     * notify the callback.
     */
    public final void addDownloadListener() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            Task task = appUpdateManager.getAppUpdateInfo();
            if (task != null) {
                task.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) (info) -> onDownloadStatus(this, info));
            }
        }
    }

    /**
     * Call this method when you want the InAppUpdateManager
     * to handle inAppUpdate updates.
     */
    public final void start() {
        // The manager has to exist before registerListener and requestUpdateInfo, which otherwise
        // return without acting.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(InAppUpdateManager.this.activity);
        this.appUpdateManager = appUpdateManager;
        registerListener();
        requestUpdateInfo();
    }

    /**
     * Forwards install state changes to the callback.
     */
    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        onStateUpdateChange.invoke(state.installStatus());
    }

    public final void startUpdateFlow() {
        AppUpdateInfo info = this.appUpdateInfo;
        if (info != null) {
            int type = updateType;
            AppUpdateManager manager = this.appUpdateManager;
            if (manager != null) {
                try {
                    // The result comes back to the Activity under request code 17362. A
                    // SendIntentException is only printed, so the flow just doesn't start.
                    manager.startUpdateFlowForResult(info, type, InAppUpdateManager.this.activity, 17362);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when start() has not run, otherwise Unit.
     */
    public final Unit unregisterListener() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        Unit unit;
        if (appUpdateManager == null) {
            unit = null;
        } else {
            appUpdateManager.unregisterListener((InstallStateUpdatedListener) this);
            unit = Unit.INSTANCE;
        }
        return unit;
    }


}
