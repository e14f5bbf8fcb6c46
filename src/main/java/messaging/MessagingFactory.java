/*
 * One stateless class serves two unrelated roles. As a Firebase component factory, it pulls six
 * dependencies from the container and builds FirebaseMessaging. As a Retrofit converter, it copies
 * a response body into memory and closes the original. The CONVERTER and FACTORY instances are
 * identical, and the caller picks the role by which interface it calls.
 */
package messaging;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;

import settings.MessagingSettings;

import encoding.Encoding;

import destination.EncodingRegistry;

public final class MessagingFactory implements ComponentFactory, Converter {

    public static final MessagingFactory CONVERTER = new MessagingFactory();
    public static final MessagingFactory FACTORY = new MessagingFactory();

    @Override
    public Object create(ComponentContainer componentContainer) {
        MessagingSettings messagingSettings = componentContainer.get(MessagingSettings.class);
        FirebaseInstanceId firebaseInstanceId = componentContainer.get(FirebaseInstanceId.class);
        UserAgentPublisher userAgentPublisher = componentContainer.get(UserAgentPublisher.class);
        HeartBeatInfo heartBeatInfo = componentContainer.get(HeartBeatInfo.class);
        FirebaseInstallationsApi firebaseInstallationsApi = componentContainer.get(FirebaseInstallationsApi.class);
        TransportFactory transportFactory = componentContainer.get(TransportFactory.class);

        // Fall back when no transport factory is available or JSON encoding is not supported.
        if (transportFactory == null || !EncodingRegistry.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            // Collection contains matches by equals, so this check depends on how Encoding
            // compares values, because the freshly built Encoding is never the same object as a
            // registry entry.
            transportFactory = new FallbackTransportFactory();
        }
        return new FirebaseMessaging(messagingSettings, firebaseInstanceId, userAgentPublisher, heartBeatInfo, firebaseInstallationsApi, transportFactory);
    }

    @Override
    public Object convert(Object o) throws IOException {
        ResponseBody re = (ResponseBody) o;
        try {
            // Buffer the whole body so it stays readable after the original is closed.
            Buffer tBuffer = new Buffer();
            // Drains the whole source before anything is closed. An IOException here still runs
            // the finally block and then propagates to the caller.
            re.source().readAll(tBuffer);
            // The copy reports the original declared length, not the buffer size. If the original
            // length is -1 (unknown), the copy also reports -1 even though all its bytes are in
            // memory.
            return ResponseBody.create(re.contentType(), re.contentLength(), tBuffer);
        } finally {
            re.close();
        }
    }
}
