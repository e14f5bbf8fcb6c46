package bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_list_item_site_about, the site dashboard's about tile: its title and text. */
class SiteAboutBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 1) {
    @JvmField val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    @JvmField val txtAbout: TextView = root.findViewById(R.id.txtAbout)
}
