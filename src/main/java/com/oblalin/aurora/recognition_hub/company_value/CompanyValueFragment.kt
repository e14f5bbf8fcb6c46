package com.oblalin.aurora.recognition_hub.company_value

import com.oblalin.aurora.recognition_hub.base.BaseFragment

/** The recognition hub's company values to pick from; its view model comes through x0_2 kind 6. */
class CompanyValueFragment : BaseFragment()
