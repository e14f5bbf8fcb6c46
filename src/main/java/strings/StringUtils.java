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

    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }
}
