/*
 * A view model holding only the DeepLinkRepository it is constructed with.
 */
package verifyemail

import androidx.lifecycle.ViewModel
import deeplink.DeepLinkRepository

class VerifyEmailViewModel(val repository: DeepLinkRepository) : ViewModel()
