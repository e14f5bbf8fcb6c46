package app.recognition

import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

/** A row with the "give recognition" button; the click goes to [recognitionListener]. */
interface GiveRecognitionHolder {
    val recognitionListener: IManageAwardListener
}
