/*
 * Time helpers: the wall clock for reports, Flutter's "yyyy-MM-dd HH:mm:ss" time strings, and a
 * monotonic clock that counts from the app's start.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtil {
    fun getTimeInMillis(): Long = System.currentTimeMillis()
}

object TimeUtils {
    /** A time string, or a number of milliseconds, to epoch milliseconds; null or unreadable gives 0. */
    fun parseTimestamp(value: String?): Long {
        if (value.isNullOrBlank()) return 0L
        value.trim().toLongOrNull()?.let { return it }
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value.trim())?.time ?: 0L
        }.getOrDefault(0L)
    }
}

object MonotonicClock {
    private var initAt = 0L
    private var startAt = 0L

    fun init(context: Context) {
        initAt = SystemClock.elapsedRealtime()
    }

    fun start(context: Context) {
        startAt = SystemClock.elapsedRealtime()
        Logger.info("CJAdSdk.Init", "ad sdk started ${startAt - initAt} ms after init")
    }
}
