/*
 * Shows a mixed list of company values and expertise, each row as an icon and a name. setData
 * copies the given entries into the adapter's own list and redraws every row. For each position,
 * onBindViewHolder uses getTypeOfObject to choose the concrete item type and its icon.
 */
package dorlaza

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CompanyValueItemBinding
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

class DorlaZaAdapter : RecyclerView.Adapter<CompanyValueViewHolder>(),
    BindableAdapter<ArrayList<ICompanyValueAndExpertise?>> {
    /**
     * The adapter's own copy of the entries, so adding or removing items in the caller's list has
     * no effect until setData runs again.
     */
    private val items = ArrayList<ICompanyValueAndExpertise?>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyValueViewHolder {
        val binding: CompanyValueItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.experties_company_values_item, parent,
            false, null
        )
        return CompanyValueViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CompanyValueViewHolder, position: Int) {
        // Type 1 means a CompanyValueItem, and every other type is treated as an ExpertiseItem,
        // each with its matching icon.
        val isCompanyValue = items[position]?.getTypeOfObject() == 1
        val binding = holder.binding
        var name = ""
        if (isCompanyValue) {
            // A null name is shown as an empty label.
            name = (items[position] as CompanyValueItem).name ?: ""
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.iconImage.context, R.drawable.company_values_thick))
        } else {
            name = (items[position] as ExpertiseItem).name ?: ""
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.iconImage.context, R.drawable.expertise_thick))
        }
        binding.nameText.text = name
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setData(data: ArrayList<ICompanyValueAndExpertise?>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
