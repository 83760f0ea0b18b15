/*
 * A singleton no-argument action whose call has no side effects.
 */
package unnamed

object NoOpSplashAction : () -> Unit {
    override fun invoke() = Unit
}
