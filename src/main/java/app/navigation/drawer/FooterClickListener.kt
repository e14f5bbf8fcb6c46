package app.navigation.drawer

import android.view.View
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.skydoves.balloon.Balloon
import app.favourites.model.FavouriteVideo
import app.favourites.ui.QuestionDetailAdapter

// kind 2: the attach-files option of the attachment tooltip (owner the balloon, item the callback)
// kind 10: a favourite video row's star (owner the adapter, item the video) asks its favourite listener to flip it
class FooterClickListener(private val kind: Int, private val owner: Any?, private val item: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kinds 0 (b2) and 15 (b1): a drawer footer link (owner the drawer's adapter, item the link) closes the drawer and opens it
            0, 15 -> {
                val adapter = owner as NavigationDrawerAdapter
                adapter.m_layout?.closeDrawer(androidx.core.view.GravityCompat.START)
                val name = (item as app.navigation.model.NavigationFooterView).name
                when (val listener = adapter.navigateListener) {
                    is com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner -> listener.onFooterClick(name)
                    is com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner -> listener.onFooterClick(name)
                }
            }
            2 -> {
                (owner as Balloon).dismiss()
                (item as IAttachmentDialogCallback).onClickOfAttachmentOptionItem(14)
            }
            10 -> {
                val video = item as FavouriteVideo
                (owner as QuestionDetailAdapter).favouriteListener?.onFavouriteClicked(video, !video.isFavorited)
            }
            // kind 29: the confirm button of a delete sheet (owner the confirmation, item the sheet)
            29 -> (owner as android.content.DialogInterface.OnClickListener)
                .onClick(item as android.content.DialogInterface, android.content.DialogInterface.BUTTON_POSITIVE)
        }
    }
}
