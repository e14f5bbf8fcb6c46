/*
 * Binds one recent-search row: the entry's title goes into the text view, and a tap hands the
 * entry to the click callback. Each setter stores its value and calls changed, which marks the
 * binding dirty and schedules a rebind. The scheduled executeBindings then calls bind, which reads
 * only item and callback. Context is stored and triggers a rebind, but bind never uses it.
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

/** Data binding of layout/recent_search_item. */
public class RecentSearchItemBinding extends SearchRowBinding {
    private final TextView text;
    private Recent_search item;
    public Recent_search getItem() { return item; }
    public void setItem(Recent_search item) { this.item = item; changed(); }
    private Context context;
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; changed(); }
    private IRecyclerViewClickListener callback;
    public IRecyclerViewClickListener getCallback() { return callback; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; changed(); }
    private RecentSearchItemBinding(View root) {
        super(root);
        // Two slots are mapped, and slot 1 is the title text view.
        Object[] views = mapBindings(null, root, 2, null, null);
        text = (TextView) views[1];
        setRootTag(root);
        // Schedules a first bind, so a fresh row shows an empty title and no click listener until
        // its setters are called.
        invalidateAll();
    }

    public static RecentSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recent_search_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new RecentSearchItemBinding(root);
    }

    @Override
    void bind() {
        // A null item clears the text.
        text.setText(item == null ? null : item.getTitle());
        // Passing a null callback removes any click listener left from an earlier binding.
        bindClick(callback, item);
    }
}
