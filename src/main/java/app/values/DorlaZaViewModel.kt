/*
 * Holds the state for a company-value picker: the suggested items, the rows on screen, all fetched
 * items and the page token, published through queued live data. ResourceCollector fills
 * displayItems and allItems from each response. It calls addSectionsToDisplay to put the
 * suggestion block on top, then passes the deduplicated list to saveItems, which emits it together
 * with the refresh flag. setSuggestedItems has to run before a load for the suggestion section to
 * appear. mapItemsById and loadScheduledAwardValues both publish a map from company value id to
 * item on valuesByIdLiveData.
 */
package app.values

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import extensions.isNotNullOrEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import repository.DorlaZaRepository
import app.ui.QueuedLiveData

class DorlaZaViewModel(val repository: DorlaZaRepository) : BaseViewModel(0) {
    var loadJob: Job? = null

    val itemsLiveData = QueuedLiveData<List<Any?>>()
    val valuesByIdLiveData = QueuedLiveData<Map<String?, CompanyValueItem?>>()

    /**
     * -1 means there is no further page. ResourceCollector stores the response token here and adds
     * a loader row only when the value is greater than zero.
     */
    var nextPageToken: Int = -1
    var searchText = ""
    val query get() = searchText

    val loadingLiveData = QueuedLiveData<List<Any?>>()
    val pairLiveData = QueuedLiveData<Pair<Boolean, List<CompanyValueItem?>?>>()

    // Suggested items have suggested set to true.
    val suggestedItems = arrayListOf<CompanyValueItem>()

    // Items shown in the list, including the suggestions section.
    val displayItems = arrayListOf<CompanyValueItem?>()

    val allItems = arrayListOf<CompanyValueItem>()
    val resultsLiveData = QueuedLiveData<ArrayList<CompanyValueItem>?>()
    val statusLiveData = MutableLiveData<String>()
    val selectedLiveData = MutableLiveData<ArrayList<CompanyValueItem>>()
    var selectedText = ""

    /**
     * Appends a title row, every suggested item and then a divider row to the end of displayItems.
     * Callers first clear displayItems or check that it is empty, so the section ends up at the
     * top of the list.
     */
    fun addSectionsToDisplay() {
        displayItems.apply {
            add(
                CompanyValueItem(
                    type = "title",
                    isSuggestSectionTitle = true
                )
            )
            addAll(suggestedItems)
            add(
                CompanyValueItem(
                    type = "divider",
                    showDivider = true
                )
            )
        }
    }

    /**
     * Items are keyed by companyValueId, so suggestions sharing an id keep only the last one, and
     * a null id is stored as an ordinary key.
     */
    fun mapItemsById() {
        val itemsById = mutableMapOf<String?, CompanyValueItem?>()
        suggestedItems.forEach { suggestion ->
            val id = suggestion?.companyValueId
            itemsById[id] = suggestion
        }
        valuesByIdLiveData.enqueueValue(itemsById)
    }

    /**
     * Runs on the main dispatcher so the live data writes happen on the main thread. The id map of
     * suggestions is published only when more is true and items is empty; ResourceCollector passes
     * true on success and false on error. The refresh flag travels as the first member of the
     * pair, so observers can tell a swipe refresh from other loads.
     */
    suspend fun saveItems(items: ArrayList<CompanyValueItem?>, more: Boolean, refresh: Boolean) {
        withContext(Dispatchers.Main){
            if (more && items.isEmpty()) {
                viewModelScope.launch(Dispatchers.Main) {
                    mapItemsById()
                }
            }
            pairLiveData.enqueueValue(refresh to items)
            manualNotify.value = false
        }
    }

    /**
     * Clears the stored list before copying, so repeated calls replace the suggestions instead of
     * appending. The suggested flag is set on the caller's own objects, so the passed list is
     * marked as well.
     */
    fun setSuggestedItems(suggestedItems: ArrayList<CompanyValueItem>) {
        this.suggestedItems.clear()
        suggestedItems.forEach { item ->
            item.suggested = true
        }
        this.suggestedItems.addAll(suggestedItems)
    }

    /**
     * Does nothing when there is no scheduled direct award or its dorlaZa list is null or empty.
     * Otherwise it publishes an id map built the same way as in mapItemsById, on the same live
     * data.
     */
    fun loadScheduledAwardValues(delegateItem: DelegateItem){
        val scheduledDirectAward  = delegateItem.scheduledDirectAward
        if(scheduledDirectAward!=null && scheduledDirectAward.dorlaZa.isNotNullOrEmpty()){
            val itemsById = mutableMapOf<String?, CompanyValueItem?>()
            scheduledDirectAward.dorlaZa?.forEach { value ->
                val id = value?.companyValueId
                itemsById[id] = value
            }
            valuesByIdLiveData.enqueueValue(itemsById)
        }
    }

}
