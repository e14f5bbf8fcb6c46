package com.oblalin.aurora.commons.model.auth

/** Reply of the b1 token call at login. No first-commit code reads its fields yet. */
class AuthorizationResponse
