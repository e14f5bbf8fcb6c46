package app.feedviewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.remote.ApiRequest;
import request.RequestPair;

/**
 * Likes, unlikes and favourites of feed posts: the screen fills request (its JSON body and the
 * params its answer is handled with) and sets it on trigger; response carries each answer.
 */
public final class LikeFavoriteViewModel extends ViewModel {
    public final ApiRequest repository;
    public final RequestPair request = new RequestPair();
    public final MutableLiveData<RequestPair> trigger = new MutableLiveData<>();
    public LiveData response;

    public LikeFavoriteViewModel(ApiRequest repository) {
        this.repository = repository;
    }
}
