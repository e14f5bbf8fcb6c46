package app.permissions;

import io.reactivex.subjects.PublishSubject;

/** The bus of changes to whether the user may post in the feed shown. */
public final class PostPermissionBus {
    public static PostPermissionBus instance;
    public final PublishSubject<Object> subject = PublishSubject.create();

    public PostPermissionBus(int mode) {
    }

    public static synchronized PostPermissionBus getInstance() {
        if (instance == null) instance = new PostPermissionBus(0);
        return instance;
    }
}
