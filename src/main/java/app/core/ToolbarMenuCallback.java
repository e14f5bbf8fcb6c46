/*
 * Acts as a menu callback for a Toolbar and, separately, as a listen provider for an m_2,
 * depending on what target holds; each method casts it. Item selection and mode changes go to the
 * toolbar's n2 callback when one is set, with the menu providers in f1 asked to prepare the menu
 * first. startListening hands the request to the scheduler at the m_2's h.e, and stopListening
 * does nothing.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;

import com.google.firebase.database.connection.ListenHashProvider;
import com.google.firebase.database.core.SyncTree;
import com.google.firebase.database.core.Tag;
import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.view.QuerySpec;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuCallback implements MenuBuilder.Callback,
        SyncTree.ListenProvider {

    public static ToolbarMenuCallback instance;
    public final Object target;

    public ToolbarMenuCallback(Object target) {
        this.target = target;
    }

    public ToolbarMenuCallback() {
        this.target = PublishSubject.create();
    }

    public static ToolbarMenuCallback getInstance() {
        if (instance == null) {
            synchronized (ToolbarMenuCallback.class) {
                if (instance == null) {
                    instance = new ToolbarMenuCallback();
                }
            }
        }
        return instance;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns false when n2 is null, otherwise whatever n2 returns.
        return ((Toolbar) target).n2 != null && ((Toolbar) target).n2.onMenuItemSelected(menu, item);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) this.target;
        androidx.appcompat.widget.p_2 presenter = toolbar.f_2.L0;
        // Menu providers are only asked to prepare while the overflow menu is not showing
        if (!(presenter != null && presenter.c())) {
            for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.f1.b) {
                provider.onPrepareMenu(menu);
            }
        }
        // Runs after the provider loop, whether or not the loop ran.
        if (toolbar.n2 != null) {
            toolbar.n2.onMenuModeChange(menu);
        }
    }

    @Override
    public final void startListening(QuerySpec query, Tag tag,
            ListenHashProvider hash, SyncTree.CompletionListener onComplete) {
        m_2 tree = ((m_2) this.target);
        // The tag and hash are not passed on; only this object, the query and the completion
        // listener go into the d0.a_2 task handed to scheduleNow.
        tree.h.e.scheduleNow(
                new d0.a_2(24, this, query, onComplete));
    }

    @Override
    public final void stopListening(QuerySpec query, Tag tag) {}
}
