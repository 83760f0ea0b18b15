/*
 * The class the Flutter host loads. On attach to an activity it creates FlutterGromorePlugin, makes
 * it the handler of "flutter_gromore_new_method" and the stream handler of
 * "flutter_gromore_new_event/ad_event", and registers the ad views; on detach it lets them go.
 */
package com.example.flutter_gromore_new

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import unnamed.AdSdk
import unnamed.FlutterGromorePlugin

class FlutterGromoreNewPlugin : FlutterPlugin, ActivityAware {
    private var binding: FlutterPlugin.FlutterPluginBinding? = null
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    var plugin: FlutterGromorePlugin? = null
        private set

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.binding = binding
        // The caches read their stores through AdSdk's context, which initAd would set only later.
        AdSdk.appContext = binding.getApplicationContext()
        methodChannel = MethodChannel(binding.getBinaryMessenger(), "flutter_gromore_new_method")
        eventChannel = EventChannel(binding.getBinaryMessenger(), "flutter_gromore_new_event/ad_event")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        onDetachedFromActivity()
        methodChannel = null
        eventChannel = null
        this.binding = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val engine = this.binding ?: return
        val created = FlutterGromorePlugin(binding.getActivity(), engine)
        methodChannel?.setMethodCallHandler(created)
        eventChannel?.setStreamHandler(created)
        created.registerPlatformViews()
        plugin = created
    }

    override fun onDetachedFromActivity() {
        methodChannel?.setMethodCallHandler(null)
        eventChannel?.setStreamHandler(null)
        plugin = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()
}
