package p3

/** The survey component's scheduler provider: the app's one (io and ui schedulers). */
typealias AppSchedulerProvider = com.google.firebase.iid.f0_2
