/*
 * A callback with no arguments whose body performs no work when invoked.
 */
package unnamed

private object ClosingNoOp : () -> Unit {
    override fun invoke() {}
}
