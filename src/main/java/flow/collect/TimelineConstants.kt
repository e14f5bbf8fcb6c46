package flow.collect

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow

/** A view model's two request states, each written by its StateFlowCollector. */
class TimelineConstants : ViewModel() {
    @JvmField val primaryResourceState = MutableStateFlow<Resource<*>>(Resource.NoData())
    @JvmField val secondaryResourceState = MutableStateFlow<Resource<*>>(Resource.NoData())
}
