package app.viewmodel

import androidx.lifecycle.ViewModel
import app.remote.AlertRepository

/** The alerts. */
class AlterDataViewModel(@JvmField val repository: AlertRepository?) : ViewModel()
