/*
 * Stand-in for the Flutter plug-in interfaces that a host calls on a loaded plug-in.
 */
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformViewRegistry

interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)
    fun onDetachedFromEngine(binding: FlutterPluginBinding)

    /**
     * Unlike Flutter's binding, this one offers no engine, texture registry or assets.
     */
    class FlutterPluginBinding(
        private val applicationContext: Context,
        private val binaryMessenger: BinaryMessenger,
        private val platformViewRegistry: PlatformViewRegistry
    ) {
        fun getApplicationContext(): Context = applicationContext
        fun getBinaryMessenger(): BinaryMessenger = binaryMessenger
        fun getPlatformViewRegistry(): PlatformViewRegistry = platformViewRegistry
    }
}
