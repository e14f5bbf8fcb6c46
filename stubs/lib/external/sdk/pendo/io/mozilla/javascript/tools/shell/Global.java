// Stand-in for the JavaScript engine Pendo's SDK embeds (Pendo is not served by any registry):
// the shell's global scope, set up once per context.
package external.sdk.pendo.io.mozilla.javascript.tools.shell;

import external.sdk.pendo.io.mozilla.javascript.Context;

public class Global {
    private Context initialized;

    /** Sets global up for context and gives it back. */
    public static Object a(Global global, Context context) {
        global.initialized = context;
        return global;
    }
}
