package com.oblalin.aurora.zeus.global_search_files

import filelisting.CrmListingRepository
import files.listing.CrmRefreshListener

/** The b2 Crm files of a folder. */
class CrmFilesListingFragment : CloudFilesListingFragment<CrmListingRepository>("crmFileListing", CrmListingRepository::class.java) {
    override fun refreshListener() = CrmRefreshListener(this)
}
