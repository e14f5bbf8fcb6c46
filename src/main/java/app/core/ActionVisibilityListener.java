package app.core;

import androidx.appcompat.view.menu.p_2;
import androidx.core.view.ActionProvider;

import com.google.firebase.database.core.m_2;
import com.google.firebase.database.core.utilities.Tree;

import io.reactivex.subjects.PublishSubject;

/**
 * Reacts to action provider visibility changes and visits tree nodes. Each callback casts target
 * to a different type.
 */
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
                if (instance == null) {
                    instance = new ActionVisibilityListener();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        p_2 item = (p_2) this.target;

        // isVisible is not consulted, so showing and hiding both set h before calling p(true).
        item.n.h = true;
        item.n.p(true);
    }

    /**
     * @param node  tree node visited
     */
    @Override
    public final void visitTree(Tree node) {
        ((m_2) this.target).j(node);
    }
}
