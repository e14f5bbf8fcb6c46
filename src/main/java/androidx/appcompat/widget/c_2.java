package androidx.appcompat.widget;

import android.app.Dialog;
import android.view.View;

/** Click listeners R8 merged into one class, told apart by kind: 14 closes the social campaign shared dialog (target); 21 hands a
 * file listing row's file (target) to its FilesAdapter's (owner) click listener. */
public final class c_2 implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object target;

    public c_2(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 14:
                ((Dialog) target).dismiss();
                return;
            case 21:
                files.listing.FilesAdapter adapter = (files.listing.FilesAdapter) owner;
                if (adapter.clickListener != null) adapter.clickListener.onItemClick((files.model.FileItem) target);
                return;
            default:
        }
    }
}
