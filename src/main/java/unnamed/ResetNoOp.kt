/*
 * A no-argument callback whose invocation does nothing at all.
 */
package unnamed

private object ResetNoOp : () -> Unit {
    override fun invoke() {}
}
