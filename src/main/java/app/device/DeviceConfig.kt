package app.device

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.simpplr.cb.softbanksbgi.R

object DeviceConfig {
    /** Shows [fragment] in the activity's fragment_container on top of the current one; back returns to it. */
    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }
}
