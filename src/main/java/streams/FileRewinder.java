/*
 * The constructor decides which of three jobs an instance does. The no-argument form holds a
 * PublishSubject for the lazily created singleton. The ProcessApi form serves apply as a query
 * function. The descriptor form wraps the descriptor in a SubjectFunction for Glide rewinding.
 * Each method casts source to the type its own job needs, so calling it on an instance built
 * another way throws ClassCastException.
 */
package streams;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.arch.core.util.Function;

import com.bumptech.glide.load.data.DataRewinder;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import query.QueryParams;

import feedviewmodel.ProcessApi;

public final class FileRewinder implements DataRewinder, Function {
    public static FileRewinder instance;
    public final Object source;

    public FileRewinder() {
        this.source = PublishSubject.create();
    }

    public static FileRewinder getInstance() {
        if (instance == null) {
            synchronized (FileRewinder.class) {
                if (instance == null) {
                    instance = new FileRewinder();
                }
            }
        }
        return instance;
    }

    @Override
    public final ParcelFileDescriptor rewindAndGet() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) ((SubjectFunction) this.source).subject;
        try {
            // Seeking back to offset 0 lets Glide reread the same descriptor from its start. The
            // errno failure is rethrown as an IOException to fit the interface.
            Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
        } catch (ErrnoException e11) {
            throw new IOException(e11);
        }
        return parcelFileDescriptor;
    }

    public FileRewinder(ProcessApi processApi) {
        this.source = processApi;
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final Object apply(Object obj) {
        QueryParams queryParams = (QueryParams) obj;
        return ((ProcessApi) this.source).service.execute(queryParams.query, queryParams.id, queryParams.options);
    }

    public FileRewinder(ParcelFileDescriptor parcelFileDescriptor) {
        this.source = new SubjectFunction(parcelFileDescriptor);
    }
}
