/*
 * Pull-to-refresh handler for the CRM file listing fragment that acts on its public fields. An
 * accepted pull resets paging, marks the fragment loading, clears its items, turns on the
 * adapter's progress row and reloads the current folder and page token. A rejected pull only stops
 * the spinner.
 */
package files.listing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblalin.aurora.zeus.global_search_files.CrmFilesListingFragment;
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout;

import app.dialogs.AppUtils;

public final class CrmRefreshListener implements PullRefreshLayout.OnRefreshListener {

    public final CrmFilesListingFragment fragment;

    public CrmRefreshListener(CrmFilesListingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Offline or busy, the user sees no message: the spinner stops, pull stays enabled and no
        // request is made.
        if (!AppUtils.isNetworkAvailable() || fragment.loading) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setEnabled(true);
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }
        fragment.loaderHelper.reset();
        fragment.loading = true;
        if (fragment.fileItems != null) {
            fragment.fileItems.clear();
        }
        fragment.filesAdapter.showProgress = fragment.loading;
        fragment.refreshCalled = true;
        // Passes the fragment's current forceRefresh value along with true, so this reload carries
        // whatever that flag holds at the moment of the pull.
        fragment.fileLoader.load(fragment.folderId, fragment.pageToken, fragment.forceRefresh, true);
    }

    @Override
    public final void onRefreshDistance(int radius, float distanceRatio) {
        // No-op
    }
}
