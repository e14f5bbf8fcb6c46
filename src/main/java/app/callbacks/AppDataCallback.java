/*
 * Retrofit callback shared by several requests, where the callInitiator given at construction
 * picks how the response body is cast and handled. Alert responses refresh the cached alert JSON
 * and the stored alert count and publish ToggleFlags on MenuHoverListener. Alert-list and people
 * responses are passed on to ListFetchTask, and a splash response is streamed into splash.png in
 * the cache directory. The people branch of onResponse clears RemoteConfig.syncInProgress, and
 * onFailure clears it for that request too and removes the splash file for the splash request.
 */
package app.callbacks;

import app.alertlist.AlertListResponse;
import app.alerts.HomeResponse;
import app.application.BaseApplication;
import app.core.MenuHoverListener;
import app.core.ToggleFlags;
import app.config.RemoteConfig;
import app.session.SessionPrefs;
import app.settings.SettingsStore;

import android.content.SharedPreferences;

import com.oblalin.aurora.commons.database.core.tables.HomeCaching;
import com.oblalin.aurora.commons.model.people.AllPeople;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import okio.v;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AppDataCallback implements Callback {
        public final AuthService context;
        /**
         * Set by the caller to say which request this callback serves; onResponse handles 0, 1, 3,
         * 4 and 5 and ignores any other value, while onFailure acts specially on 3 and 4.
         */
        public final int callInitiator;

        public AppDataCallback(AuthService context, int callInitiator) {
            this.context = context;
            this.callInitiator = callInitiator;

        }

        @Override
        public final void onResponse(Call call, Response response) {
            // Each branch casts response.body() to the type its request returns, so a
            // callInitiator that does not match the request fails with a ClassCastException.
            switch (callInitiator) {
                // alert data poll
                case 0:
                    if (response != null && response.isSuccessful() && response.errorBody() == null) {
                        HomeResponse homeResponse = (HomeResponse) response.body();
                        // An unsuccessful response, or a status of "error" in any letter case,
                        // leaves the cache and the count untouched.
                        if (homeResponse != null && !homeResponse.getStatus().equalsIgnoreCase("error")) {
                            if (homeResponse != null && (homeResponse.getResult() != null) && (homeResponse.getResult().getListOfItems() != null) && homeResponse.getResult().getListOfItems().size() > 0) {
                                com.google.gson.Gson gson = new com.google.gson.Gson();

                                if (homeResponse.getResult().getListOfItems().size() > 0) {
                                    // The item list is stored as a JSON string under the
                                    // "alertData" key.
                                    String response1 = gson.toJson(homeResponse.getResult().getListOfItems());
                                    RemoteConfig.getInstance().saveHomeCaching(new HomeCaching("alertData", response1));
                                } else {
                                    RemoteConfig.getInstance().saveHomeCaching(new HomeCaching("alertData", ""));
                                }

                                // Only a change in item count is published: with a stored count of
                                // 3 and 5 items returned, the count becomes 5 and a ToggleFlags
                                // with countChanged is sent, while a second poll with 5 items
                                // sends nothing.
                                if (homeResponse.getResult().getListOfItems().size() != SettingsStore.getInstance().getAlertCount()) {
                                    SettingsStore.getInstance().setAlertCount(homeResponse.getResult().getListOfItems().size());
                                    ToggleFlags toggleFlags = new ToggleFlags();
                                    toggleFlags.countChanged = true;
                                    MenuHoverListener.getInstance().publish(toggleFlags);

                                }

                            } else {
                                // A null result, a null list or an empty list caches the JSON of
                                // an empty list ("[]"), resets the stored count to 0 and publishes
                                // listEmpty, and unlike the non-empty path this publishes on every
                                // such poll.
                                com.google.gson.Gson gson = new com.google.gson.Gson();
                                String response1 = gson.toJson(new ArrayList<>());
                                RemoteConfig.getInstance().saveHomeCaching(new HomeCaching("alertData", response1));

                                SettingsStore.getInstance().setAlertCount(0);
                                ToggleFlags toggleFlags = new ToggleFlags();
                                toggleFlags.listEmpty = true;
                                MenuHoverListener.getInstance().publish(toggleFlags);
                            }
                        }
                    }
                    break;
                // alert list
                case 5:
                    if (response != null) {
                        AlertListResponse alertListUpdateResponse = (AlertListResponse) response.body();

                        // Only a non-empty result list is handed to ListFetchTask with mode 4; a
                        // null response, a null body or an empty list falls through to the break
                        // without further work.
                        if (alertListUpdateResponse != null && alertListUpdateResponse.getResult() != null && alertListUpdateResponse.getResult().size() > 0) {
                            new ListFetchTask(context, 4, 0).execute(new List[]{alertListUpdateResponse.getResult()});
                            SettingsStore.getInstance();
                            new Date().toString();
                            return;
                        }
                    }
                    SettingsStore.getInstance();
                    break;
                case 1:
                    if (response != null && response.isSuccessful() && response.errorBody() == null) {
                        HomeResponse res = (HomeResponse) response.body();
                        res.getStatus().equalsIgnoreCase("error");
                    }
                    break;
                // splash image download into the cache directory
                case 3:
                    // The file is only touched when the download succeeded, so an HTTP error
                    // leaves any existing splash.png in place.
                    if (response != null && response.isSuccessful() && response.errorBody() == null) {
                        ResponseBody body = (ResponseBody) response.body();
                        try {
                            // Any existing splash.png is deleted and recreated before copying, and
                            // a failed copy deletes it, so neither a partial file nor the previous
                            // image is left.
                            File splashFile = new File(BaseApplication.instance.getCacheDir(), "splash.png");
                            if (splashFile.exists()) {
                                splashFile.delete();
                            }
                            splashFile.createNewFile();
                            InputStream inputStream = null;
                            OutputStream outputStream = null;
                            try {
                                // Copies the body in 4096-byte chunks until read returns -1 at end
                                // of stream, writing just the bytes read in each pass.
                                byte[] buffer = new byte[4096];
                                inputStream = body.byteStream();
                                outputStream = new FileOutputStream(splashFile);
                                int read;
                                while ((read = inputStream.read(buffer)) != -1) {
                                    outputStream.write(buffer, 0, read);
                                }
                                outputStream.flush();
                            } catch (IOException e) {
                                // A read or write failure deletes the half-written file before the
                                // streams are closed in the finally block.
                                splashFile.delete();
                                v.G(e);
                                e.printStackTrace();
                            } finally {
                                // Both streams are closed whether or not copying failed; an
                                // IOException from createNewFile or from closing reaches the outer
                                // catch, which discards it.
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (outputStream != null) {
                                    outputStream.close();
                                }
                            }
                        } catch (IOException e) {
                        }
                    }
                    break;
                // people sync
                case 4:
                    // The flag is cleared before any checks, so every response, including an error
                    // response or an "error" status, ends the sync state.
                    RemoteConfig.getInstance().syncInProgress = false;
                    if (response != null && response.isSuccessful() && response.errorBody() == null) {
                        AllPeople allPeople = (AllPeople) response.body();
                        if (allPeople != null && !allPeople.getStatus().equalsIgnoreCase("error")) {
                            if (allPeople != null && (allPeople.getResult() != null) && (allPeople.getResult().getListOfItems() != null)) {
                                // A null or empty request timestamp keeps whatever
                                // pollTimeStamp_People is already saved in syncPrefs, and apply()
                                // writes the new one asynchronously.
                                if ((allPeople.getResult().getRequestTimeStamp() != null) && (!allPeople.getResult().getRequestTimeStamp().isEmpty())) {
                                    SharedPreferences.Editor editor = SessionPrefs.syncPrefs.edit();
                                    editor.putString("pollTimeStamp_People", allPeople.getResult().getRequestTimeStamp());
                                    editor.apply();
                                }
                                // Unlike the alert branch, the people list is passed on even when
                                // empty, as long as it is not null.
                                new ListFetchTask(context, 3, 0).execute(new List[]{allPeople.getResult().getListOfItems()});

                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public final void onFailure(Call call, Throwable t) {
            // For the splash request a failed call removes any splash.png, so no earlier or
            // partial image remains cached.
            if (callInitiator == 3) {
                File tempFile = new File(BaseApplication.instance.getCacheDir(), "splash.png");
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                t.printStackTrace();
            } else {
                t.printStackTrace();
            }
            // Mirrors the people branch of onResponse so the sync flag is cleared on failure as
            // well.
            if (callInitiator == 4) {
                RemoteConfig.getInstance().syncInProgress = false;
            }

        }
    }
