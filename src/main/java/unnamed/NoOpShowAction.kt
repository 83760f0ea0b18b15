/*
 * A singleton no-argument action that performs nothing when called.
 */
package unnamed

object NoOpShowAction : () -> Unit {
    override fun invoke() = Unit
}
