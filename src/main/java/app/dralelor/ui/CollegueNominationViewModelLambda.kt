/*
 * Lazily resolves view models for CollegueNominationActivity. It upcasts the activity to
 * NetworkActivity and passes it, with its own viewModelFactory, to DeviceConfig.getViewModel along
 * with the class chosen by selector.
 */
package app.dralelor.ui

import app.award.CollegueNominationViewModel
import app.config.DeviceConfig
import app.recognition.RecognitionViewModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity

class CollegueNominationViewModelLambda(
    private val activity: CollegueNominationActivity,
    private val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (this.selector) {
            0 -> {
                val networkActivity: NetworkActivity = activity
                return DeviceConfig.getViewModel(networkActivity, networkActivity.viewModelFactory, RecognitionViewModel::class)
            }
            else -> {
                // Every selector other than 0, including negative ones, yields
                // CollegueNominationViewModel.
                val networkActivity2: NetworkActivity = activity
                return DeviceConfig.getViewModel(networkActivity2, networkActivity2.viewModelFactory, CollegueNominationViewModel::class)
            }
        }
    }
}
