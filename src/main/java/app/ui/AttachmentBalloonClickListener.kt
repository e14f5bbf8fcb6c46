package app.ui

import android.view.View
import android.widget.EditText
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import util.AppUtils

// type 0 picks attachment option 11, any other type picks option 12
class AttachmentBalloonClickListener(val balloon: Balloon,
                                     val callback: IAttachmentDialogCallback,
                                     val type: Int
) :View.OnClickListener {
    val input: EditText? = null

    /**
     * Both branches hide the keyboard and call balloon.dismiss() before the callback runs. Only the
     * option number passed differs.
     */
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                AppUtils.hideKeyboard(input)
                balloon.dismiss()
                callback.onClickOfAttachmentOptionItem(11)
            }
            else -> {
                AppUtils.hideKeyboard(input)
                balloon.dismiss()
                callback.onClickOfAttachmentOptionItem(12)
            }
        }
    }
}
