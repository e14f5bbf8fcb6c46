package videoplayer

import android.app.Activity
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity as SfVideoActivity
import com.oblalin.aurora.zeus.videoplay.view.KalturaVideoActivity as ZeusVideoActivity

/** The video screens' observers: [kind] 0 the player address, which plays the screen's entry, else a load error, which shows the error view. */
class VideoObserver(private val activity: Activity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        when (activity) {
            is SfVideoActivity -> if (kind == 0) play(activity.binding.webView, activity.binding.contentView, value, activity.entryId) else activity.showErrorState()
            is ZeusVideoActivity -> if (kind == 0) play(activity.binding.webView, activity.binding.contentView, value, activity.entryId) else activity.showError()
        }
    }

    /** The player address carries the partner's query; the entry is added as the content body's inline players add it. */
    private fun play(webView: WebView, content: View, playerUrl: Any, entryId: String) {
        content.visibility = View.VISIBLE
        webView.loadUrl("$playerUrl&entry_id=$entryId&flashvars[streamerType]=auto&flashvars[autoPlay]=true")
    }
}
