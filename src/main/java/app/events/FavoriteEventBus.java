package app.events;

import io.reactivex.subjects.PublishSubject;

/** The bus of post favourite toggles (FavoriteEvent), so every feed shows the change. */
public final class FavoriteEventBus {
    public static FavoriteEventBus instance;
    public final PublishSubject<Object> subject = PublishSubject.create();

    public FavoriteEventBus() {
    }

    public static synchronized FavoriteEventBus getInstance() {
        if (instance == null) instance = new FavoriteEventBus();
        return instance;
    }
}
