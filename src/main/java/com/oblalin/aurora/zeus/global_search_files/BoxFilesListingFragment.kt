package com.oblalin.aurora.zeus.global_search_files

import filelisting.BoxListingRepository
import files.listing.BoxRefreshListener

/** The b2 Box files of a folder. */
class BoxFilesListingFragment : CloudFilesListingFragment<BoxListingRepository>("boxFileListing", BoxListingRepository::class.java) {
    override fun refreshListener() = BoxRefreshListener(this)
}
