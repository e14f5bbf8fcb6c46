package androidx.databinding

import app.deeplink.DeepLinkViewModel
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

/** Collects a view model's request results into the state [kind] names. */
class r_2(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> (target as DeepLinkViewModel).resourceState.value = value as Resource<*>
            // kind 16: a person's awards into the people view model, or the error that ended the load
            16 -> (target as app.people.PeopleViewModel).let { vm ->
                vm.loadingLiveData.value = false
                if (value is Resource.Error<*>) vm.errorLiveData.value = value.throwable else vm.contentLiveData.value = (value as Resource<*>).data
            }
            // kind 5: the home's tile list, each tile then loaded into its row
            5 -> @Suppress("UNCHECKED_CAST") (target as app.home.HomeViewModel).processTiles(value as List<com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData>)
        }
    }
}
