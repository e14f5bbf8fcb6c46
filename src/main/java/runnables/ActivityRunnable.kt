package runnables

import android.app.Activity
import android.widget.Toast
import app.core.NetworkState
import app.core.NetworkStateHolder
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.simpplr.cb.softbanksbgi.R

/** Work the shared callbacks post to the UI thread: [kind] selects it, [arg] and [owner] are what it works on. */
class ActivityRunnable(val kind: Int, val arg: Any?, val owner: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // A published content changed: the list shows it again.
            6 -> (arg as ProfilePublishedContent).binding?.recyclerView?.adapter?.notifyDataSetChanged()
            // The award or nomination was sent: its screen closes.
            10, 11, 12 -> (owner as Activity).finish()
            // The network state changed: a lost connection is told to the user.
            else -> if ((arg as NetworkStateHolder?)?.networkState == NetworkState.NETWORK_STATE_NOT_CONNECTED)
                Toast.makeText(owner as Activity, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
        }
    }
}
