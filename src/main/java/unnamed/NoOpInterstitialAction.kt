/*
 * A singleton no-argument action that has no effect when invoked.
 */
package unnamed

object NoOpInterstitialAction : () -> Unit {
    override fun invoke() = Unit
}
