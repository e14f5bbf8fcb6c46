package com.oblalin.aurora.sfcore.views.pullrefreshlayout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.settings.SettingsStore as SessionManager

/**
 * Registers itself as the SwipeRefreshLayout listener and forwards each refresh to
 * refreshListener. Callers use the nested OnRefreshListener, not the superclass one.
 */
class PullRefreshLayout : SwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener {

    var refreshListener: OnRefreshListener? = null

    constructor(context: Context) : super(context) {
        setParentListener()
        setBrandColor()
    }

    /**
     * Spinner colours come from the session's brand colours.
     */
    fun setBrandColor() {
        super.setColorSchemeColors(* SessionManager.getBrandColors());
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        setParentListener()
        setBrandColor()
    }

    override fun setRefreshing(refreshing: Boolean) {
        super.setRefreshing(refreshing)
    }

    override fun onRefresh() {
        // Nothing happens if no listener is set.
        if (refreshListener != null) refreshListener!!.onRefresh()
    }

    /**
     * This can only stop the spinner. Passing true leaves it unchanged.
     */
    fun setIsNeedToShow(refreshing: Boolean) {
        if (!refreshing) {
            setRefreshing(false)
        }
    }


    /**
     * Interface definition for a callback to be invoked when a refresh is
     * requested.
     */
    interface OnRefreshListener {
        /**
         * Called when a refresh is triggered.
         */
        fun onRefresh()

        /**
         * Reports the current pull distance and rate.
         *
         * @param distance Current pull distance.
         * @param rate Current rate of the pull.
         */
        fun onRefreshDistance(distance: Int, rate: Float)
    }

    /**
     * Replaces only the forwarding target. The superclass listener stays this layout.
     */
    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        this.refreshListener = onRefreshListener
    }

    fun setParentListener() {
        super.setOnRefreshListener(this)
    }


}
