/*
 * The plug-in's log: each line goes to android.util.Log under its tag. AdLog is the name the report
 * code uses for it.
 */
package unnamed

import android.util.Log

object Logger {
    private var ready = false

    fun init() {
        ready = true
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    fun e(tag: String, error: Throwable) {
        Log.e(tag, error.message ?: error.javaClass.name, error)
    }
}

typealias AdLog = Logger
