package j9

/** The survey component's networking module: the app's one. */
typealias AppModule = di.AppModule
