package com.oblalin.aurora.sfcore.di.components;

import app.callbacks.AuthService;
import app.remote.ApiRequest;
import app.remote.BaseRestRepository;
import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import app.feed.viewmodel.BaseShareViewModel;
import globalsearch.GlobalSearchDetailActivity;
import peoplelist.RecognitionPeopleList;
import recycler.RecyclerViewCallbackHandler;
import refresh.RecyclerViewRefreshHandler;
import app.config.RemoteConfig;
import share.ShareArticleBottomDialog;

/** The network component: injects the REST services and view-model factories into its users. */
public interface NetworkComponent {
    void inject(ShareArticleBottomDialog dialog);

    void inject(RecognitionPeopleListBottomSheetDialog dialog);

    void inject(BaseFragment fragment);

    void inject(NetworkActivity activity);

    void inject(AuthService authService);

    void inject(RecognitionPeopleList list);

    void inject(RecyclerViewCallbackHandler handler);

    void inject(RecyclerViewRefreshHandler handler);

    void inject(BaseShareViewModel repository);

    void inject(ApiRequest request);

    void inject(GlobalSearchDetailActivity activity);

    void inject(BaseRestRepository repository);

    void inject(RemoteConfig remoteConfig);

    void inject(com.oblalin.aurora.zeus.NetworkActivity activity);

    void inject(com.oblalin.aurora.zeus.utils.BaseFragment fragment);

    void inject(app.api.ContentRepository contentRepository);
}
