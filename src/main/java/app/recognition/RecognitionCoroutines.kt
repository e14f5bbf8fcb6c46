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

/** Fills [tiers] from [awards] (award key to points, as typed) and returns the points they use together. */
private fun collectTiers(awards: Map<String?, String?>, tiers: MutableMap<String?, CompanyTier?>): Int {
    for ((key, value) in awards) tiers[key] = CompanyTier(key, value?.trim()?.toIntOrNull() ?: 0)
    return tiers.values.sumOf { it?.points ?: 0 }
}

/** The points left of [pointsTotal] once the chosen awards' points are taken, into pointsAwardedLiveData. */
suspend fun calculateAwardPointsCoroutine(awards: Map<String?, String?>, tiers: MutableMap<String?, CompanyTier?>, pointsTotal: Int, viewModel: RecognitionViewModel) {
    val used = collectTiers(awards, tiers)
    withContext(Dispatchers.Main) { viewModel.pointsAwardedLiveData.value = pointsTotal - used }
}

/** Whether the chosen awards' points fit in [pointsTotal], into pointsValidationLiveData. */
suspend fun validateAwardPointsCoroutine(awards: Map<String?, String?>, tiers: MutableMap<String?, CompanyTier?>, pointsTotal: Int, viewModel: RecognitionViewModel) {
    val used = collectTiers(awards, tiers)
    withContext(Dispatchers.Main) { viewModel.pointsValidationLiveData.value = used <= pointsTotal }
}

/** Hands the awards' tiers on (pointsAwardedLiveData) when their points fit in [pointsTotal]; otherwise reports a failed validation. */
suspend fun sendAwardPointsCoroutine(awards: Map<String?, String?>, tiers: MutableMap<String?, CompanyTier?>, pointsTotal: Int, viewModel: RecognitionViewModel, isDraleLor: Boolean) {
    val used = collectTiers(awards, tiers)
    withContext(Dispatchers.Main) {
        if (used <= pointsTotal) viewModel.pointsAwardedLiveData.value = ArrayList(tiers.values)
        else viewModel.pointsValidationLiveData.value = false
    }
}
