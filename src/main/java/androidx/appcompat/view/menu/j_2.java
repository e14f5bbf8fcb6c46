package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A cascading menu popup as its hover listener sees it: the handler that defers submenu changes and the menus now shown, outermost first. */
public class j_2 {
    public final Handler f0 = new Handler(Looper.getMainLooper());
    public final List<i_2> x0 = new ArrayList<>();
}
