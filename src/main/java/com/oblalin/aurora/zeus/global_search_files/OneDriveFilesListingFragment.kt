/*
 * Plugs the OneDrive listing repository, its "oneDriveFileListing" key and a refresh listener
 * bound to this fragment into the shared cloud listing.
 */
package com.oblalin.aurora.zeus.global_search_files

import filelisting.OneDriveListingRepository
import files.listing.OneDriveRefreshListener

/** The b2 OneDrive files of a folder. */
class OneDriveFilesListingFragment : CloudFilesListingFragment<OneDriveListingRepository>("oneDriveFileListing", OneDriveListingRepository::class.java) {
    override fun refreshListener() = OneDriveRefreshListener(this)
}
