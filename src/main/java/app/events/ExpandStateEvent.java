package app.events;

/** Posted on the bus when an expandable text is shown in full or collapsed. */
public final class ExpandStateEvent {
    public int state;
    public boolean expanded;
}
