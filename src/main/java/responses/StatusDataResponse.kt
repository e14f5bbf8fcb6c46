package responses

/** A status reply of the calls that also return data; read here for its status and message only. */
class StatusDataResponse : StatusResponse()
