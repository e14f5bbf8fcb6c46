package loaders

import androidx.arch.core.util.Function
import app.viewmodel.AlterDataViewModel
import java.util.WeakHashMap
import okhttp3.RequestBody.Companion.toRequestBody

/** Runs a list screen's request on its view model's repository; [kind] 12: the alerts of an AlterDataViewModel. */
class ListLoaderFunction(private val target: Any, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val viewModel = target as AlterDataViewModel
        val request = input as AlterDataViewModel.Request
        val query = WeakHashMap<String, String>()
        request.hashMap?.forEach { (key, value) -> query[key] = value.toString() }
        return viewModel.repository!!.execute("", query, "".toRequestBody())
    }
}
