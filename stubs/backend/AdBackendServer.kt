/*
 * Replacement for the app's back end, which can't be had here: a small JDK HTTP server on this
 * machine's loopback that answers AdService's endpoints from the request. The ad switch and the
 * black info black-list the oaids in blackOaids and hand a new business id to a device that has
 * none; the loop-play patterns and report thresholds are its settings; reports are accepted and
 * kept. failure makes every endpoint answer with that code and message instead.
 */
package backend

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class AdBackendServer {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val businessIds = AtomicInteger(0)

    val blackOaids: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    @Volatile var compliant = false
    @Volatile var compliantAdInit = false
    @Volatile var loopPlay = mapOf("videoLoopPlay" to "0", "feedLoopPlay" to "0", "splashLoopPlay" to "0", "insertLoopPlay" to "0")
    @Volatile var reportBehavior: Map<String, Int> = emptyMap()
    @Volatile var failure: Pair<Int, String>? = null
    /** Each request as it came: the endpoint and its parameters. */
    val requests = CopyOnWriteArrayList<Pair<String, Map<String, String>>>()

    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/ad/") { exchange ->
            val endpoint = exchange.requestURI.path.removePrefix("/ad/")
            val body = exchange.requestBody.reader().readText()
            val params: Map<String, String> = gson.fromJson(body, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()
            requests.add(endpoint to params)
            val answer = failure?.let { mapOf("code" to it.first, "msg" to it.second, "data" to null) }
                ?: mapOf("code" to 200, "msg" to "ok", "data" to answer(endpoint, params))
            val bytes = gson.toJson(answer).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(if (endpoint in ENDPOINTS) 200 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun isBlack(params: Map<String, String>) = if (params["oaid"].orEmpty() in blackOaids) "1" else "0"

    private fun answer(endpoint: String, params: Map<String, String>): Any? = when (endpoint) {
        "adSwitchV4", "adSwitchV5" -> mapOf(
            "isBlack" to isBlack(params),
            "isCompliant" to compliant,
            "compliantAdInit" to compliantAdInit,
            "businessId" to params["businessId"].takeUnless { it.isNullOrEmpty() }.orElse { "b${businessIds.incrementAndGet()}" },
            "blackType" to if (isBlack(params) == "1") "oaid" else ""
        )
        "updateBlackId" -> mapOf("isBlack" to isBlack(params))
        "loopPlay" -> loopPlay
        "launchApp" -> reportBehavior
        "loadRandomSplash", "loadRandomFeed", "loadRandomInsert", "loadRandomVideo" -> mapOf("id" to "${endpoint}_${requests.size}")
        "loadInsertAd", "loadFeedAd" -> mapOf("id" to params["id"])
        else -> null
    }

    private inline fun String?.orElse(other: () -> String): String = this ?: other()

    /** The requests made of [endpoint], in order. */
    fun requestsTo(endpoint: String) = requests.filter { it.first == endpoint }.map { it.second }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private companion object {
        val ENDPOINTS = setOf(
            "reportAdEvent", "launchApp", "updateBlackId", "loadRandomSplash", "loadRandomFeed", "loadRandomInsert",
            "loadRandomVideo", "loadInsertAd", "loadFeedAd", "adSwitchV4", "adSwitchV5", "loopPlay", "report", "reportCpm"
        )
    }
}
