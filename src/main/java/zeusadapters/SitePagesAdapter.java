/*
 * Passes its pages, context, list, site id and category id straight to PagesAdapter and adds no
 * behaviour of its own.
 */
package zeusadapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The pages of one site category (backend type 2). */
public class SitePagesAdapter extends adapters.PagesAdapter {
    public SitePagesAdapter(List<?> pages, Context context, RecyclerView recyclerView, String siteId, String categoryId) {
        super(pages, context, recyclerView, siteId, categoryId);
    }
}
