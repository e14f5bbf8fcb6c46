package pages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import home.feed.AppDataRepository
import home.feed.CategoryPageFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import resource.Failure
import resource.Success

/** The page listing's view model ("page_listing_view_model"), over the app data repository all listings share: a category's pages in [pages], or the failure in [pagesError]. */
class PageListingViewModel(val repository: AppDataRepository) : BaseViewModel(repository) {
    val pages = MutableLiveData<ArrayList<Any?>>()
    val pagesError = MutableLiveData<Throwable>()

    /** Loads the pages of category [categoryId] of site [siteId], in their display order. */
    fun loadPages(siteId: String, categoryId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            CategoryPageFlow(siteId, categoryId, "0", "100", repository).invoke(FlowCollector { result ->
                if (result is Success<*>) pages.postValue(ArrayList((result.data as ListSection).items.orEmpty()))
                else if (result is Failure<*>) pagesError.postValue(result.throwable ?: Throwable(result.errorMessage))
            })
        }
    }
}
