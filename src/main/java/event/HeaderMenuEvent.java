package event;

/** Tells a b2 screen's header menu to show or hide (hidden) and whether it can be used (enabled). */
public final class HeaderMenuEvent {
    public boolean hidden;
    public boolean enabled;
}
