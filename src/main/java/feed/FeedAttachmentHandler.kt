package feed

import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil

/** The b1 composer's attachment menu: hands the chosen attachment kind on to the screen's callback. */
class FeedAttachmentHandler {
    lateinit var callBackDialogUtil: CallBackDialogUtil
}
