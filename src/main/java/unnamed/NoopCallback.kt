/*
 * No-argument callback whose body is empty, so calling it has no effect.
 */
package unnamed

val NoopCallback: () -> Unit = { }
