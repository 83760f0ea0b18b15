/*
 * A singleton no-argument action that does nothing when invoked.
 */
package unnamed

object NoOpRewardAction : () -> Unit {
    override fun invoke() = Unit
}
