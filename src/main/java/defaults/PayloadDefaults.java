package defaults;

/** The defaults a JSON payload holder starts from (FeedDialogs variant 9). */
public enum PayloadDefaults {
    DEFAULT
}
