package common

import android.content.Context
import android.widget.Toast

/** Short or long toasts of a string resource; nothing shows without a context. */
class ToastHelper {
    fun showToast(messageResId: Int, context: Context?, longDuration: Boolean) {
        context ?: return
        Toast.makeText(context, messageResId, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
