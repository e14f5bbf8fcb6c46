package login

/** The organisation settings the login-domain check returns for an e-mail, keyed as the server sends them. */
class LoginDomainResult : LinkedHashMap<String, Any?>()
