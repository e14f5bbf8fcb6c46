package callbacks

import android.view.ViewTreeObserver
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment

/** Keeps the message being typed in sight when the keyboard resizes the personalize screen ([kind] 0). */
class GlobalLayoutCallback(private val fragment: PersonalizeAwardFragment, private val kind: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val binding = fragment.binding
        if (kind == 0 && binding.messageInput.hasFocus()) {
            binding.scrollView.smoothScrollTo(0, binding.messageInput.bottom)
        }
    }
}
