/*
 * Shows a list of pages, one PageItem title per row, in the platform one-line layout. The adapter
 * holds the list it is given as is, without copying it, so edits the owner makes to that list show
 * after the owner calls notify.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pages.PageItem;

/** The pages of one site category, one title per row. */
public class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.Holder> {
    /**
     * The list is typed List<?>, so each entry is cast to PageItem when bound; an entry of any
     * other type throws ClassCastException.
     */
    private final List<?> pages;
    private final Context context;
    public final String siteId;
    public final String categoryId;
    /** The next page's token of the listing; -1 when there is none. */
    public int nextPageToken;

    public PagesAdapter(List<?> pages, Context context, RecyclerView recyclerView, String siteId, String categoryId) {
        this.pages = pages;
        this.context = context;
        this.siteId = siteId;
        this.categoryId = categoryId;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the constructor's context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // A null title leaves the row's text empty.
        holder.title.setText(((PageItem) pages.get(position)).getTitle());
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
        }
    }
}
