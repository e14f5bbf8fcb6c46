package app.people

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import base.BaseViewModel
import app.ui.OnceLiveData
import app.repository.PeopleRepository

class PeopleViewModel(val repository: PeopleRepository) : BaseViewModel(null) {
    val cache = OnceLiveData<Any>()
    val contentLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
    val followLiveData = MutableLiveData<List<*>>()
    /** The profile's awards by group (recurring awards, company values, awards), as the recognition section lists them. */
    val awardsByGroupLiveData = MutableLiveData<AwardsByGroup?>()
    /**
     * It is empty until set, and PeopleCollector reads it when collection starts, so set it before
     * launching.
     */
    var peopleId: String = ""
    var isLoading = false

    /** The profile's recognition section, once fetchRecognitionAwards has loaded it. */
    var peopleDetails: ProfileRecognitionDetails? = null
    /** The awards the profile holds, over all of its award counts. */
    var awardsCount = 0
    val navigateToRecognition = ObservableBoolean(false)
    val contentVisibility = ObservableInt(View.GONE)

    /**
     * Loads peopleId's awards by group (GET recognition/users/{id}/awardsByGroup): recurring awards
     * and awards form the profile's stack, which then goes to followLiveData; the groups go to awardsByGroupLiveData.
     */
    suspend fun fetchRecognitionAwards() {
        val id = peopleId
        val groups = try {
            withContext(Dispatchers.IO) { repository.awsEnvService?.getProfileRecognition(id)?.takeIf { it.isSuccessful }?.body() }
        } catch (e: Exception) {
            null
        }
        val stack = ArrayList<AwardItem>()
        groups?.recurringAwards?.let { stack.addAll(it) }
        groups?.awards?.let { stack.addAll(it) }
        awardsCount = stack.sumOf { it.count }
        peopleDetails = ProfileRecognitionDetails(id, arrayListOf(ProfileRecognitionDetails.Group(stack)), groups != null)
        contentVisibility.set(if (stack.isEmpty()) View.GONE else View.VISIBLE)
        loadingLiveData.value = false
        followLiveData.value = stack
        awardsByGroupLiveData.value = groups
    }
}
