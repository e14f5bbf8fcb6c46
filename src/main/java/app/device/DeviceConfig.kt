package app.device

import android.content.Context
import android.widget.Toast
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

    /** Adds [fragment] to [containerId] under [tag] and on the back stack; a null fragment adds nothing. */
    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment?, containerId: Int, tag: String) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss()
    }

    /** Removes the fragment added under [tag], if there is one. */
    @JvmStatic
    fun removeFragment(activity: FragmentActivity, tag: String) {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag) ?: return
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    @JvmStatic
    fun showFragment(activity: FragmentActivity, fragment: Fragment?) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
    }

    @JvmStatic
    fun hideFragment(activity: FragmentActivity, fragment: Fragment?) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
    }

    @JvmStatic
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}
