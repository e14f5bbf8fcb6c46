/*
 * Adapts an AppBarLayout to window inset dispatch, and also serves as a holder whose value field
 * is an AppBarLayout, a PublishSubject or a LinkedHashSet, depending on the constructor used. Each
 * method casts value to the type it needs, so an instance only works with the methods that match
 * how it was built; the shared instance from getInstance holds a PublishSubject and so suits
 * publish.
 */
package app.support;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.c0_2;
import androidx.core.view.t1_2;
import androidx.core.view.u0_2;

import com.google.android.material.appbar.AppBarLayout;
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;

import compat.Equality;

import io.reactivex.subjects.PublishSubject;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.q0_2;

final public class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public static AppBarInsetsListener instance = null;

    public static AppBarInsetsListener getInstance() {
        if (instance == null) {
            synchronized (AppBarInsetsListener.class) {
                if (instance == null)
                    instance = new AppBarInsetsListener(0);
            }
        }
        return instance;
    }

    public final Object value;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.value = appBarLayout;
    }
    /**
     * Any argument except 2, including the 0 used by getInstance, creates a PublishSubject; 2
     * creates an insertion-ordered set for remove.
     */
    public AppBarInsetsListener(int i) {
        if (i != 2) {
            this.value = PublishSubject.create();
            return;
        }
        this.value = new LinkedHashSet<>();
    }

    public final synchronized void remove(q0_2 item) {
        ((Set) value).remove(item);
    }

    @Override
    public t1_2 onApplyWindowInsets(View view, t1_2 insets) {
        final t1_2 appliedInsets;

        AppBarLayout appBarLayout = (AppBarLayout) value;

        WeakHashMap views = u0_2.a;

        // Insets are only kept when the layout fits system windows
        appliedInsets = c0_2.b(appBarLayout) ? insets : null;

        // The stored insets, drawing flag and layout are refreshed only when the kept insets
        // change; drawing is turned on only when N0 is set and the top inset is positive.
        if (!Equality.areEqual(appBarLayout.y0, appliedInsets)) {
            appBarLayout.y0 = appliedInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.N0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }

        // The insets passed in are returned unchanged, whether or not they were stored.
        return insets;
    }

    public final void publish(FeedPostRequest request) {
        ((PublishSubject) value).onNext(request);
    }
}
