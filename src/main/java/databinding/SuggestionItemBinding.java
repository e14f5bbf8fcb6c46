/*
 * Binds a search suggestion row. Setting the item or the click callback records a change, and bind
 * writes the item's title into the row's text view and passes the item and callback to the shared
 * click binding.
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

/** Data binding of layout/suggestion_item. */
public class SuggestionItemBinding extends SearchRowBinding {
    private final TextView text;
    private SearchItem item;
    public SearchItem getItem() { return item; }
    public void setItem(SearchItem item) { this.item = item; changed(); }
    private IRecyclerViewClickListener callback;
    public IRecyclerViewClickListener getCallback() { return callback; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; changed(); }
    private SuggestionItemBinding(View root) {
        super(root);
        Object[] views = mapBindings(null, root, 2, null, null);
        // Index 1 of the mapped views is taken as the row's text view, and the cast throws if the
        // layout maps another view type there.
        text = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    public static SuggestionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated against the parent without attaching it, so it gets layout
        // parameters from the parent, and it is added by hand only when asked.
        View root = inflater.inflate(R.layout.suggestion_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new SuggestionItemBinding(root);
    }

    @Override
    void bind() {
        // A null item clears the text instead of failing.
        text.setText(item == null ? null : item.getTitle());
        bindClick(callback, item);
    }
}
