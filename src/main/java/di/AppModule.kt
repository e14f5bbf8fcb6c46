package di

import dagger.Module

/** The networking module; kind tells which backend's services it is made for. */
@Module
class AppModule(@JvmField val kind: Int) {
    constructor() : this(0)
}
