package reply

/** Repository handed to ReplyViewModel for its reply requests. */
open class ReplyRepository
