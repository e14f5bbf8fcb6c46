/*
 * Adapter that answers zza by handing the intent to a held k_2 and returning its task. It can also
 * wrap a TextView in an n0.i_2 or hold a PublishSubject from the shared instance.
 */
package app.firebase;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.iid.zzbe;

import io.reactivex.subjects.PublishSubject;

import messaging.k_2;

import n0.i_2;

public final class TokenProvider implements zzbe {

    public final Object provider;
    public static TokenProvider instance;

    public static TokenProvider getInstance() {
        if (instance == null) {
            synchronized (TokenProvider.class) {
                if (instance == null) {
                    instance = new TokenProvider();
                }
            }
        }
        return instance;
    }

    public TokenProvider() { provider = PublishSubject.create(); }

    public TokenProvider(final TextView textView) {
        // Fails fast with a message naming the argument instead of storing a wrapper around null.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        provider = new i_2(textView);
    }

    @Override
    public final com.google.android.gms.tasks.c_2 zza(final Intent intent) { return ((k_2) this.provider).b(intent); }

    public TokenProvider(k_2 processor) { this.provider = processor; }

}
