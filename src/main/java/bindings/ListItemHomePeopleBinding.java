/*
 * The people tile's views, cast from the slots PlainBinding maps from the layout's tagged views.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Layout list_item_home_people_content, a people tile: binding_1 title, binding_2 the people. */
public class ListItemHomePeopleBinding extends PlainBinding {
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public ListItemHomePeopleBinding(DataBindingComponent component, View root) {
        // Count 3 yields slots 0 to 2; only slots 1 and 2 are read here.
        super(component, root, 3);
        titleText = (TextView) views[1];
        recyclerView = (RecyclerView) views[2];
    }
}
