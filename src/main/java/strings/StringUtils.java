package strings;

/** String helpers that R8 gathered here. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The cast R8 left of a typed loop variable: hands the value on as it is. */
    public static Object requireCast(Object value) {
        return value;
    }

    /** The null check of a lambda's parameter: a null value throws NullPointerException. */
    public static void checkValue(Object value) {
        if (value == null) throw new NullPointerException("value");
    }

    /** A builder holding first then second, for a log line to be continued. */
    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** A builder holding prefix, name and separator, for a header line whose value follows. */
    public static StringBuilder buildHeaderLine(String prefix, String name, String separator) {
        return new StringBuilder().append(prefix).append(name).append(separator);
    }

    public static String buildLengthSuffix(String prefix, String length, String suffix) {
        return prefix + length + suffix;
    }

    /** A builder that starts with [first]. */
    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }

    public static String concatInt(String first, int second) {
        return first + second;
    }
}
