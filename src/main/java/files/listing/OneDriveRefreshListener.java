/*
 * Pull-to-refresh handler for a further cloud file listing fragment, reading and writing its
 * public fields. An accepted pull restarts paging, flags the fragment as loading, empties its
 * items, enables the adapter's progress row and reloads the current folder and page token with the
 * flag true. An offline or mid-load pull is refused.
 */
package files.listing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.zeus.NetworkActivity;
import com.oblalin.aurora.zeus.global_search_files.OneDriveFilesListingFragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import app.dialogs.AppUtils;
import strings.StringUtils;

public final class OneDriveRefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final OneDriveFilesListingFragment fragment;

    public OneDriveRefreshListener(OneDriveFilesListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Offline or mid-load: stop the spinner, keep pull enabled, and show the no-connection
        // error only when offline.
        if (!AppUtils.isNetworkAvailable() || fragment.loading) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(true);
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            if (!AppUtils.isNetworkAvailable()) {
                // The cast requires the fragment's host to be a NetworkActivity, and
                // requireActivity throws if the fragment is no longer attached.
                StringUtils.showNetworkError("ERROR_INTERNETCONNECTION", (NetworkActivity) fragment.requireActivity());
            }
            return;
        }
        fragment.loaderHelper.reset();
        fragment.loading = true;
        if (fragment.fileItems != null) {
            fragment.fileItems.clear();
        }
        // Set from loading only after loading becomes true, so the progress row stays on while the
        // reload is in flight.
        fragment.filesAdapter.showProgress = fragment.loading;
        fragment.refreshCalled = true;
        fragment.fileLoader.load(fragment.folderId, fragment.pageToken, true);
    }

    @Override
    public final void onRefreshDistance(int radius, float distanceRatio) {
        // No-op
    }
}
