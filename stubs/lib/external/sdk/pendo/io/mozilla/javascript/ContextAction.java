// Stand-in for the JavaScript engine Pendo's SDK embeds (Pendo is not served by any registry):
// an action run within a context.
package external.sdk.pendo.io.mozilla.javascript;

public interface ContextAction {
    Object run(Context context);
}
