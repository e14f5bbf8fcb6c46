package app.activitylist

import android.view.View
import app.navigation.drawer.NavigationDrawerAdapter
import app.recognition.RecognizeUserCallback
import com.oblalin.aurora.commons.model.people.PeopleItem

// kind 0: a person of the single-choice list; one already nominated can't be picked, another is told to the screen
class RecognizeUserClickListener(
    private val kind: Int,
    private val item: PeopleItem?,
    private val adapter: NavigationDrawerAdapter,
    private val holder: RecognizeUserViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 0 || item == null || item.isAlreadyNominated) return
        (adapter.context as RecognizeUserCallback).onUserSelected(item)
    }
}
