package app.events;

import io.reactivex.subjects.PublishSubject;

/** The bus of edited posts, so the feeds showing them update. */
public final class FeedEditBus {
    public static FeedEditBus instance;
    public final PublishSubject<Object> subject = PublishSubject.create();

    public FeedEditBus() {
    }

    public static synchronized FeedEditBus getInstance() {
        if (instance == null) instance = new FeedEditBus();
        return instance;
    }
}
