package questiondetail

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel

/**
 * The view models whose screens delete questions or answers through the delete sheets: each
 * sheet's flag is raised while it shows; [loadingState] is 0 idle, 1 loading, 2 posting or deleting.
 */
open class QuestionDetailBaseViewModel(repository: Any?) : BaseViewModel(repository) {
    val questionDeleteSheet = MutableLiveData<Boolean>()
    val showDeleteAnswerDialog = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData(0)
}
