package com.google.firebase.database.core;

/** Stand-in for the Realtime Database SDK's event raiser (the SDK is not served by Maven Central): events run on its target, by default at once. */
public final class e_2 {
    public EventTarget b = Runnable::run;

    /** Makes sure the raiser can take events; the stand-in's target always can. */
    public void f() {
    }
}
