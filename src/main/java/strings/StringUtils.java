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


    public static String concatInt(String first, int second) {
        return first + second;
    }

    // the feed's post actions and link handling
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** The element n places from the end (1 is the last). */
    public static Object getFromEnd(java.util.List<?> list, int n) {
        return list.get(list.size() - n);
    }

    /** Shows the message for an error code on the screen (ERROR_INTERNETCONNECTION: no connection). */
    public static void showNetworkError(String code, android.app.Activity activity) {
        if (activity.isFinishing()) return;
        int message = "ERROR_INTERNETCONNECTION".equals(code) ? com.simpplr.cb.softbanksbgi.R.string.internet_fail : com.simpplr.cb.softbanksbgi.R.string.server_error_msg;
        new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(message).setPositiveButton(com.simpplr.cb.softbanksbgi.R.string.common_ok, null).show();
    }

    /** Whether [value] holds more than blanks. */
    public static boolean isNotBlankString(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
