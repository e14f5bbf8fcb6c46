package my

/**
 * Marks the reply as done. Kind 0 receives the reply result, any other kind receives the error.
 */
class ReplyFlagSetter(@JvmField val viewModel: ReplyViewModel, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Both branches post true, so success and error look the same to observers of replyDone.
        when (kind) {
            0 -> {
                viewModel.replyDone.setValue(true)
            }
            else -> {
                viewModel.replyDone.setValue(true)
            }
        }
    }
}
