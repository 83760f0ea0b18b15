/*
 * Stand-in for MMKV's start-up: the served library needs its Android native library, which a JVM
 * can't load. The plug-in's stores are SharedPreferences; initialize only gives MMKV's root folder.
 */
package com.tencent.mmkv

import android.content.Context

enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }

object MMKV {
    @JvmStatic fun initialize(context: Context, logLevel: MMKVLogLevel): String =
        context.filesDir.absolutePath + "/mmkv"
}
