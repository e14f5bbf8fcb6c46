package app.hub

/** The recognition hub's view model (its award items, nominations and activity), under the name the hub's lambdas use. */
typealias DraleLorViewModel = viewmodel.GiveAwardViewModel
