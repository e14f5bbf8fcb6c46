package l2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The view model's own coroutine scope, cancelled when it is cleared. */
val ViewModel.scope: CoroutineScope
    get() = viewModelScope
