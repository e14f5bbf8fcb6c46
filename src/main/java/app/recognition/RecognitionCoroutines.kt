package app.recognition

import base.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import com.oblalin.aurora.commons.model.report.ToxicityResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** GET /recognition/awards: the list becomes all and (through the search text) the filtered awards; a failure goes to handleError. */
suspend fun fetchAwardsCoroutine(viewModel: RecognitionViewModel, hidePostRecognition: Boolean) {
    val resource = try {
        withContext(Dispatchers.IO) { ResponseMapper.map(viewModel.repository.awsEnvService.getAllAwards()) }
    } catch (t: Throwable) {
        Resource.Error(null, t.message, t)
    }
    withContext(Dispatchers.Main) {
        if (resource is Resource.Success) {
            val awards = (resource.data as AwardList?)?.listOfItems
            viewModel.allAwardsLiveData.value = awards
            viewModel.awardsLiveData.value = awards
            viewModel.filterAwards(viewModel.searchTextLiveData.value ?: "", hidePostRecognition)
        } else if (resource is Resource.Error) {
            resource.throwable?.let { viewModel.handleError(it, 0, false) }
        }
    }
}

/** POST recognition/recognition with the award, the recipients' people ids, the body and the chosen company values and expertise; a failure queues the failed post. */
suspend fun submitRecognitionCoroutine(
    viewModel: RecognitionViewModel,
    selectedPeopleIds: HashMap<String, PeopleItem?>,
    mentionedUserList: ArrayList<PeopleItem?>?,
    imageList: MutableList<Any?>?,
    awardDetail: AwardDetail?,
    toxicityResult: ToxicityResult?
) {
    val body = SaveRecognition(
        awardDetail?.awardId ?: awardDetail?.id,
        ArrayList(selectedPeopleIds.values.mapNotNull { it?.peopleId }),
        viewModel.bodyLiveData.value,
        ArrayList(viewModel.dorlaZaSelectedLiveData.value.orEmpty().mapNotNull { it.companyValueId }),
        ArrayList(viewModel.expertiseSelectedLiveData.value.orEmpty().mapNotNull { it.id })
    )
    val ok = try {
        withContext(Dispatchers.IO) { viewModel.repository.awsEnvService.saveRecognition(body).also { it.body()?.close() }.isSuccessful }
    } catch (t: Throwable) {
        false
    }
    withContext(Dispatchers.Main) {
        if (ok) viewModel.awardSubmittedLiveData.value = awardDetail
        else RecognitionViewModel.reportShareFailure(viewModel)
    }
}
