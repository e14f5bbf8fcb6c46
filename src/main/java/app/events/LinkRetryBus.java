/*
 * Shares one lazily created PublishSubject, and subscribers get only what is posted after they
 * subscribe.
 */
package app.events;

import io.reactivex.subjects.PublishSubject;

/** The bus of link previews to load again. */
public final class LinkRetryBus {
    public static LinkRetryBus instance;
    public final PublishSubject<Object> subject = PublishSubject.create();

    public LinkRetryBus() {
    }

    /**
     * This is synchronized so that two first callers cannot create two buses.
     */
    public static synchronized LinkRetryBus getInstance() {
        if (instance == null) instance = new LinkRetryBus();
        return instance;
    }
}
