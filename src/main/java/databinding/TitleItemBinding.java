/*
 * Binds a row that shows a recent search. Setting the stored search or the click callback records
 * a change, and bind puts the search's title in the public title view and passes the search and
 * callback to the shared click binding.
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

/** Data binding of layout/title_item. */
public class TitleItemBinding extends SearchRowBinding {
    public final TextView title;
    private Recent_search titleItem;
    public Recent_search getTitleItem() { return titleItem; }
    public void setTitleItem(Recent_search titleItem) { this.titleItem = titleItem; changed(); }
    private IRecyclerViewClickListener callback;
    public IRecyclerViewClickListener getCallback() { return callback; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; changed(); }
    private TitleItemBinding(View root) {
        super(root);
        Object[] views = mapBindings(null, root, 2, null, null);
        // The title view is read from the mapped views at index 1, as in the suggestion row.
        title = (TextView) views[1];
        setRootTag(root);
        invalidateAll();
    }

    public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_item, parent, false);
        // With attachToParent true the row is added at the end of the parent; with false the
        // caller must place it.
        if (attachToParent) parent.addView(root);
        return new TitleItemBinding(root);
    }

    @Override
    void bind() {
        // With no search set, the title is cleared.
        title.setText(titleItem == null ? null : titleItem.getTitle());
        bindClick(callback, titleItem);
    }
}
