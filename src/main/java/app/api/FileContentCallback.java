/*
 * Retrofit callback for file requests that switches on a mode fixed at construction. Mode 0
 * receives a downloaded text file and stores it in the "NextPageTokenPopular" shared preferences
 * under a key chosen by fileType, ignoring failures. Any other mode reads a StatusResponse and
 * reports the outcome through ContentRepository.publishSyncStatus, with fileType as the id.
 */
package app.api;

import android.content.SharedPreferences;

import responses.StatusResponse;

import app.dialogs.AppUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.application.BaseApplication;

import app.settings.SettingsStore;

public final class FileContentCallback implements Callback {
    public final int mode;
    /**
     * In mode 0 this is "css", "js" or "branding.css" in any case, and any other value stores
     * nothing. In other modes it is the id sent with the sync status.
     */
    public final String fileType;
    public final ContentRepository service;

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable throwable) {
        // Mode 0 drops the failure silently, leaving any previously stored file unchanged.
        switch (this.mode) {
            case 0:
                return;
            default:
                throwable.printStackTrace();
                ContentRepository.publishSyncStatus(this.service, false, this.fileType);
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response apiResponse) {
        switch (this.mode) {
            case 0:
                // Mode 0 stores the downloaded mobile stylesheet or script in the shared preferences
                if (apiResponse.isSuccessful()) {
                    try {
                        // At most one branch can match. That matters because ResponseBody.string()
                        // consumes the body, so a second branch could not read it again.
                        if (this.fileType.equalsIgnoreCase("css")) {
                            SettingsStore.getInstance();
                            String css = ((ResponseBody) apiResponse.body()).string();
                            SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
                            editor.putString("MobileContentCSS", css);
                            editor.apply();
                        }
                        if (this.fileType.equalsIgnoreCase("js")) {
                            SettingsStore.getInstance();
                            String js = ((ResponseBody) apiResponse.body()).string();
                            SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
                            editor.putString("MobileContentJS", js);
                            editor.apply();
                        }
                        if (this.fileType.equalsIgnoreCase("branding.css")) {
                            SettingsStore.getInstance();
                            String brandingCss = ((ResponseBody) apiResponse.body()).string();
                            SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
                            editor.putString("BrandingCSS", brandingCss);
                            editor.apply();
                        }
                    } catch (Exception e) {
                        // A read error leaves the previously stored value in place.
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // A null response, HTTP failure, error body or "error" status reports false with
                // the file type.
                if (apiResponse == null || !apiResponse.isSuccessful() || apiResponse.errorBody() != null || ((StatusResponse) apiResponse.body()).getStatus().equalsIgnoreCase("error")) {
                    ContentRepository.publishSyncStatus(this.service, false, this.fileType);
                    return;
                } else if (!AppUtils.isNonEmpty(this.fileType)) {
                    // A success with an empty fileType publishes nothing, so listeners hear
                    // neither outcome.
                    return;
                } else {
                    ContentRepository.publishSyncStatus(this.service, true, this.fileType);
                    return;
                }
        }
    }

    public FileContentCallback(ContentRepository contentRepository, String fileType, int mode) {
        this.mode = mode;
        this.service = contentRepository;
        this.fileType = fileType;
    }
}
