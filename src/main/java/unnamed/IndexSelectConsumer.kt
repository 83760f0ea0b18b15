/*
 * Callback taking an Int index; its empty body ignores the value.
 */
package unnamed

val IndexSelectConsumer: (Int) -> Unit = { }
