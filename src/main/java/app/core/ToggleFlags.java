package app.core;

/**
 * Plain mutable holder of six flags, all false until set.
 */
public final class ToggleFlags {
    public boolean enabled;
    public boolean selected;
    public boolean checked;
    public boolean focused;
    public boolean hidden;
    public boolean expanded;
    /** Set on the event that tells the survey screens a survey was completed. */
    public boolean surveyCompleted;
    /** Set when the alert count changed, or the alert list became empty. */
    public boolean countChanged;
    public boolean listEmpty;
}
