/*
 * Handles the reply to createFilePath, the first step of a FileShareViewModel upload. A successful
 * reply supplies a file id and upload url. The url is recorded in UploadTracker.uploadUrls and the
 * file bytes are sent to it, with a MediaUploadCallback waiting for the result. An unsuccessful
 * reply or a network failure publishes the file's local details instead.
 */
package app.feed.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import app.dialogs.AppUtils;

import app.ui.UploadTracker;

import app.upload.FileUploadResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FileUploadCallback implements Callback {
    public final FileShareViewModel owner;
    public final MutableLiveData resultLiveData;
    public final File file;
    public final String uniqueId;


    public final String mimeType;
    public final boolean isLocal;
    public final String peopleId;


    public FileUploadCallback(FileShareViewModel owner, MutableLiveData resultLiveData, File file, String uniqueId, String mimeType, boolean isLocal, String peopleId) {
        this.owner = owner;
        this.resultLiveData = resultLiveData;
        this.file = file;
        this.uniqueId = uniqueId;
        this.mimeType = mimeType;
        this.isLocal = isLocal;
        this.peopleId = peopleId;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Success needs a non-null response with a 2xx code and no error body. Anything else takes
        // the local-details path below.
        if (response != null && response.isSuccessful() && response.errorBody() == null) {
            FileUploadResponse fileUploadResponse = (FileUploadResponse) response.body();
            String fileId = fileUploadResponse.getResult().getFile_id();
            String uploadUrl = fileUploadResponse.getResult().getUpload_url();
            String uniqueId = this.uniqueId;
            boolean isLocal = this.isLocal;

            String peopleId = this.peopleId;
            FileShareViewModel owner = this.owner;

            boolean isCoverImage = AppUtils.isNonEmpty(peopleId);  // a people id means the upload updates that person's cover image
            // The url stays in UploadTracker.uploadUrls until MediaUploadCallback removes it, on
            // success or failure alike.
            UploadTracker.uploadUrls.add(uploadUrl);

            // The body's media type is the mime_type param, which is empty when the caller gave
            // none.
            owner.restApi.uploadFilesMultipart(uploadUrl, RequestBody.create(MediaType.parse(mimeType), file))
                    .enqueue(new MediaUploadCallback(owner, resultLiveData, isCoverImage, fileId, peopleId, file, uploadUrl, isLocal, uniqueId));
        } else {
            FileShareViewModel.enqueueLocalFile(owner, resultLiveData, file, isLocal, uniqueId);

        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        FileShareViewModel.enqueueLocalFile(owner, resultLiveData, file, isLocal, uniqueId);
    }
}
