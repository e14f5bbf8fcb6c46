/*
 * Either sends a parcelable request to a remote binder service as a one-way call and completes a
 * task source, or creates and caches instances of classes by reflection, depending on what value
 * holds. The request constructor supports accept and the int constructor with 2 supports get. Any
 * other int, including the 0 used by getInstance, gives a PublishSubject that neither method can
 * use.
 */
package app.support;

import android.os.Parcel;

import api.ParcelableRequest;
import api.ServiceClient;

import binder.ParcelSupport;
import binder.RemoteProxy;

import client.RemoteServiceClient;
import client.ServiceProxy;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.d_2;

import io.gsonfire.util.reflection.Factory;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class RemoteCallFactory implements RemoteCall, Factory {
    public static RemoteCallFactory instance = null;
    public static RemoteCallFactory getInstance() {
        if (instance == null) {
            synchronized (RemoteCallFactory.class) {
                if (instance == null)
                    instance = new RemoteCallFactory(0);
            }
        }
        return instance;
    }

    public final Object value;

    public RemoteCallFactory(final int i) {
        if (i != 2) {
            this.value = PublishSubject.create();
            return;
        }
        this.value = new ConcurrentHashMap<>();
    }

    public RemoteCallFactory(ParcelableRequest request) {
        this.value = request;
    }

    @Override
    public final void accept(Object client, Object completionSource) {
        try {
            ParcelableRequest request = (ParcelableRequest) this.value;
            ServiceClient serviceClient = (RemoteServiceClient) client;
            d_2 source = (d_2) completionSource;
            RemoteProxy proxy = (ServiceProxy) serviceClient.getService();
            Parcel parcel = Parcel.obtain();
            // The parcel holds the interface token, then a presence flag: 0 for a null request, or
            // 1 followed by the request's own fields.
            parcel.writeInterfaceToken(proxy.descriptor);
            int code = ParcelSupport.code;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // one-way call, no reply parcel
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // The parcel is recycled even if transact throws.
                parcel.recycle();
            }
            // The task source is completed with null only after the call has been sent.
            source.b(null);
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves unwrapped; writing throw here tells
            // the compiler the method ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object get(final Class clz) {
        final ConcurrentMap cache = (ConcurrentMap) this.value;
        // Instances are held through soft references, so a cached one may have been reclaimed, and
        // then a new one is built.
        final SoftReference reference = (SoftReference) cache.get(clz);
        if (reference != null) {
            final Object cached = reference.get();
            if (cached != null) {
                return cached;
            }
        }
        try {
            Object newInstance = clz.newInstance();
            // When two threads race, each may build its own instance; putIfAbsent keeps the first
            // mapping while each caller gets the instance it built.
            cache.putIfAbsent(clz, new SoftReference<>(newInstance));
            return newInstance;
        }
        catch (InstantiationException ex) {
            throw new RuntimeException(ex);
        } catch (IllegalAccessException ex2) {
            throw new RuntimeException(ex2);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
