package followers

import app.recognition.remote.RecognitionDataSource
import base.BaseViewModel

/** The followers' view model in the network component, over the recognition data source. */
class FollowersViewModel(val repository: RecognitionDataSource) : BaseViewModel(repository)
