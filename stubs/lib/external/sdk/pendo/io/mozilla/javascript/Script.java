// Stand-in for the JavaScript engine Pendo's SDK embeds (Pendo is not served by any registry):
// a compiled script.
package external.sdk.pendo.io.mozilla.javascript;

public interface Script {
    /** Runs the script in context and gives its result. */
    Object exec(Context context);
}
