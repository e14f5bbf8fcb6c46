// Stand-in for the JavaScript engine Pendo's SDK embeds (Pendo is not served by any registry):
// the adapter's action that runs a script.
package external.sdk.pendo.io.mozilla.javascript;

public final class JavaAdapter {
    private JavaAdapter() {
    }

    /** Runs script in context. */
    public static Object a(Script script, Context context) {
        return script.exec(context);
    }
}
