package channels

// Thrown when a value is asked of a channel that is closed and drained.
class EmptyChannelException(message: String? = "Channel is empty") : NoSuchElementException(message)
