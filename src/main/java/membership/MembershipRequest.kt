package membership

/** A site membership request (v1/content/sites/membership/request). */
class MembershipRequest
