package app.attach

import android.view.View
import app.dialogs.PostDialogHelper
import com.skydoves.balloon.Balloon

/** The attachment menu's file row: closes the menu and asks the screen to pick files. */
class AttachFileClickListener(private val kind: Int, private val helper: PostDialogHelper, private val balloon: Balloon) : View.OnClickListener {
    override fun onClick(v: View?) {
        balloon.dismiss()
        helper.callBackDialogUtil.attachFiles()
    }
}
