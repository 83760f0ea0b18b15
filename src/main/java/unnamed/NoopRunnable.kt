/*
 * No-argument lambda that does nothing when invoked and returns Unit.
 */
package unnamed

val NoopRunnable: () -> Unit = { }
