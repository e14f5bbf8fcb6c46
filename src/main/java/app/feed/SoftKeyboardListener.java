/*
 * Reports soft keyboard show and hide changes to a KeyboardUtils toggle listener. attach keeps at
 * most one SoftKeyboardListener per toggle listener in a static map and detaches the old instance
 * first. Each instance watches global layouts of the activity's root content view. It treats a gap
 * of more than 200 dp between the root height and the visible frame as an open keyboard, and calls
 * back only when that state changes. The map entry is removed when the content view leaves its
 * window.
 */
package app.feed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.oblalin.aurora.sfcore.utils.KeyboardUtils;

import java.util.HashMap;

public final class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Shared across activities; registering the same toggle listener again replaces its old entry.
     */
    public static final HashMap<KeyboardUtils.SoftKeyboardToggleListener, SoftKeyboardListener> listeners = new HashMap<>();
    public final float density;
    /**
     * Null until the first report, so the first layout with a listener set always reports a state.
     */
    public Boolean lastVisible = null;
    public KeyboardUtils.SoftKeyboardToggleListener listener;
    public final View rootView;

    public SoftKeyboardListener(Activity activity, KeyboardUtils.SoftKeyboardToggleListener softKeyboardToggleListener) {
        this.listener = softKeyboardToggleListener;
        // First child of android.R.id.content, so the activity's content view must already be set
        // before construction.
        this.rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The entry is dropped once the content leaves its window, so the activity can be released.
        this.rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                KeyboardUtils.SoftKeyboardToggleListener key = SoftKeyboardListener.this.listener;
                // Removes the entry only if it still points at this instance, so a newer attach
                // for the same listener is not dropped.
                if (key != null && listeners.get(key) == SoftKeyboardListener.this) {
                    listeners.remove(key);
                }
            }
        });
        // Used in onGlobalLayout to convert the pixel gap to dp.
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public static void attach(Activity activity, KeyboardUtils.SoftKeyboardToggleListener softKeyboardToggleListener) {
        HashMap<KeyboardUtils.SoftKeyboardToggleListener, SoftKeyboardListener> hashMap = listeners;
        if (hashMap.containsKey(softKeyboardToggleListener)) {
            SoftKeyboardListener softKeyboardListener = hashMap.get(softKeyboardToggleListener);
            // Clearing listener stops the old instance from reporting, even if a layout pass still
            // reaches it.
            softKeyboardListener.listener = null;
            softKeyboardListener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(softKeyboardListener);
            hashMap.remove(softKeyboardToggleListener);
        }
        hashMap.put(softKeyboardToggleListener, new SoftKeyboardListener(activity, softKeyboardToggleListener));
    }

    public static void hideKeyboard(View view) {
        // "input_method" is Context.INPUT_METHOD_SERVICE; a null manager leaves nothing to hide.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean z;
        Rect rect = new Rect();
        this.rootView.getWindowVisibleDisplayFrame(rect);
        // With density 2.0, a 2000 px root and a 1300 px visible frame, the gap is 350 dp, above
        // 200, so the keyboard counts as shown.
        if (((this.rootView.getRootView().getHeight() - (rect.bottom - rect.top)) / this.density) > 200.0f) {
            z = true;
        } else {
            z = false;
        }
        KeyboardUtils.SoftKeyboardToggleListener softKeyboardToggleListener = this.listener;
        if (softKeyboardToggleListener != null && (this.lastVisible == null || z != this.lastVisible.booleanValue())) {
            this.lastVisible = Boolean.valueOf(z);
            softKeyboardToggleListener.onToggleSoftKeyboard(z);
        }
    }
}
