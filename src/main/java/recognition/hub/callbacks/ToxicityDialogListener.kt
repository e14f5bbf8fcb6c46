package recognition.hub.callbacks

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment

/** The toxicity dialog's button on the give-award screen: the dialog closes and the message is left to edit, publish offered again. */
class ToxicityDialogListener(private val fragment: DraleLorGiveAwardFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (fragment.binding != null) fragment.updatePublishButton()
    }
}
