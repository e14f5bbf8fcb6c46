package pages

import base.BaseViewModel
import home.feed.AppDataRepository

/** The page listing's view model ("page_listing_view_model"), over the app data repository all listings share. */
class PageListingViewModel(val repository: AppDataRepository) : BaseViewModel(repository)
