package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Layout list_item_home_blank_view: the empty row of a tile with nothing to show. */
public class ListItemHomeBlankBinding extends PlainBinding {
    public ListItemHomeBlankBinding(DataBindingComponent component, View root) { super(component, root, 1); }
}
