/*
 * Zero-argument function value with an empty body; calls are harmless no-ops.
 */
package unnamed

val NoopJob: () -> Unit = { }
