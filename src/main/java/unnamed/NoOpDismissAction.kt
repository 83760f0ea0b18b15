/*
 * A singleton no-argument action; invoking it just returns Unit.
 */
package unnamed

object NoOpDismissAction : () -> Unit {
    override fun invoke() = Unit
}
