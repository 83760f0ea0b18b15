/*
 * Three-argument ad callback that ignores the ad and both integers.
 */
package unnamed

val AdIndexConsumer: (Ad, Int, Int) -> Unit = { _, _, _ -> }
