/*
 * A checked exception whose message carries the status of a failed Retrofit response: code 404
 * with message "Not Found" gives "HTTP 404 Not Found".
 */
package rxadapter;

import retrofit2.Response;

public final class HttpException extends Exception {

    public HttpException(Response response) {
        super(formatException(response));
        okhttp3.Response raw = response.raw();
        int code = raw.code();
        String message = raw.message();
    }

    private static String formatException(Response response) {
        // This check runs inside the super call, before the constructor body reads the response.
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        okhttp3.Response raw = response.raw();
        int code = raw.code();
        String message = raw.message();
        StringBuilder builder = new StringBuilder();
        builder.append("HTTP ");
        builder.append(code);
        builder.append(" ");
        builder.append(message);
        return builder.toString();
    }
}
