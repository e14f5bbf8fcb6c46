/*
 * Success callback that may start a sync step on a finished task's result. It casts the result to
 * f and the held object to FirebaseMessaging. It calls b(0L) on the result only when fcm.a.h.a()
 * returns true, the result's h.a() is non-null and the result's g flag is false.
 */
package app.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.subjects.PublishSubject;

import messaging.f;

public final class AutoInitListener<TResult> implements OnSuccessListener<TResult> {

    public final Object messaging;
    public static AutoInitListener instance;

    /**
     * Double-checked lazy creation: the second null check inside the lock keeps two racing threads
     * from each building an instance.
     */
    public static AutoInitListener getInstance() {
        if (instance == null) {
            synchronized (AutoInitListener.class) {
                if (instance == null) {
                    instance = new AutoInitListener();
                }
            }
        }
        return instance;
    }

    public AutoInitListener() { messaging = PublishSubject.create(); }

    public AutoInitListener(final FirebaseMessaging messaging) { this.messaging = messaging;}

    @Override
    public final void onSuccess(final TResult result) {
        f topicSync = (f) result;
        FirebaseMessaging fcm = (FirebaseMessaging) messaging;
        if (fcm.a.h.a()) {
            boolean call;
            if (topicSync.h.a() != null) {
                call = true;
            } else {
                call = false;
            }
            if (call) {
                // g is read while holding the result's own monitor, so the read is ordered with
                // other code that locks the same object.
                synchronized (topicSync) {
                    call = topicSync.g;
                }
                if (!call) {
                    // Reached only when all three checks pass.
                    topicSync.b(0L);
                }
            }

        }

    }

}
