/*
 * Ad callback with an empty body, so calling it does nothing.
 */
package unnamed

val AdDismissConsumer2: (Ad) -> Unit = { }
