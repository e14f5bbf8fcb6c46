// Stand-in for Pendo's in-app guide SDK (not served by any registry): the members the app's merged code calls.
package sdk.pendo.io.actions;

/** A command run by a guide; handled once it has been carried out. */
public class PendoCommand {
    public String action;
    public boolean handled;
}
