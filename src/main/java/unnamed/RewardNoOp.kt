/*
 * Reward-slot callback that takes no arguments and does nothing when invoked.
 */
package unnamed

private object RewardNoOp : () -> Unit {
    override fun invoke() {}
}
