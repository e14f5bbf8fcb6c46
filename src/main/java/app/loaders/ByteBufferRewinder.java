/*
 * Wraps one holder object for three uses: apply fetches a RequestPair's second element through a
 * ByteRepository's data source, rewindAndGet rewinds a ByteBuffer, and the no-argument constructor
 * holds a PublishSubject.
 */
package app.loaders;

import androidx.arch.core.util.Function;

import com.bumptech.glide.load.data.DataRewinder;

import io.reactivex.subjects.PublishSubject;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import repository.ByteRepository;

import request.RequestPair;

public final class ByteBufferRewinder implements DataRewinder, Function {
    public static ByteBufferRewinder instance;
    public final Object holder;

    public ByteBufferRewinder(Object holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object input) {
        RequestPair pair = (RequestPair) input;
        ByteRepository repository = (ByteRepository) this.holder;
        return repository.dataSource.fetch(pair.second);
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object rewindAndGet() {
        // Resets the position to 0 and returns the same buffer, so it can be read again from the
        // start up to its unchanged limit.
        ByteBuffer buffer = (ByteBuffer) this.holder;
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public ByteBufferRewinder() {
        this.holder = PublishSubject.create();
    }
}
