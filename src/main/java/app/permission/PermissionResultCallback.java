/*
 * Routes a permission launcher's result to one of four static handlers on BasePermissionActivity,
 * with the index given at construction choosing the handler. Index 0, 1 and 2 each pick their own
 * handler, and any other value falls to the additional one.
 */
package app.permission;

import androidx.activity.result.ActivityResultCallback;

import com.oblalin.aurora.commons.activity.BasePermissionActivity;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int index;
    public final BasePermissionActivity activity;
    public PermissionResultCallback(BasePermissionActivity activity, int index) {

        this.index = index;
        this.activity = activity;

    }

    // Hands the result to the activity's handler chosen by index.
    @Override
    public final void onActivityResult(Object permission) {
        switch (index) {
            case 0:
                BasePermissionActivity.onPermissionResult(activity, (Boolean) permission);
                break;
            case 1:
                BasePermissionActivity.onSecondaryPermissionResult(activity, (Boolean) permission);
                break;
            case 2:
                // Only index 2 receives a map of permission keys to grants; every other index
                // expects a Boolean. Pairing a launcher with the wrong index throws
                // ClassCastException, and because generics are erased, only the cast to Map itself
                // is checked.
                BasePermissionActivity.onMultiplePermissionsResult(activity, (Map<String, Boolean>) permission);
                break;
            default:
                BasePermissionActivity.onAdditionalPermissionResult(activity, (Boolean) permission);
                break;
        }
    }
}
