package sitefollow

import android.content.Context
import android.widget.TextView
import app.model.SiteDetails2
import app.ui.Variant

/** A site dashboard's follow handling: shows the follow button or "requested" for [site], and acts on a tap of its favourite star. */
interface SiteFollowListener {
    fun setFollowState(requested: TextView, follow: TextView, context: Context, site: SiteDetails2, source: String, variant: Variant)

    fun onFavouriteClick(site: SiteDetails2, favourite: Boolean)
}
