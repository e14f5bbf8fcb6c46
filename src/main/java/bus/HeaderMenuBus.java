package bus;

import io.reactivex.subjects.PublishSubject;

/** The b2 header menu's events (HeaderMenuEvent), one bus for the app. */
public final class HeaderMenuBus {
    private static HeaderMenuBus instance;
    public final Object events = PublishSubject.create();

    public static synchronized HeaderMenuBus getInstance() {
        if (instance == null) instance = new HeaderMenuBus();
        return instance;
    }
}
