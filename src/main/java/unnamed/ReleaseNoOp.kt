/*
 * Empty no-argument callback that can fill a required action slot.
 */
package unnamed

private object ReleaseNoOp : () -> Unit {
    override fun invoke() {}
}
