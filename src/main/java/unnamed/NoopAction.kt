/*
 * Zero-argument lambda with an empty body; invoking it does nothing.
 */
package unnamed

val NoopAction: () -> Unit = { }
