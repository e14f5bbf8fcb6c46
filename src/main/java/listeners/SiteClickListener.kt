package listeners

import android.view.View
import app.model.SiteDetails2
import com.simpplr.cb.softbanksbgi.R
import homeholders.LatestTagViewHolder

/** The site row's favourite star (kind 14): marks the site favourite or not and shows it. */
class SiteClickListener(val kind: Int, val site: SiteDetails2, val holder: LatestTagViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        site.isFavorited = !site.isFavorited
        holder.binding.favouriteIcon.tag = if (site.isFavorited) "enabled" else "disabled"
        holder.binding.favouriteIcon.setBackgroundResource(
            if (site.isFavorited) R.drawable.favourite_colour_28 else R.drawable.favourites_profile_unselected
        )
    }
}
