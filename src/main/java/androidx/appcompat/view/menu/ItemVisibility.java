package androidx.appcompat.view.menu;

/** Reaches appcompat's package-private menu update for the app's merged action-provider visibility listener. */
public final class ItemVisibility {
    private ItemVisibility() {
    }

    /** The item's action provider was shown or hidden: its menu recomputes its visible items. */
    public static void changed(MenuItemImpl item) {
        item.mMenu.onItemVisibleChanged(item);
    }
}
