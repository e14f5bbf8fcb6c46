package filelisting

import cloudfiles.CloudFileStore

/** The b2 OneDrive file listing. */
class OneDriveListingRepository(repository: CloudFileStore?) : CloudListing(repository)
