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
}
