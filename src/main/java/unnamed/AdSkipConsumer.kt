/*
 * Takes an Ad and does nothing with it; its body is empty.
 */
package unnamed

val AdSkipConsumer: (Ad) -> Unit = { }
