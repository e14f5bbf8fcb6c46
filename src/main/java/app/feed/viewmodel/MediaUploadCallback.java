/*
 * Finishes a FileShareViewModel upload once the file bytes are sent. An upload with a people id
 * then calls updateCoverImage with the file id and a profileId payload, and publishes nothing to
 * its LiveData. Any other upload publishes a FileDetails with the upload url and file id. On
 * success it goes out as a SuccessData event, and on failure through publishResult. In every case
 * the upload url is removed from UploadTracker.uploadUrls.
 */
package app.feed.viewmodel;

import com.google.android.gms.internal.measurement.j3_2;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.HashMap;

import app.state.ResourceEvent;
import app.state.SuccessData;

import app.ui.UploadTracker;

import app.upload.FileDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This handles the reply to the file upload. A cover image goes on to updateCoverImage; any other
 * file publishes its FileDetails to the upload's resultLiveData.
 */
public final class MediaUploadCallback implements Callback {
    public final FileShareViewModel owner;
    public final MutableLiveData resultLiveData;
    public final String uploadUrl;
    /**
     * The people id passed on from FileUploadCallback, sent under the profileId key for a cover
     * image.
     */
    public final String profileId;
    public final String fileId;
    public final boolean isCoverImage;
    public final boolean isLocal;
    public final File file;
    public final String uniqueId;

    public MediaUploadCallback(FileShareViewModel owner, MutableLiveData resultLiveData, boolean isCoverImage, String fileId, String profileId, File file, String uploadUrl, boolean isLocal, String uniqueId) {
        this.owner = owner;
        this.resultLiveData = resultLiveData;
        this.isCoverImage = isCoverImage;
        this.fileId = fileId;
        this.profileId = profileId;
        this.file = file;
        this.uploadUrl = uploadUrl;
        this.isLocal = isLocal;
        this.uniqueId = uniqueId;
    }

    @Override
    public void onResponse(Call call, Response res) {
        if (res != null && res.isSuccessful() && res.errorBody() == null) {
            FileShareViewModel owner = this.owner;
            if (isCoverImage) {
                HashMap<String, String> payload = new HashMap<>();
                payload.put("profileId", profileId);
                // The cover update's reply goes to its own callback, not to resultLiveData.
                owner.restApi.updateCoverImage(fileId, payload).enqueue(new j3_2(owner, 18));

            } else {
                SuccessData successData = new SuccessData();
                FileDetails fileDetails = FileShareViewModel.buildFileDetails(owner, file, uploadUrl, fileId, isLocal, uniqueId);
                successData.data = fileDetails;
                ResourceEvent resource = new ResourceEvent(successData);
                resultLiveData.setValue(resource);
            }
        } else {
            // A failed cover-image upload publishes nothing, so its LiveData is never set.
            if (!isCoverImage) {
                FileDetails fileDetails = FileShareViewModel.buildFileDetails(this.owner, file, uploadUrl, fileId, isLocal, uniqueId);
                this.owner.publishResult(resultLiveData, fileDetails);
            }
        }
        // This runs after every reply, successful or not, and pairs with the add in
        // FileUploadCallback.
        UploadTracker.uploadUrls.remove(uploadUrl);

    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        if (!isCoverImage) {
            FileDetails fileDetails = FileShareViewModel.buildFileDetails(this.owner, file, uploadUrl, fileId, isLocal, uniqueId);
            owner.publishResult(resultLiveData, fileDetails);
        }
        UploadTracker.uploadUrls.remove(uploadUrl);

    }
}
