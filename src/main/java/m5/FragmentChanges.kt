package m5

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.simpplr.cb.softbanksbgi.R

/** Shows [fragment] in the activity's fragment_container in place of the current one, off the back stack. */
fun FragmentActivity.changeFragment(fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment, tag)
        .commitAllowingStateLoss()
}
