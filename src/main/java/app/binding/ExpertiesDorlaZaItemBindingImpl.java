/*
 * Casts a values item's two tagged views, icon then name, into CompanyValueItemBinding and
 * releases their tags. It accepts no variables, so a binding pass never changes either view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Layout experties_company_values_item: views binding_1 (icon) and binding_2 (name); no variables. */
public class ExpertiesDorlaZaItemBindingImpl extends CompanyValueItemBinding {

    public ExpertiesDorlaZaItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    /**
     * bindings[0] is used without a null check, so mapBindings must have put the root in slot 0,
     * or construction throws.
     */
    private ExpertiesDorlaZaItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        iconImage.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
