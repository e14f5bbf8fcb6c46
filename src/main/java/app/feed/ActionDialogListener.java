/*
 * Handles a dialog button press in one of two ways, chosen by kind. Kind 0 hands the Bundle held
 * in activity to the owner's secondary callback to open a question detail screen. Any other kind
 * cancels the dialog and logs out. With an active session and network, it logs the event, posts
 * badge count 4, logs out through the shared FeedDialogs instance and cancels background tasks.
 * Offline, it only posts badge count 1. With no session, it clears the logged-in flag and logs out
 * through owner.
 */
package app.feed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.oblalin.aurora.sfcore.utils.DialogUtil;

import app.evaluation.BackgroundTasks;
import app.evaluation.SchedulerHolder;
import app.settings.SettingsStore;

import java.util.concurrent.ScheduledExecutorService;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Holds a Bundle for kind 0 and an Activity for any other kind; the wrong type throws
     * ClassCastException in onClick.
     */
    public final Object activity;
    public final int kind;
    public final FeedDialogs owner;

    public ActionDialogListener(FeedDialogs owner, Object activity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ((DialogUtil.QuestionSuccessCallback) this.owner.secondary).openQuestionDetailScreen((Bundle) this.activity);
                return;
            default:
                dialog.cancel();
                if (AppUtils.hasValue(SettingsStore.getActiveSessionId())) {
                    if (AppUtils.isNetworkAvailable()) {
                        okio.v.E("Logout", "self logout");
                        AppUtils.postBadgeCount(4);
                        FeedDialogs.getInstance().logout((Activity) this.activity, true);
                        ScheduledExecutorService scheduledExecutorService = SchedulerHolder.scheduler;
                        BackgroundTasks.cancelAll();
                    } else {
                        AppUtils.postBadgeCount(1);
                    }
                } else {
                    SettingsStore.setUserLoggedIn(false);
                    this.owner.logout((Activity) this.activity, false);
                }
                return;
        }
    }
}
