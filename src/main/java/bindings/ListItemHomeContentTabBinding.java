/*
 * Casts entries 1 to 6 of the base class's views array into the title, both tab areas, their
 * labels and the list. It also keeps a section id, a tab count and a click callback for the code
 * that fills the tile. Nothing here reacts to them: the setters only store the value, except
 * setTabTitle, which writes straight to the title view.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Layout list_item_home_content_tab, a tile of two content tabs: binding_1 title, binding_2 and binding_3 the
 * tabs (their labels binding_4, binding_5), binding_6 the list. [sectionId] names the shown section.
 */
public class ListItemHomeContentTabBinding extends PlainBinding {
    public final TextView titleText;
    public final View tab1;
    public final View tab2;
    public final TextView txtTab1;
    public final TextView txtTab2;
    public final RecyclerView recyclerView;
    private String sectionId;
    private int tabCount;
    /**
     * Stored only; no view in this binding is given it as a listener.
     */
    private IRecyclerViewClickListener callback;

    public ListItemHomeContentTabBinding(DataBindingComponent component, View root) {
        super(component, root, 7);
        titleText = (TextView) views[1];
        tab1 = (View) views[2];
        tab2 = (View) views[3];
        txtTab1 = (TextView) views[4];
        txtTab2 = (TextView) views[5];
        recyclerView = (RecyclerView) views[6];
    }

    public void setTabTitle(String title) { titleText.setText(title); }
    public String getSectionId() { return sectionId; }
    public void setSectionId(String sectionId) { this.sectionId = sectionId; }
    public int getTabCount() { return tabCount; }
    public void setTabCount(int count) { tabCount = count; }
    public IRecyclerViewClickListener getCallback() { return callback; }
    public void setCallback(IRecyclerViewClickListener callback) { this.callback = callback; }
}
