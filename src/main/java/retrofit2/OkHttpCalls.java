package retrofit2;

import java.io.IOException;

/** Reaches OkHttpCall's reply conversion, which Retrofit keeps to its own package. */
public final class OkHttpCalls {
    public static <T> Response<T> parseResponse(Call<T> call, okhttp3.Response rawResponse) throws IOException {
        return ((OkHttpCall<T>) call).parseResponse(rawResponse);
    }
}
