/*
 * Routes one Retrofit reply by kind: kind 0 streams the body into a file, and every other kind
 * posts either the body or a built error NetworkResponse into the LiveData that holder() picks.
 * Both callbacks end in deliver, so an observer gets one value per request, or none when the kind
 * has no holder.
 */
package app.callbacks;

import androidx.lifecycle.MutableLiveData;

import app.application.BaseApplication;
import app.remote.AlertRepository;
import app.remote.UploadFilesRequest;
import app.userdata.LikeUnlikeEndorsement;
import app.userdata.UserAllContentsLoader;

import com.oblalin.aurora.sfcore.network.NetworkResponse;

import data.loaders.ExternalLinkLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A Retrofit callback for the requests whose reply is a NetworkResponse, chosen by kind: the reply
 * (or, after a failure, a NetworkResponse with status "error" and the error) goes to the holder of the
 * request's owner (8 alerts, 9 file search, 10 external link, 17 endorsement, 18 user contents,
 * 20 file upload). Kind 0 saves a downloaded asset under the app's files as the name given.
 */
public final class AssetDownloadCallback implements Callback {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public AssetDownloadCallback(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Takes the same three values in reverse argument order and stores them identically.
     */
    public AssetDownloadCallback(Object extra, Object owner, int kind) {
        this(kind, owner, extra);
    }

    /**
     * Kind 9 uses extra itself as the holder, while the others ask the owner for it; any other
     * kind gives null, and deliver then drops the value.
     */
    private MutableLiveData holder() {
        switch (kind) {
            case 8: return ((AlertRepository) owner).getAlertData();
            case 9: return (MutableLiveData) extra;
            case 10: return ((ExternalLinkLoader) owner).liveData;
            case 17: return ((LikeUnlikeEndorsement) owner).getResult();
            case 18: return ((UserAllContentsLoader) owner).getResult();
            case 20: return ((UploadFilesRequest) owner).pendingResult;
            default: return null;
        }
    }

    private void deliver(Object value) {
        MutableLiveData holder = holder();
        // postValue hands the value to the main thread, so this works whatever thread the callback
        // runs on.
        if (holder != null) holder.postValue(value);
    }

    private static NetworkResponse failed(Throwable t) {
        NetworkResponse failure = new NetworkResponse();
        failure.setStatus("error");
        failure.setThrowable(t);
        return failure;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 0) {
            // For kind 0 an unsuccessful or empty reply writes nothing and reports nothing.
            if (response.isSuccessful() && response.body() != null) save((ResponseBody) response.body(), (String) extra);
            return;
        }
        Object body = response.body();
        // A non-2xx reply or a null body becomes an error response whose HttpException carries the
        // status code.
        deliver(response.isSuccessful() && body != null ? body : failed(new HttpException(response)));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
        // Kind 0 failures are only logged; no holder is told.
        if (kind != 0) deliver(failed(t));
    }

    private static void save(ResponseBody body, String name) {
        // The name is resolved under the app's files directory, replacing any file of that name.
        File target = new File(BaseApplication.instance.getFilesDir(), name);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns -1; both streams close when the try block
            // ends.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the partly written file after a read or write error, so no truncated file
            // stays behind.
            target.delete();
        }
    }
}
