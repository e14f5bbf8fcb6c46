/*
 * Lazily resolves view models for GiveRecognitionAwardActivity. invoke upcasts the activity to
 * NetworkActivity and hands it, with its viewModelFactory, to DeviceConfig.getViewModel along with
 * the class that selector picks. It keeps no state beyond the two constructor values. Because the
 * return type is Any, callers must cast the result to the view model they expect.
 */
package app.dralelor.ui

import viewmodel.GiveAwardViewModel
import app.award.RecognitionAwardViewModel
import app.config.DeviceConfig
import app.hub.DraleLorViewModel
import app.recognition.RecognitionViewModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity

/**
 * Selector mapping: 0 RecognitionAwardViewModel, 1 RecognitionViewModel, 2
 * DraleLorViewModel, any other value GiveAwardViewModel.
 */
class GiveRecognitionViewModelLambda(
    private val activity: GiveRecognitionAwardActivity,
    private val selector: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (this.selector) {
            0 -> {
                val networkActivity: NetworkActivity = activity
                return DeviceConfig.getViewModel(networkActivity, networkActivity.viewModelFactory, RecognitionAwardViewModel::class)
            }
            1 -> {
                val networkActivity2: NetworkActivity = activity
                return DeviceConfig.getViewModel(networkActivity2, networkActivity2.viewModelFactory, RecognitionViewModel::class)
            }
            2 -> {
                val networkActivity3: NetworkActivity = activity
                return DeviceConfig.getViewModel(networkActivity3, networkActivity3.viewModelFactory, DraleLorViewModel::class)
            }
            else -> {
                val networkActivity4: NetworkActivity = activity
                return DeviceConfig.getViewModel(networkActivity4, networkActivity4.viewModelFactory, GiveAwardViewModel::class)
            }
        }
    }
}
