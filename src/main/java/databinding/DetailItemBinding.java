/*
 * Binds a SearchItem to the detail_item row and shows only its title: setItem stores the item and
 * signals a change, and bind copies the title into the single text view.
 */
package databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.oblalin.aurora.commons.database.core.tables.Recent_search;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;
import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.Picasso;
import model.SearchItem;

/** Data binding of layout/detail_item. */
public class DetailItemBinding extends SearchRowBinding {
    private final TextView text;
    private SearchItem item;
    public SearchItem getItem() { return item; }
    public void setItem(SearchItem item) { this.item = item; changed(); }
    private DetailItemBinding(View root) {
        super(root);
        // mapBindings collects 2 views; index 1 is the title text and index 0 is not kept.
        Object[] views = mapBindings(null, root, 2, null, null);
        text = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    public static DetailItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new DetailItemBinding(root);
    }

    @Override
    void bind() {
        // A null item clears the text instead of leaving the previous title, which matters when a
        // row view is reused for another item.
        text.setText(item == null ? null : item.getTitle());
    }
}
