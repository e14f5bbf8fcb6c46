package upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.remote.UrlRequest
import request.RequestPair

/** The view model of a backend type 2 upload: each request posts its multipart body to its path. */
open class UploadHolder : ViewModel() {
    companion object {
        @JvmStatic
        fun fetch(holder: UploadHolder, request: RequestPair): LiveData<*> = UrlRequest().execute(request.url, request.params, request.multiPart)
    }
}
