package app.upload

import io.reactivex.ObservableEmitter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Emits the upload key's reply text, or an error with the reply's message ("Genric" when none). */
class UploadKeyCallback(val type: Int, val repository: UploadKeyRepository, val emitter: ObservableEmitter<Any>) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val text = response.body()?.string()
        if (response.isSuccessful && text != null) emitter.onNext(text)
        else emitter.onError(Throwable(response.message().ifEmpty { "Genric" }))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) = emitter.onError(t)
}
