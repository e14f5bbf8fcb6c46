/*
 * Retrofit callback for one page of incremental people sync. It saves the request timestamp, hands
 * the page's updated and deleted people to PeopleDbTask, refreshes the detail of the user whose id
 * SettingsStore holds, and then asks AuthService for the next page. Paging state lives in the
 * static AuthService.isFirstPage and totalRecordCount, which the first page sets, while
 * nextPageToken holds how many records earlier pages covered. A failed call only prints the stack
 * trace, so paging stops there.
 */
package app.callbacks;

import app.application.BaseApplication;
import app.data.PeopleDbTask;
import app.config.RemoteConfig;
import app.feed.AppUtils;
import app.settings.SettingsStore;
import people.sync.SyncResponse;

import android.content.SharedPreferences;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PeopleUpdateCallback implements Callback {

        public final AuthService context;
        /**
         * Offset of this page: the number of update records already received before it, 0 for the
         * first request.
         */
        public final int nextPageToken;

        public PeopleUpdateCallback(AuthService context, int nextPageToken) {
            this.context = context;
            this.nextPageToken = nextPageToken;
        }

        @Override
        public final void onResponse(Call call, Response response) {
            if (response != null) {
                if (response.isSuccessful() && response.errorBody() == null) {
                    SyncResponse syncResponse = (SyncResponse) response.body();
                    if (syncResponse != null && !syncResponse.getStatus().equalsIgnoreCase("error")) {
                        if (syncResponse != null && (syncResponse.getResult() != null)
                                && (syncResponse.getResult().getUpdateResult() != null)) {

                            // An empty or null timestamp keeps the previous pollTimeStamp_People
                            // in the "NextPageTokenPopular" preferences file.
                            if ((syncResponse.getResult().getRequestTimeStamp() != null) && (!syncResponse.getResult().getRequestTimeStamp().isEmpty())) {
                                SettingsStore.getInstance();
                                SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
                                editor.putString("pollTimeStamp_People", syncResponse.getResult().getRequestTimeStamp());
                                editor.apply();
                            }
                            if (syncResponse.getResult().getUpdateResult() != null) {

                                if ((syncResponse.getResult().getUpdateResult().getUpdateList() != null) && (syncResponse.getResult().getUpdateResult().getUpdateList().size() > 0)) {
                                    // Updates go to PeopleDbTask mode 4 and deletions to mode 0,
                                    // each only when its list is non-empty.
                                    new PeopleDbTask(RemoteConfig.getInstance(), 4, 0).execute(new List[]{syncResponse.getResult().getUpdateResult().getUpdateList()});
                                }

                                if ((syncResponse.getResult().getUpdateResult().getDeleteList() != null) && (syncResponse.getResult().getUpdateResult().getDeleteList().size() > 0)) {
                                    new PeopleDbTask(RemoteConfig.getInstance(), 0, 0).execute(new List[]{syncResponse.getResult().getUpdateResult().getDeleteList()});
                                }

                                // Any exception here, such as a null update list or a null user
                                // id, is printed and skipped, so the paging step below still runs.
                                try {
                                    for (int i = 0; i < syncResponse.getResult().getUpdateResult().getUpdateList().size(); i++) {
                                        if (syncResponse.getResult().getUpdateResult().getUpdateList().get(i).getUserId().equals(SettingsStore.getUserId())) {
                                            // A matching entry with no usable detail stores an
                                            // empty string rather than keeping the old detail.
                                            if (AppUtils.hasValue(syncResponse.getResult().getUpdateResult().getUpdateList().get(i).getUserDetail())) {
                                                SettingsStore.getInstance().setUserDetail(syncResponse.getResult().getUpdateResult().getUpdateList().get(i).getUserDetail());
                                            } else {
                                                SettingsStore.getInstance().setUserDetail("");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            // The total is taken only from the first page while isFirstPage is
                            // set, and later pages keep that value even if theirs differs.
                            if (AuthService.isFirstPage) {
                                AuthService.totalRecordCount = syncResponse.getResult().getUpdateResult().getUpdateRecordCount();
                                AuthService.isFirstPage = false;
                            }

                            // request the next page while records remain
                            List<?> updates = syncResponse.getResult().getUpdateResult().getUpdateList();
                            // With 120 records in total and 50 per page, offsets 0 and 50 give
                            // sizes 50 and 100, both below 120, so fetchPeopleUpdates(50) and then
                            // fetchPeopleUpdates(100) follow; offset 100 with 20 records gives 120
                            // and paging stops.
                            int size = nextPageToken + (updates == null ? 0 : updates.size());
                            if (updates != null && AuthService.totalRecordCount > size) {
                                context.fetchPeopleUpdates(size);
                            }
                        }
                    }

                }
            }

        }

        @Override
        public final void onFailure(Call call, Throwable t) {
            t.printStackTrace();
        }
    }
