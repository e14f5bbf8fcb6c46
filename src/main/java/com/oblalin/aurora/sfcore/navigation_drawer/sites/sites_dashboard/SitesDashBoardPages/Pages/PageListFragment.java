package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardPages.Pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simpplr.cb.softbanksbgi.R;

import java.util.ArrayList;

/**
 * The pages of one site category in the site dashboard, for both backend types: the listing's
 * callback fills pageList and sets the adapter, and shows an empty view or the call's error.
 */
public class PageListFragment<A extends RecyclerView.Adapter<?>> extends Fragment {
    public Context context;
    public final ArrayList<Object> pageList = new ArrayList<>();
    public A adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public TextView categoryTitle;
    public View emptyView;
    public ImageView emptyStateIcon;
    public TextView emptyStateText;
    public View progressView;
    /** Set once the first reply came, whatever it held. */
    public boolean responseReceived;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_site_pages, container, false);
        categoryTitle = root.findViewById(R.id.page_category_title);
        swipeRefreshLayout = root.findViewById(R.id.page_swipe_refresh);
        recyclerView = root.findViewById(R.id.page_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        progressView = root.findViewById(R.id.page_progress);
        emptyView = root.findViewById(R.id.page_empty_view);
        emptyStateIcon = root.findViewById(R.id.page_empty_icon);
        emptyStateText = root.findViewById(R.id.page_empty_text);
        return root;
    }

    public void hideProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the call's error: in the empty view when nothing is listed (count 0), otherwise the list
     * stays. A lost connection gets its own text; any other error the general one.
     */
    public void showError(Throwable error, int count, View emptyView, ImageView emptyStateIcon, TextView emptyStateText) {
        if (count > 0 || emptyView == null) {
            return;
        }
        String code = error != null ? error.getMessage() : null;
        if (emptyStateText != null) {
            emptyStateText.setText("ERROR_INTERNETCONNECTION".equals(code)
                    ? R.string.connection_failed_unable_to_connect : R.string.error_something_went_wrong);
        }
        emptyView.setVisibility(View.VISIBLE);
    }
}
