package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;

/** Layouts list_view_item_row and sf_list_view_item_row, a drawer item: binding_1 the row, binding_2 its icon, binding_3 its name. */
public class ListViewItemRowBinding extends PlainBinding {
    public final View rowLayout;
    public final ImageView imageviewPlaceHolder;
    public final TextView titleText;

    public ListViewItemRowBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        rowLayout = (View) views[1];
        imageviewPlaceHolder = (ImageView) views[2];
        titleText = (TextView) views[3];
    }
}
