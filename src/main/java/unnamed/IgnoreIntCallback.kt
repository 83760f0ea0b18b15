/*
 * A singleton (Int) -> Unit callback that discards its integer argument.
 */
package unnamed

object IgnoreIntCallback : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
