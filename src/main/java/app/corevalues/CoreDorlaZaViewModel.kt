package app.corevalues

/** The company values list's view model, as x0_2 names it for the b1 company values screen. */
typealias CoreDorlaZaViewModel = app.values.DorlaZaViewModel
