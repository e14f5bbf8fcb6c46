package app.userinfo

/** The getUser reply, under the name the response callbacks use. */
typealias UserInfoWrapper = app.profile.UserInfoWrapper
