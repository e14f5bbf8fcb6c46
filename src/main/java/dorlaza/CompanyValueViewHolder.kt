/*
 * Holds one inflated company-value or expertise row binding for reuse.
 */
package dorlaza

import androidx.recyclerview.widget.RecyclerView
import app.binding.CompanyValueItemBinding

class CompanyValueViewHolder(val binding: CompanyValueItemBinding) : RecyclerView.ViewHolder(binding.root)
