/*
 * Accepts an Ad and discards it; invoking it has no effect.
 */
package unnamed

val AdIgnoreConsumer: (Ad) -> Unit = { }
