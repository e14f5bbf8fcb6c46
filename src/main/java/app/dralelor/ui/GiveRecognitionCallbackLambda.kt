/*
 * Callback for GiveRecognitionAwardActivity. Selector 0 uses the argument, which must be a String,
 * as the activity title. Any other selector hands the argument to StringUtils.consume and posts
 * ActivityRunnable with code 11 to the UI thread.
 */
package app.dralelor.ui

import runnables.ActivityRunnable
import app.text.StringUtils
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity

class GiveRecognitionCallbackLambda(
    private val activity: GiveRecognitionAwardActivity,
    private val selector: Int
) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (this.selector) {
            0 -> {
                activity.setTitle(obj as String)
            }
            else -> {
                StringUtils.consume(obj)
                activity.runOnUiThread(ActivityRunnable(11, null, activity))
            }
        }
    }
}
