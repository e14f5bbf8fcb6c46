package androidx.appcompat.view.menu;

import android.view.MenuItem;

/**
 * Runs a deferred hover of a cascading menu (kind 0): the menu shown after the hovered one closes, then the hovered
 * item, when enabled and holding a submenu, opens it without closing its own menu.
 */
public final class h_2 implements Runnable {
    private final int kind;
    private final Object owner;
    private final i_2 nextInfo;
    private final MenuItem item;
    private final MenuBuilder menu;

    public h_2(int kind, Object owner, i_2 nextInfo, MenuItem item, MenuBuilder menu) {
        this.kind = kind;
        this.owner = owner;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) nextInfo.b.close(false);
        if (item.isEnabled() && item.hasSubMenu()) menu.performItemAction(item, MenuBuilder.FLAG_PERFORM_NO_CLOSE);
    }
}
