/*
 * Runs a file upload as a chain of callbacks. createLiveData takes the file and upload options out
 * of the params and sends what is left to createFilePath with a FileUploadCallback. That callback
 * sends the file bytes and hands off to MediaUploadCallback. Every path except a cover-image
 * upload ends by publishing a FileDetails event, and the static helpers build that FileDetails
 * from the File's name, length, absolute path and the MIME type derived from that path.
 */
package app.feed.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.WeakHashMap;

import app.dialogs.AppUtils;

import app.mime.MimeUtils;

import app.state.ResourceEvent;
import app.state.ResultWrapper;

import errorhandling.ErrorConsumer;

import app.upload.FileDetails;

/**
 * This view model uploads a file in two requests: createFilePath, then the upload itself.
 * resultLiveData is replaced on each createLiveData call, and each upload's callbacks publish into
 * the LiveData that its own call returned.
 */
public final class FileShareViewModel extends BaseShareViewModel {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile FileShareViewModel instance;
    public MutableLiveData resultLiveData = null;

    /**
     * Builds the details of an uploaded file.
     */
    public static FileDetails buildFileDetails(FileShareViewModel owner, File file, String uploadedUrl, String fileId, boolean isLocal, String uniqueId) {
        // The MIME type comes from the file path, not from the mime_type param. It sets the image
        // flag and is also stored as the extension.
        String mimeType = MimeUtils.getMimeType(file.getAbsolutePath());
        FileDetails fileDetails = new FileDetails();
        fileDetails.setFile_id(fileId);
        fileDetails.setUpload_url(uploadedUrl);
        fileDetails.setFileName(file.getName());
        fileDetails.setFileName(file.getName());
        fileDetails.setFileTitle(file.getName());
        fileDetails.setFileSize(file.length());
        fileDetails.setImage(AppUtils.isImageUrl(mimeType));
        fileDetails.setFileExtension(mimeType);
        fileDetails.setLocal(isLocal);
        fileDetails.setFileType(MimeUtils.getMimeType(file.getAbsolutePath()));
        fileDetails.setUniqueId(uniqueId);
        fileDetails.setFilePath(file.getAbsolutePath());
        return fileDetails;
    }

    /**
     * Publishes the details of a file that has no file id or upload url.
     */
    public static void enqueueLocalFile(FileShareViewModel owner, MutableLiveData resultLiveData, File localFilePath, boolean isLocal, String uniqueId) {
        String mimeType = MimeUtils.getMimeType(localFilePath.getAbsolutePath());
        FileDetails fileDetails = new FileDetails();
        // Empty id and url mark a file that was never uploaded. FileUploadCallback calls this when
        // createFilePath fails or replies unsuccessfully, so the caller still gets the file's
        // local details.
        fileDetails.setFile_id("");
        fileDetails.setUpload_url("");
        fileDetails.setFileName(localFilePath.getName());
        fileDetails.setFileName(localFilePath.getName());
        fileDetails.setFileTitle(localFilePath.getName());
        fileDetails.setFileSize(localFilePath.length());
        fileDetails.setImage(AppUtils.isImageUrl(mimeType));
        fileDetails.setFileExtension(mimeType);
        fileDetails.setLocal(isLocal);
        fileDetails.setFileType(MimeUtils.getMimeType(localFilePath.getAbsolutePath()));
        fileDetails.setFilePath(localFilePath.getAbsolutePath());
        fileDetails.setUniqueId(uniqueId);
        // The event wraps a ResultWrapper, whereas a completed upload in MediaUploadCallback wraps
        // a SuccessData.
        owner.publishResult(resultLiveData, fileDetails);
    }

    public static FileShareViewModel getInstance() {
        if (instance == null) {
            synchronized (FileShareViewModel.class) {
                if (instance == null) {
                    instance = new FileShareViewModel();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> LiveData<T> createLiveData(String url, WeakHashMap<String, T> params) {

        // This replaces the process-wide RxJava error handler on every call, so the most recent
        // caller's handler is the one in effect.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer(this, 22));
        resultLiveData = new MutableLiveData();
        File file = null;
        String uniqueId = "";
        boolean isLocal = true;
        String mimeType = "";
        String peopleId = "";
        // A missing key keeps its default above: no file, empty unique id and people id, and
        // isLocal true. Each key that is found is removed, so it is not sent to createFilePath.
        if (params.containsKey("file")) {
            file = (File) params.get("file");
            params.remove("file");
        }
        if (params.containsKey("uniqueId")) {
            uniqueId = (String) params.get("uniqueId");
            params.remove("uniqueId");
        }
        if (params.containsKey("isLocal")) {
            isLocal = (Boolean) params.get("isLocal");
            params.remove("isLocal");
        }
        // Unlike the other control keys, mime_type is left in the params, so it is also sent with
        // createFilePath. Its value later becomes the upload body's media type.
        if (params.containsKey("mime_type")) {
            mimeType = (String) params.get("mime_type");
        }
        if (params.containsKey("peopleId")) {
            peopleId = (String) params.get("peopleId");
            params.remove("peopleId");
        }
        // The callback carries the values taken out above into the next step, together with this
        // call's own LiveData.
        restApi.createFilePath((WeakHashMap<String, String>) params).enqueue(new FileUploadCallback(this, resultLiveData, file, uniqueId, mimeType, isLocal, peopleId));
        return (LiveData<T>) resultLiveData;
    }

    /**
     * Wraps the result with a resource object and then
     * pushes the resource to the upload's "resultLiveData".
     */
    public void publishResult(MutableLiveData resultLiveData, FileDetails fileDetails) {
        ResultWrapper wrapper = new ResultWrapper();
        wrapper.data = fileDetails;
        ResourceEvent res = new ResourceEvent(wrapper);
        // setValue must run on the main thread. On Android, Retrofit's enqueue callbacks, which
        // reach this method, are delivered there.
        resultLiveData.setValue(res);
    }
}
