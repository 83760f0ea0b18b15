/*
 * An ad callback as Flutter receives it on the ad-event channel.
 */
package unnamed

class AdEvent(val type: String, val name: String, val uuid: String, val data: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = mapOf("type" to type, "name" to name, "uuid" to uuid, "data" to data)
}
