/*
 * Binds one search row that has an icon: it picks the image source, shows the entry's title and
 * hands the entry to the click callback on a tap. Each setter stores its value and calls changed,
 * which schedules a rebind. The pending executeBindings then runs bind. Image precedence: an
 * explicit icon wins, then a Picasso load of the entry's image address, and otherwise the image is
 * cleared.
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

/** Data binding of layout/search_icon_item. */
public class SearchIconItemBinding extends SearchRowBinding {
    private final ImageView image;
    private final TextView text;
    private Recent_search item;
    public Recent_search getItem() { return item; }
    public void setItem(Recent_search item) { this.item = item; changed(); }
    private Picasso picasso;
    public Picasso getPicasso() { return picasso; }
    public void setPicasso(Picasso picasso) { this.picasso = picasso; changed(); }
    private IRecyclerViewClickListener callback;
    public IRecyclerViewClickListener getCallback() { return callback; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; changed(); }
    private Drawable icon;
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; changed(); }
    private SearchIconItemBinding(View root) {
        super(root);
        // Three slots are mapped: slot 1 is the image and slot 2 is the title.
        Object[] views = mapBindings(null, root, 3, null, null);
        image = (ImageView) views[1];
        text = (TextView) views[2];
        setRootTag(root);
        // Queues a first bind, so the row starts with no image, no text and no listener until it
        // is configured.
        invalidateAll();
    }

    public static SearchIconItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_icon_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new SearchIconItemBinding(root);
    }

    @Override
    void bind() {
        // A set icon skips Picasso entirely. With no icon, a Picasso instance, a non-null item and
        // a non-empty image address, the address is loaded. For example, an icon of null with an
        // image of "" falls through to the clearing branch.
        if (icon != null) image.setImageDrawable(icon);
        else if (picasso != null && item != null && item.getImg() != null && !item.getImg().isEmpty()) picasso.load(item.getImg()).into(image);
        else {
            // Cancelling any earlier Picasso request for this view stops it from landing on a
            // recycled row after the image is cleared.
            if (picasso != null) picasso.cancelRequest(image);
            image.setImageDrawable(null);
        }
        // A null item clears the title.
        text.setText(item == null ? null : item.getTitle());
        // A null callback removes the row's click listener.
        bindClick(callback, item);
    }
}
