package com.oblalin.aurora.recognition_hub.profile_awards.ui

import com.oblalin.aurora.recognition_hub.base.BaseFragment

/** The award screen's filter page; while it shows, Back restores the screen's top bar. */
class ProfileAwardFiltersFragment : BaseFragment()
