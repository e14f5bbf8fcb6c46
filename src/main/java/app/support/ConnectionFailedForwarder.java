/*
 * Passes Play services connection failures on to a wrapped OnConnectionFailedListener. Forwarding
 * needs an instance built with a listener; the no-argument constructor, which getInstance uses,
 * stores a PublishSubject instead.
 */
package app.support;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;


import io.reactivex.subjects.PublishSubject;

final public class ConnectionFailedForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public static ConnectionFailedForwarder instance = null;

    public static ConnectionFailedForwarder getInstance() {
        if (instance == null) {
            synchronized (ConnectionFailedForwarder.class) {
                if (instance == null)
                    instance = new ConnectionFailedForwarder();
            }
        }
        return instance;
    }

    public final Object value;

    public ConnectionFailedForwarder(OnConnectionFailedListener onConnectionFailedListener) {
        this.value = onConnectionFailedListener;
    }
    public ConnectionFailedForwarder() {
        this.value = PublishSubject.create();
    }

    /**
     * The failure result is handed on as received, with no handling here.
     */
    @Override
    public void onConnectionFailed(ConnectionResult status) {
        ((OnConnectionFailedListener) this.value).onConnectionFailed(status);
    }
}
