/*
 * Inset listener for a CoordinatorLayout held as target. When the incoming insets differ from the
 * stored F0, it stores them, sets G0 to whether the inset value e() is positive, and updates
 * willNotDraw. It then requests a layout and returns the insets unchanged in every case.
 */
package app.firebase;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.c0_2;
import androidx.core.view.t1_2;
import androidx.core.view.u0_2;

import com.google.firebase.database.snapshot.k_2;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {

    public static WindowInsetsHandler instance;
    /**
     * Not final, unlike the sibling listeners, so it can be reassigned after construction.
     */
    public Object target;

    public static WindowInsetsHandler getInstance() {
        if (instance == null) {
            synchronized (WindowInsetsHandler.class) {
                if (instance == null) {
                    instance = new WindowInsetsHandler(0);
                }
            }
        }
        return instance;
    }

    /**
     * Mode 2 takes the shared k_2.Y value; any other mode, including 0 from getInstance, gets a
     * new PublishSubject.
     */
    public WindowInsetsHandler(final int mode) {
        if (mode != 2) {
            target = PublishSubject.create();
            return;
        }
        target = k_2.Y;
    }

    public WindowInsetsHandler(final Object target) {
        this.target = target;
    }

    @Override
    public final t1_2 onApplyWindowInsets(final View view, final t1_2 insets) {
        final CoordinatorLayout coordinator = (CoordinatorLayout) target;
        boolean willNotDraw;
        // When e0.a_2.a reports the stored F0 and the new insets as matching, nothing is updated
        // and no layout is requested.
        if (!e0.a_2.a(coordinator.F0, insets)) {
            coordinator.F0 = insets;
            boolean hasInsets;
            // G0 is true only for non-null insets whose e() is above 0; for example, e() of 0
            // gives false.
            if (insets != null && insets.e() > 0) {
                hasInsets = true;
            } else {
                hasInsets = false;
            }

            coordinator.G0 = hasInsets;
            // The coordinator skips drawing only when it has neither insets to draw nor a
            // background.
            if (!hasInsets && coordinator.getBackground() == null) {
                willNotDraw = true;
            } else {
                willNotDraw = false;
            }

            coordinator.setWillNotDraw(willNotDraw);
            if (!insets.a.m()) {
                int index = 0;
                for (int count = coordinator.getChildCount(); index < count; ++index) {
                    View child = coordinator.getChildAt(index);
                    WeakHashMap viewMap = u0_2.a;
                    if (c0_2.b(child) && ((w.c_2) child.getLayoutParams()).a != null && insets.a.m()) {
                        break;
                    }
                }
            }

            // A layout is requested after each change so the new F0 and G0 are used in the next
            // pass.
            coordinator.requestLayout();
            return insets;
        }

        return insets;
    }

}
