package app.feedviewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.WeakHashMap;

import app.remote.ApiRequest;
import request.RequestPair;

/** Poll votes of feed posts: vote sets the vote on trigger, and the screen's switch map sends it through repository. */
public final class PollVoteViewModel extends ViewModel {
    public final ApiRequest repository;
    public final MutableLiveData<RequestPair> trigger = new MutableLiveData<>();

    public PollVoteViewModel(ApiRequest repository) {
        this.repository = repository;
    }

    /** Votes for the option choice of the poll in post postId. */
    public final void vote(String choice, String postId) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("request", "pollVote");
        params.put("postId", postId);
        params.put("choice", choice);
        RequestPair request = new RequestPair();
        request.params = params;
        com.google.gson.Gson gson = new com.google.gson.Gson();
        request.body = "{\"feedElementId\":" + gson.toJson(postId) + ",\"choice\":" + gson.toJson(choice) + ",\"action\":\"vote\"}";
        trigger.setValue(request);
    }
}
