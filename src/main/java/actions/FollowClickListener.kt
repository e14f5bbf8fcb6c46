package actions

import android.view.View
import app.model.SiteDetails2
import holders.LatestViewHolder

// kind 24: the site row's favourite star; its tag tells the state it shows, the tap asks for the other one
class FollowClickListener(private val kind: Int, private val holder: Any, private val site: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            24 -> {
                val row = holder as LatestViewHolder
                row.followListener?.onFavouriteClick(site as SiteDetails2, row.binding.imgFavourite.tag != "enabled")
            }
        }
    }
}
