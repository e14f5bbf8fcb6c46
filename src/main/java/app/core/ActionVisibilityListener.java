/*
 * Adapts one held object to two callback interfaces: a visibility change is passed on as a
 * menu-item change through ItemVisibility.changed, and a tree visit is forwarded to the held
 * object's j method. Which callback may be used depends on what was put into target, since each
 * one casts it. getInstance lazily builds one shared instance around a new PublishSubject.
 */
package app.core;

import androidx.appcompat.view.menu.ItemVisibility;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.ActionProvider;

import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.utilities.Tree;

import io.reactivex.subjects.PublishSubject;

public final class ActionVisibilityListener implements ActionProvider.VisibilityListener,
        Tree.TreeVisitor {

    public static ActionVisibilityListener instance;
    public final Object target;

    public ActionVisibilityListener(Object target) {
        this.target = target;
    }

    public ActionVisibilityListener() {
        this.target = PublishSubject.create();
    }

    public static ActionVisibilityListener getInstance() {
        if (instance == null) {
            synchronized (ActionVisibilityListener.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from replacing the instance another thread just made.
                if (instance == null) {
                    instance = new ActionVisibilityListener();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        MenuItemImpl item = (MenuItemImpl) this.target;

        // isVisible is not consulted: showing and hiding both mark the menu's visible items stale.
        ItemVisibility.changed(item);
    }

    /**
     * @param node  tree node visited
     */
    @Override
    public final void visitTree(Tree node) {
        ((m_2) this.target).j(node);
    }
}
