// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.o8;

import sdk.pendo.io.t6.a_2;

/** Keeps the last setting pushed from the server. */
public class c_2 {
    public a_2 setting;

    public static void a(c_2 holder, a_2 setting) { holder.setting = setting; }
}
