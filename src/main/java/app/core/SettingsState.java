package app.core;

/**
 * Mutable settings holder; strings start empty, count starts at zero.
 */
public final class SettingsState {
    public String title = "";
    public String description = "";
    public Integer count = 0;
    public String label = "";
    public boolean enabled;
    public boolean active;
    public boolean connected;
    public boolean dirty;
    public boolean hasError;
    /** A request to open the profile of the person with this id. */
    public boolean openProfile;
    public String id = "";
    /** The list position of the item the request is about. */
    public int position;
    /** A request to open the comments of the item with this id. */
    public boolean openComments;
    /** A request to open the give-recognition screen. */
    public boolean giveRecognition;
    /** A request to open the topic named by label. */
    public boolean openTopic;
}
