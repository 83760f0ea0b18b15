/*
 * A singleton no-argument action; calling it only returns Unit.
 */
package unnamed

object NoOpSplashShowAction : () -> Unit {
    override fun invoke() = Unit
}
