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
