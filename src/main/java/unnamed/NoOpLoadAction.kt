/*
 * A singleton no-argument action whose invocation changes nothing.
 */
package unnamed

object NoOpLoadAction : () -> Unit {
    override fun invoke() = Unit
}
