/*
 * Encodes a value to text using a b6.d_2 configuration held as config. The two-argument encode
 * builds a fresh b6.e_2 context from the writer and the four settings, writes the value, finishes,
 * and flushes. The one-argument form runs it into a StringWriter and returns the text.
 */
package app.firebase;

import com.google.firebase.encoders.DataEncoder;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public final class JsonEncoder implements DataEncoder {

    public final Object config;
    public static JsonEncoder instance;

    public static JsonEncoder getInstance() {
        if (instance == null) {
            synchronized (JsonEncoder.class) {
                if (instance == null) {
                    instance = new JsonEncoder();
                }
            }
        }
        return instance;
    }

    public JsonEncoder() { config = PublishSubject.create(); }

    public JsonEncoder(final Object config) { this.config = config; }

    @Override
    public final String encode(final Object value) {
        StringWriter sw = new StringWriter();
        try {
            // The IOException is swallowed, so a failure part-way returns whatever text was
            // written before it.
            this.encode(value, sw);
        } catch (IOException ignored) { }
        return sw.toString();
    }

    @Override
    public final void encode(final Object value, Writer writer) throws IOException {
        b6.d_2 config2 = (b6.d_2) config;

        // A new context is made per call, so no encoding state carries over between values.
        b6.e_2 context = new b6.e_2(writer, config2.a, config2.b, config2.c, config2.d);
        context.b(value, false);
        context.c();
        // Flushing pushes any output the context buffered to the caller's writer before returning.
        context.c.flush();
    }

}
