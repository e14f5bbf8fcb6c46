package app.flow

/** The profile awards screens' view model, as x0_2 names it. */
typealias FlowViewModel = viewmodel.ProfileAwardViewModel
