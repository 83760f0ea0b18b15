/*
 * No-argument callback that returns immediately without doing anything when invoked.
 */
package unnamed

private object ShowNoOp : () -> Unit {
    override fun invoke() {}
}
