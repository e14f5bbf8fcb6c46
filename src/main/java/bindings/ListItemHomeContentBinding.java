package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import models.ShowAllData;

/**
 * Layout list_item_home_content, a home tile: binding_1 title, binding_2 "show all", binding_3 the tile's list,
 * binding_4 the divider over the bottom "show all" (binding_5). "Show all" shows while the tile holds more items
 * than it shows (the span count) and hands the tile's show-all data to the callback.
 */
public class ListItemHomeContentBinding extends PlainBinding {
    public final TextView titleText;
    public final TextView txtShowAll;
    public final RecyclerView recyclerView;
    public final View view1;
    public final TextView txtShowAllBottom;
    private String title;
    private ShowAllData showAllData;
    private IRecyclerViewClickListener callback;
    private Integer itemCount;
    private int spanCount;

    public ListItemHomeContentBinding(DataBindingComponent component, View root) {
        super(component, root, 6);
        titleText = (TextView) views[1];
        txtShowAll = (TextView) views[2];
        recyclerView = (RecyclerView) views[3];
        view1 = (View) views[4];
        txtShowAllBottom = (TextView) views[5];
        View.OnClickListener showAll = v -> { if (callback != null) callback.onItemClick(showAllData); };
        txtShowAll.setOnClickListener(showAll);
        txtShowAllBottom.setOnClickListener(showAll);
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; titleText.setText(title); }
    public void setShowAllData(ShowAllData data) { showAllData = data; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; }
    public void setItemCount(Integer count) { itemCount = count; updateShowAll(); }
    public void setSpanCount(int count) { spanCount = count; updateShowAll(); }

    private void updateShowAll() {
        txtShowAll.setVisibility(itemCount != null && itemCount > spanCount ? View.VISIBLE : View.GONE);
    }
}
