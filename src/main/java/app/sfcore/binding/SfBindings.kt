package app.sfcore.binding

/** The b1 drawer's rows: the same bindings as the b2 ones, over their sf_ layouts. */
typealias SfEmptyViewBinding = app.binding.EmptyViewBinding
typealias SfListViewItemRowBinding = app.binding.ListViewItemRowBinding
typealias SfNavigationDrawerFooterAppVersionBinding = app.binding.NavigationDrawerFooterAppVersionBinding
typealias SfNavigationDrawerFooterBinding = app.binding.NavigationDrawerFooterBinding
typealias SfNavigationDrawerProfileBinding = app.binding.NavigationDrawerProfileBinding
