package login

import androidx.lifecycle.ViewModel

/** The b2 sign-in. */
class LoginRepository(@JvmField val repository: LoginDataSource?) : ViewModel()
