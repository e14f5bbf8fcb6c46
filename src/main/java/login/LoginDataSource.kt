package login

import app.remote.ApiRequest

/** The b2 sign-in data source. */
class LoginDataSource : ApiRequest()
