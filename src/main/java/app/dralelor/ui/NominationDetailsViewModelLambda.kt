/*
 * Lazily resolves view models for NominationDetailsActivity. Each branch upcasts the activity to
 * NetworkActivity and passes it, with its own viewModelFactory, to DeviceConfig.obtainViewModel
 * together with the class chosen by selector. The sibling lambdas call getViewModel instead. The
 * result is typed Any, so callers cast it to the view model they requested.
 */
package app.dralelor.ui

import viewmodel.GiveAwardViewModel
import app.award.RecognitionAwardViewModel
import app.config.DeviceConfig
import app.hub.DraleLorViewModel
import app.recognition.RecognitionViewModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity

/**
 * Mapping: 0 RecognitionAwardViewModel, 1 RecognitionViewModel, 2 GiveAwardViewModel, else
 * DraleLorViewModel. Selector 2 and the default are swapped relative to
 * GiveRecognitionViewModelLambda, so selector values do not carry over between the two.
 */
class NominationDetailsViewModelLambda(
    private val activity: NominationDetailsActivity,
    private val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (this.selector) {
            0 -> {
                val networkActivity: NetworkActivity = activity
                return DeviceConfig.obtainViewModel(networkActivity, networkActivity.viewModelFactory, RecognitionAwardViewModel::class)
            }
            1 -> {
                val networkActivity2: NetworkActivity = activity
                return DeviceConfig.obtainViewModel(networkActivity2, networkActivity2.viewModelFactory, RecognitionViewModel::class)
            }
            2 -> {
                val networkActivity3: NetworkActivity = activity
                return DeviceConfig.obtainViewModel(networkActivity3, networkActivity3.viewModelFactory, GiveAwardViewModel::class)
            }
            else -> {
                val networkActivity4: NetworkActivity = activity
                return DeviceConfig.obtainViewModel(networkActivity4, networkActivity4.viewModelFactory, DraleLorViewModel::class)
            }
        }
    }
}
