/*
 * A singleton no-argument action that performs no work when run.
 */
package unnamed

object NoOpSplashDismissAction : () -> Unit {
    override fun invoke() = Unit
}
