package filelisting

import cloudfiles.CloudFileStore

/** The b2 GoogleDrive file listing. */
class GoogleDriveListingRepository(repository: CloudFileStore?) : CloudListing(repository)
