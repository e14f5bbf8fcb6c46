// Stand-in for the JavaScript engine Pendo's SDK embeds (Pendo is not served by any registry):
// the context a script runs in.
package external.sdk.pendo.io.mozilla.javascript;

public class Context {
}
