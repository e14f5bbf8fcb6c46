/*
 * Plugs the Google Drive listing repository and its "googleDriveFileListing" key into the shared
 * cloud files listing.
 */
package com.oblalin.aurora.zeus.global_search_files

import filelisting.GoogleDriveListingRepository
import files.listing.GoogleDriveRefreshListener

/** The b2 GoogleDrive files of a folder. */
class GoogleDriveFilesListingFragment : CloudFilesListingFragment<GoogleDriveListingRepository>("googleDriveFileListing", GoogleDriveListingRepository::class.java) {
    /**
     * Each call builds a new listener that holds this fragment.
     */
    override fun refreshListener() = GoogleDriveRefreshListener(this)
}
