/*
 * Extension properties that look up onboarding_fragment_new's views each time they are read.
 * requireView throws when the fragment has no view, so they can be read only while its view
 * exists.
 */
package kotlinx.android.synthetic.main.onboarding_fragment_new

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.simpplr.cb.softbanksbgi.R

// The views of layout onboarding_fragment_new, as the retired Kotlin synthetics exposed them.
val Fragment.tvOnboardingTitle: TextView get() = requireView().findViewById(R.id.tvOnboardingTitle)
val Fragment.tvOnboardingDescription: TextView get() = requireView().findViewById(R.id.tvOnboardingDescription)
val Fragment.ivbg: ImageView get() = requireView().findViewById(R.id.ivbg)
val Fragment.ivOnboarding: ImageView get() = requireView().findViewById(R.id.ivOnboarding)
