/*
 * Empty no-argument lambda; running it changes nothing and returns Unit.
 */
package unnamed

val NoopHandler: () -> Unit = { }
