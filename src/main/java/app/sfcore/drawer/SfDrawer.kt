package app.sfcore.drawer

/** The b1 drawer's holders and profile taps: the same as the b2 ones. */
typealias SfAppVersionViewHolder = app.navigation.drawer.AppVersionViewHolder
typealias SfEmptyViewHolder = app.navigation.drawer.EmptyViewHolder
typealias SfFooterViewHolder = app.navigation.drawer.FooterViewHolder
typealias SfListRowViewHolder = app.navigation.drawer.ListRowViewHolder
typealias SfProfileViewHolder = app.navigation.drawer.ProfileViewHolder
typealias SfProfileClickListener = app.navigation.drawer.ProfileClickListener
