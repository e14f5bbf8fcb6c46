package app.feed.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.zeus.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;

import java.util.WeakHashMap;

import app.dialogs.DialogHelper;
import base.BaseViewModel;


import request.OrgChartRequest;

public abstract class BaseShareViewModel extends BaseViewModel {

    public IRestApiService apiService;
    public RestAPIInterface restApi;

    /**
     * inject(this) runs here, before any subclass constructor body, with a new retrofit2.a_2 as
     * the builder's network module.
     */
    public BaseShareViewModel() {
        injection.ComponentBuilder builder = injection.ComponentBuilder.builder();
        builder.networkModule = new retrofit2.a_2();
        builder.build().inject(this);
    }

    /**
     * This default starts no request and returns a LiveData that is never set; subclasses override
     * it.
     */
    public <T> LiveData<T> createLiveData(String url, WeakHashMap<String, T> params) {
        return new MutableLiveData<T>();
    }

    public MutableLiveData createResultLiveData(OrgChartRequest request) {
        return new MutableLiveData();
    }

    /** For a view model over a repository of its own (the content detail's page repository); injected like the others. */
    public BaseShareViewModel(Object repository) {
        this();
    }
}
