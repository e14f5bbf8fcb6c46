/*
 * Base activity that injects the REST interfaces, keeps only the top fragment visible to
 * accessibility services, and enforces an extra device-lock check on resume. When the
 * mobileAppAdditionalSecurityEnabled preference is on, onResume sends users without a secure lock
 * to PassCodeDisabledActivity. When the device is secure and DialogAppUtils.showHeader is set, it
 * shows the passcode dialog and launches the system credential prompt instead. The prompt's result
 * goes through credentialLauncher to onPassCodeVerified.
 */
package com.oblalin.aurora.zeus

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch.DispatchingCallback
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.application.PassCodeDisabledActivity
import com.oblalin.aurora.zeus.application.PassCodeFragment
import com.oblalin.aurora.zeus.base.ObserverActivity
import com.oblalin.aurora.zeus.network.RestAPIInterface
import com.oblalin.aurora.sfcore.di.components.NetworkComponent
import javax.inject.Inject
import app.dialogs.AppUtils as DialogAppUtils
import retrofit2.a_2
import injection.ComponentBuilder as DialogClickListener
import app.settings.SettingsStore
import app.application.BaseApplication

open class NetworkActivity : ObserverActivity() {
  var restApi: RestAPIInterface? = null
    @Inject set

  var restApiSecondary: RestAPIInterface? = null
    @Inject set

  lateinit var networkComponent: NetworkComponent

  override fun onCreate(savedInstanceState: android.os.Bundle?) {
    // Injection runs before super.onCreate, so restApi and restApiSecondary are already set when
    // the superclass onCreate and any later code use them.
    val componentBuilder = DialogClickListener.builder()
    componentBuilder.apiModule = a_2()
    componentBuilder.build().inject(this)

    super.onCreate(savedInstanceState)

    val fragmentManager = supportFragmentManager
    // keeps only the topmost fragment reachable for accessibility services
    fragmentManager.addOnBackStackChangedListener {
      val fragments = fragmentManager.fragments
      // With three fragments, indexes 0 and 1 hide their descendants and index 2 gets AUTO. A
      // fragment without a view is skipped.
      for ((index, fragment) in fragments.withIndex()) {
        fragment.view?.importantForAccessibility =
          if (index == fragments.lastIndex) View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
          else View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
      }
    }
  }

  public override fun onResume() {
    super.onResume()
    val prefs = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE)
    if (prefs.getBoolean("mobileAppAdditionalSecurityEnabled", false)) {
      // The whole check is skipped while DialogAppUtils.isAuthenticating is true.
      if (!DialogAppUtils.isAuthenticating) {
        val keyguardManager = getSystemService(
            Context.KEYGUARD_SERVICE) as KeyguardManager
        // Without a secure lock, dismissal of the keyguard is requested. A NoSuchMethodError is
        // caught on platforms lacking that method, and the user is then sent to
        // PassCodeDisabledActivity.
        if (!keyguardManager.isKeyguardSecure()) {
          try {
            keyguardManager.requestDismissKeyguard(this, null)
          } catch (e: NoSuchMethodError) {
            e.printStackTrace()
          }

          //Some kind of lock is needed. You cannot proceed if no lock is set!
          val intent = Intent(this, PassCodeDisabledActivity::class.java)
          startActivity(intent)
        } else if (keyguardManager.isKeyguardSecure && prefs.getBoolean(
                "mobileAppAdditionalSecurityEnabled", false) &&
            DialogAppUtils.showHeader) {

          // Resets the stored current time to 0 before prompting.
          SettingsStore.setCurrentTime(0L)
          val keyguardManager = getSystemService(
              Context.KEYGUARD_SERVICE) as KeyguardManager

          if (keyguardManager.isKeyguardSecure) {
            // The isAdded check keeps the same fragment instance from being shown twice on
            // repeated resumes.
            if (!passCodeFragment.isAdded()) {
              passCodeFragment.prepare()
              passCodeFragment.show(supportFragmentManager, "dialog")
            }

            // The description embeds the app name into the security_ensure_description string.
            val appName = resources.getString(R.string.app_name)
            val message = resources.getString(R.string.security_ensure_description, appName)
            val intent = keyguardManager.createConfirmDeviceCredentialIntent(
                getString(R.string.authentication_required_title), message)
            credentialLauncher.launch(intent)
          } else {
            val intent = Intent(this, PassCodeDisabledActivity::class.java)
            startActivity(intent)
          }
        }
      }
    }
  }

  /**
   * Passcode dialog shown while the device credential is being confirmed.
   */
  val passCodeFragment = PassCodeFragment()

  /**
   * Registering in a property initializer satisfies the rule that registerForActivityResult be
   * called before the activity is started.
   */
  val credentialLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
      onPassCodeVerified(result)
    }

  /** The credential prompt's result, handled by the shared callback's passcode branch. */
  fun onPassCodeVerified(result: ActivityResult) = DispatchingCallback(this, 7).onActivityResult(result)
}
