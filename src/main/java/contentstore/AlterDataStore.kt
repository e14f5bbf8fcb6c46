package contentstore

import app.remote.ApiRequest

/** The b2 alert store. */
class AlterDataStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: AlterDataStore? = null
    }
}
