package eventdetail

import androidx.lifecycle.ViewModel
import app.config.DeviceConfig
import app.content.ContentTracker
import app.pelradex.PelraDexViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

/** The event screen's lazily made view models: 1 the awareness check's, else the content view tracker. */
class EventLazyInitializer(private val fragment: EventDetailFragment, private val kind: Int) : () -> ViewModel {
    override fun invoke(): ViewModel = if (kind == 1)
        DeviceConfig.fragmentViewModel(fragment, RepositoryViewModelFactory("awareness_check_view_model", 0), PelraDexViewModel::class)
    else DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, ContentTracker::class)
}
