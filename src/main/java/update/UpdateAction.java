package update;

/** What the app does about a newer version; stored as its value. */
public enum UpdateAction {
    DoNothing(0);

    private final int value;

    UpdateAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
