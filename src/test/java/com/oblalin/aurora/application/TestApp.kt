package com.oblalin.aurora.application

/**
 * The app as the Robolectric tests run it (Robolectric picks Test + the manifest's application class):
 * Retrofit hands its replies to the main thread, as on a device. Retrofit decides that once per sandbox,
 * by whether the VM says it is Dalvik, so its platform is settled here under that name, before any app code.
 */
class TestApp : App() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            retrofit2.Retrofit.Builder()
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        super.onCreate()
    }
}
