/*
 * Turns menu hover events into a delayed action: entering an item clears pending work on the
 * helper's f0 and schedules an h_2 runnable 200 ms later, tagged with the menu, while leaving the
 * item cancels only what was tagged with that menu. The class also forwards tree visits to an m_2
 * and, when built by getInstance, publishes ToggleFlags through a PublishSubject; each method
 * casts target to the type it needs.
 */
package app.core;

import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.j_2;
import androidx.appcompat.widget.MenuItemHoverListener;

import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.utilities.Tree;

import io.reactivex.subjects.PublishSubject;

public final class MenuHoverListener implements MenuItemHoverListener, Tree.TreeVisitor {

    public static MenuHoverListener instance;
    public final Object target;

    public MenuHoverListener(Object target) {
        this.target = target;
    }

    public MenuHoverListener() {
        this.target = PublishSubject.create();
    }

    public static MenuHoverListener getInstance() {
        if (instance == null) {
            synchronized (MenuHoverListener.class) {
                if (instance == null) {
                    instance = new MenuHoverListener();
                }
            }
        }
        return instance;
    }

    /**
     * Works only on an instance whose target is a PublishSubject, such as the one getInstance
     * makes; subscribers present at the call receive t.
     */
    public final void publish(ToggleFlags t) {
        ((PublishSubject<ToggleFlags>) target).onNext(t);
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        final j_2 menuHelper = (j_2) target;
        menuHelper.f0.removeCallbacksAndMessages(null);
        // Find the menu item cached info for the given menu
        final int menuIndex = menuHelper.x0.size();
        // Linear search for the cached entry whose b is this menu; with x0 of size 3 and a match
        // at index 1, nextInfo is entry 2, while a match at index 2 gives null.
        int i = 0;
        for (; i < menuIndex; i++) {
            if (menu == menuHelper.x0.get(i).b) {
                break;
            }
        }

        if (i == menuIndex) {
            return;
        }

        final i_2 nextInfo = i + 1 < menuHelper.x0.size()
                ? menuHelper.x0.get(i + 1)
                : null;
        final Runnable runnable = new h_2(0, this, nextInfo, item, menu);
        final long uptime = SystemClock.uptimeMillis() + 200L;
        menuHelper.f0.postAtTime(runnable, menu, uptime);
    }

    /**
     * @param node  tree node visited
     */
    @Override
    public final void visitTree(Tree node) {
        ((m_2) this.target).l(node);
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        j_2 menuHelper = (j_2) target;
        menuHelper.f0.removeCallbacksAndMessages(menu);
    }
}
