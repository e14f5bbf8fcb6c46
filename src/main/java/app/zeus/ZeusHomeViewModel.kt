package app.zeus

import androidx.lifecycle.ViewModel
import app.ui.QueuedLiveData
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel

/** The b2 home's tiles: [sections] in order, and each loaded tile handed on with its row through [updates]. */
class ZeusHomeViewModel : ViewModel() {
    val sections = ArrayList<HomeSectionModel>()
    val updates = QueuedLiveData<Pair<Int, HomeSectionModel>>()
}
