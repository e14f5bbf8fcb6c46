/*
 * Routes each emission of a repository flow to the object that requested it, choosing the handler
 * by collectionType: 0 company values, 1 expertise, 2 award history, 3 page search results, and
 * any other value surveys. The owner is cast to the type that matches collectionType, so a
 * mismatched pair throws ClassCastException on the first emission. Each handler merges the new
 * page into the owner's mutable list. It drops a trailing loader or placeholder row, appends a new
 * one when another page exists, and then pushes the list out through the owner's live data.
 * fromSwipe and isLoadMore decide whether the list is cleared or extended.
 */
package app.values

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import viewmodel.GiveAwardViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import com.oblalin.aurora.commons.model.home.Latest
import com.oblalin.aurora.commons.model.pulse_survey.Surveys
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.sfcore.model.ActivityDataResponse
import com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site.SiteSearchResult
import app.expertise2.ExpertiseViewModel
import extensions.hasItems
import extensions.isNotNullOrEmpty
import utils.AppUtils
import survey.SurveyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import page.PageRepository
import resource.Failure
import resource.Resource as Resource2
import resource.Success
import app.sorting.FieldComparator
import theme.ThemeUtils

class ResourceCollector(
    val owner: ViewModel,
    val fromSwipe: Boolean,
    val isLoadMore: Boolean,
    val collectionType: Int,
) : FlowCollector<Any?> {

    /**
     * Every emitted value is cast without a check: to resource.Resource for type 3 and to the
     * commons Resource for all other types. An emission of a different type, or null, therefore
     * fails the cast.
     */
    override suspend fun emit(value: Any?) {
        when (collectionType) {
            0 -> handleResource(value as Resource<*>, owner as DorlaZaViewModel)
            1 -> handleResource(value as Resource<*>, owner as ExpertiseViewModel)
            2 -> handleResource(
                value as Resource<*>,
                owner as GiveAwardViewModel
            )

            3 -> {
                // On failure the loading flags are reset and the feed is set to null, then load
                // receives the failure and fromSwipe on the main dispatcher.
                when (val result = value as Resource2<*>) {
                    is Failure -> {
                        (owner as PageRepository).apply {
                            isLoadingData = false
                            newsFeedLiveLiveData.value = null
                            loadNewsFeedData.value = false
                            viewModelScope.launch(Dispatchers.Main) {
                                load(result, fromSwipe)
                            }
                        }
                    }

                    is Success -> {
                        ((result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>?)?.result as SiteSearchResult?)?.listOfItems?.let { items ->
                            (owner as PageRepository).apply {
                                // An empty page leaves newsFeedList untouched, but the token
                                // handling below still runs.
                                if (items.isNotEmpty()) {
                                    // With fromSwipe and a non-empty list only the last row is
                                    // removed before appending, which is the progress row added by
                                    // the previous page. Otherwise isLoadMore clears the whole
                                    // list, and when neither flag is set the items are simply
                                    // appended.
                                    if (fromSwipe && newsFeedList.size > 0) {
                                        newsFeedList.removeAt(newsFeedList.size - 1)
                                    } else if (isLoadMore) {
                                        newsFeedList.clear()
                                    }
                                    // Wrappers whose item is null are skipped.
                                    val itemList: List<Latest> = items.mapNotNull { it?.item }
                                    newsFeedList.addAll(itemList)
                                }
                                // Reads the token again with non-null casts, so a Success with
                                // null data or result throws here even though the block above was
                                // skipped.
                                val nextPageToke = ((result.data as com.oblalin.aurora.sfcore.model.base.BaseResponse<*>).result as SiteSearchResult).nextPageToke
                                // A non-null token is stored and followed by a progress row with
                                // itemType "progress", which the next swipe emission removes. A
                                // null token stores an empty string and adds no row.
                                if (nextPageToke != null) {
                                    nextPageToken = nextPageToke
                                    val progressLatest = Latest()
                                    progressLatest.itemType = "progress"
                                    newsFeedList.add(progressLatest)
                                } else {
                                    nextPageToken = ""
                                }

                            }
                        }
                        (owner as PageRepository).apply {
                            // Runs for every Success, including empty pages, so the feed is always
                            // republished and updateNewsFeed is scheduled on the main dispatcher.
                            isLoadingData = false
                            newsFeedLiveLiveData.value = newsFeedList
                            loadNewsFeedData.value = false
                            viewModelScope.launch(Dispatchers.Main) {
                                updateNewsFeed()
                            }
                        }
                    }
                }
            }

            else -> handleResource(
                value as Resource<*>,
                owner as SurveyViewModel
            )
        }

    }


    private suspend fun handleResource(
        resource: Resource<*>,
        viewModel: DorlaZaViewModel
    ) {
        // These flags are set before the resource is checked, so they also change for Loading and
        // any other state.
        viewModel.isShowDivider.value = true
        viewModel.enableSwipeFlow.value = false
        val suggestedItems = viewModel.suggestedItems
        val displayItems = viewModel.displayItems
        if (resource is Resource.Success) {
            (resource.data as CompanyValueResponse?)?.listOfItems?.let {
                val items = viewModel.allItems
                // A first load (fromSwipe false) or a load-more starts from empty lists. Only
                // fromSwipe true with isLoadMore false keeps the existing rows and appends to
                // them.
                if (isLoadMore || !fromSwipe) {
                    displayItems.clear()
                    items.clear()
                }
                // Removes the loader row left by the previous page, so it does not end up in the
                // middle of the list.
                if (displayItems.size > 0) {
                    val lastObj = displayItems[displayItems.size - 1]
                    if (lastObj?.isLoaderUi == true) {
                        displayItems.removeAt(displayItems.size - 1)
                    }
                }
                // The suggestion section is added only into an empty list, so it appears once,
                // above the fetched items.
                if (suggestedItems.isNotNullOrEmpty() && displayItems.isEmpty()) {
                    viewModel.addSectionsToDisplay()
                }
                displayItems.addAll(it)
                items.addAll(it)
            }
            (resource.data as CompanyValueResponse?)?.nextPageToken?.let {
                viewModel.nextPageToken = it
                if (viewModel.nextPageToken > 0) {
                    val loadMore = CompanyValueItem(isLoaderUi = true)
                    displayItems.add(loadMore)
                }
            } ?: kotlin.run {
                viewModel.nextPageToken = -1
            }

            // Set.add returns false for an id already seen, so only the first row with each
            // companyValueId is kept, and that includes a null id. Suggestions come before fetched
            // items, so a fetched value that is also suggested shows only in the suggestion
            // section. displayItems itself keeps the duplicates.
            val set = mutableSetOf<String?>()
            val uniqueRankings = displayItems.filterTo(ArrayList()) { set.add(it?.companyValueId) }
            viewModel.saveItems(
                uniqueRankings,
                true,
                fromSwipe
            )
        } else if (resource is Resource.Error) {
            // When suggestions exist and this is not a swipe, the list is reset to just the
            // suggestion section. Otherwise the error message goes to statusLiveData and
            // displayItems is passed on unchanged. saveItems gets more = false, so no id map is
            // published.
            if (suggestedItems.isNotNullOrEmpty() && !fromSwipe) {
                displayItems.clear()
                viewModel.addSectionsToDisplay()
            } else {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.statusLiveData.value = resource.throwable?.message
                }
            }
            viewModel.saveItems(displayItems, false, fromSwipe)
        }
    }


    /**
     * Follows the same page-merge rules as the company value handler, applied to pendingItems,
     * with the next-page token stored in selectedIndex.
     */
    private suspend fun handleResource(
        resource: Resource<*>,
        viewModel: ExpertiseViewModel
    ) {
        viewModel.isShowDivider.value = true
        viewModel.enableSwipeFlow.value = false
        if (resource is Resource.Success) {
            ((resource.data as BaseResponse<*>?)?.result as ExpertiseListResponse?)?.let { eduItems ->
                eduItems.listOfItems?.let {
                    if (isLoadMore || !fromSwipe) {
                        viewModel.pendingItems.clear()
                    }
                    val items = viewModel.pendingItems
                    if (items.size > 0) {
                        val lastObj = items[items.size - 1]
                        // The last row is cast to ExpertiseItem, so pendingItems is expected to
                        // hold only that type.
                        if ((lastObj as ExpertiseItem).isLoaderUi) {
                            items.removeAt(items.size - 1)
                        }
                    }
                    items.addAll(it)
                }
            }
            ((resource.data as BaseResponse<*>?)?.result as ExpertiseListResponse?)?.nextPageToken?.let {
                viewModel.selectedIndex = it
                if (viewModel.selectedIndex > 0) {
                    val loadMore = ExpertiseItem(isLoaderUi = true)
                    viewModel.pendingItems.add(loadMore)
                }
            } ?: kotlin.run {
                viewModel.selectedIndex = -1
            }
            viewModel.loadItems(
                viewModel.pendingItems,
                true,
                fromSwipe
            )
        } else if (resource is Resource.Error) {
            // The error is posted on the main dispatcher, and loadItems is still called with false
            // and the current pendingItems, so the list already shown is passed on again.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.errorLiveData.value = resource.throwable
            }
            viewModel.loadItems(
                viewModel.pendingItems,
                false,
                fromSwipe
            )
        }
    }

    private suspend fun handleResource(
        resource: Resource<*>,
        viewModel: GiveAwardViewModel
    ) {
        // dataLoadingField is set for every resource state, including NoData, which otherwise does
        // nothing.
        viewModel.dataLoadingField.set(true)
        val uiItems = viewModel.historyItemsLiveData
        when (resource) {
            is Resource.Loading -> viewModel.areHistoryItemsLoading.postValue(true)
            is Resource.NoData -> {}
            is Resource.Error -> {
                viewModel.areHistoryItemsLoading.postValue(false)
                viewModel.noHistoryItemsViewVisibility.set(null)
                resource.throwable?.let {
                    viewModel.handleError(it, 0, false)
                }
            }

            is Resource.Success -> {
                viewModel.areHistoryItemsLoading.postValue(false)
                // Only a non-empty result list changes historySelectionList.
                if ((resource.data as ActivityDataResponse?)?.results.hasItems()) {
                    val tempList = viewModel.historySelectionList
                    // A swipe starts over. A load-more removes the last row, which is the empty
                    // ActivityItem placeholder appended after a full page.
                    if (fromSwipe) {
                        tempList.clear()
                    }
                    if (isLoadMore) {
                        tempList.removeAt(tempList.size - 1)
                    }
                    ((resource.data as ActivityDataResponse?)?.results as ArrayList<ActivityItem>?)?.also {
                        it.forEach { activityItem ->
                            activityItem.recipients =
                                viewModel.setupNamesList(
                                    ThemeUtils.getCurrentUserId(),
                                    activityItem.recipients
                                )
                        }
                        tempList.addAll(it)

                        // Ten results are treated as a full page. With 7 results there is no
                        // placeholder and isAnyOlderHistoryAvailable becomes false; with 10, an
                        // empty ActivityItem is appended as the placeholder for the next page.
                        if (it.size < 10) {
                            viewModel.isAnyOlderHistoryAvailable = false
                            uiItems.postValue(tempList)
                        } else {
                            tempList.add(ActivityItem())
                            uiItems.postValue(tempList)
                        }
                    }
                }

                viewModel.noHistoryItemsViewVisibility.set(null)
                // Checks the value uiItems currently holds, which a postValue above sets only once
                // the main thread runs it.
                if (uiItems.value.isNullOrEmpty()) {
                    viewModel.rvHistoryVisibility.set(0)
                }
            }
        }
    }

    private suspend fun handleResource(
        apiResource: Resource<*>,
        viewModel: SurveyViewModel
    ) {
        viewModel.isShowDivider.value = true
        viewModel.enableSwipeFlow.value = false
        when (apiResource) {
            is Resource.Success -> {
                viewModel.manualNotify.value = false
                val surveysListModel = apiResource.data as Surveys?
                val surveys = viewModel.filteredSurveys
                // A null survey list keeps the previous filteredSurveys; any other list replaces
                // them in place.
                surveysListModel?.surveys?.let {
                    surveys.clear()
                    surveys.addAll(it)
                }

                // An empty list only turns on the no-results view, and surveysLiveData is not
                // updated.
                if (surveys.isEmpty()) {
                    viewModel.showLottieNoResults.value = true
                } else {
                    // The days-left value is recomputed on every load.
                    for (c in surveys) {
                        c.surveyClosedInDays = AppUtils.getDaysFromToday(c.windowClosesAt)
                    }
                    viewModel.surveysLiveData.apply {
                        if (isLoadMore) {
                            // The load-more path publishes a sorted copy made with
                            // FieldComparator(1). Other loads enqueue the filteredSurveys list
                            // itself.
                            val sortedList = surveys.sortedWith(FieldComparator(1))
                            enqueueValue(ArrayList(sortedList))
                        } else
                            enqueueValue(surveys)
                    }
                }
            }

            is Resource.Error -> {
                viewModel.errorLiveData.value = apiResource.throwable
            }

            else -> {
                // Loading, NoData and any other non-Success, non-Error state are all reported as a
                // generic Throwable.
                viewModel.errorLiveData.value = Throwable("Genric")
            }
        }
    }

}
