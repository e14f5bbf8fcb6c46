package com.oblalin.aurora.commons.model.company_values

/** Company values (type 1) and expertise (type 2) share the award label lists and sheets. */
interface ICompanyValueAndExpertise {
    fun getTypeOfObject(): Int
}
