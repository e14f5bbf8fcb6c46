package app.upload

/** A file picked for a post: where it was uploaded and what it is. */
class FileDetails {
    var file_id: String? = null
    var upload_url: String? = null
    var fileName: String? = null
    var fileTitle: String? = null
    var fileSize: Long = 0
    var isImage: Boolean = false
    var fileExtension: String? = null
    var isLocal: Boolean = false
    var fileType: String? = null
    var uniqueId: String? = null
    var filePath: String? = null
}
