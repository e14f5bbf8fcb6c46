package app.upload

/** Reply of the upload request: the new file's id and the URL to send its bytes to. */
class FileUploadResponse(val result: Result) {
    class Result(val file_id: String?, val upload_url: String?)
}
