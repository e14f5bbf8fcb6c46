package fields;

/** One field of a profile: its label and its value. */
public class ProfileField {
    private final String label;
    private final String value;

    public ProfileField(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() { return label; }
    public String getValue() { return value; }
}
