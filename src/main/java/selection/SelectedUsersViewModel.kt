package selection

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people picked so far in a give-award flow, by people id, in the order picked; shared by the flow's screens. */
class SelectedUsersViewModel : ViewModel() {
    val selectedUsers = LinkedHashMap<String, PeopleItem>()
}
