/*
 * Empty zero-argument callback; invoking it performs no work at all.
 */
package unnamed

val NoopTask: () -> Unit = { }
