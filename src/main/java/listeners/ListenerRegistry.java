package listeners;

import app.core.EventPublisher;
import app.support.SharedRegistry;
import app.util2.AppUtils;
import io.reactivex.subjects.PublishSubject;

/** The app-wide buses a start screen reports to: the session bus (App restarts from the splash) and the login bus (App opens sign-in). */
public final class ListenerRegistry {
    private ListenerRegistry() {
    }

    public static final class Listener {
        private final PublishSubject<Object> subject;

        Listener(PublishSubject<Object> subject) {
            this.subject = subject;
        }

        public void dispatch(Object event) {
            subject.onNext(event);
        }
    }

    @SuppressWarnings("unchecked")
    public static Listener getSessionListener() {
        SharedRegistry registry = AppUtils.getSharedRegistry();
        return registry == null ? null : new Listener((PublishSubject<Object>) registry.value);
    }

    public static Listener getLoginListener() {
        EventPublisher publisher = AppUtils.getEventPublisher();
        return publisher == null ? null : new Listener(publisher.subject);
    }
}
