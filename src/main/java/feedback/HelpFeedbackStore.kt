package feedback

import app.remote.ApiRequest

/** The help and feedback store. */
class HelpFeedbackStore : ApiRequest()
