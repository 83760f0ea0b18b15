/*
 * Stand-in that plays the Flutter engine and its Dart side: it loads a plug-in with a binding whose
 * messenger passes messages straight to the handlers, calls methods as Dart would, and records what
 * the plug-in sends back on each channel and which view factories it registers.
 */
package io.flutter.embedding.engine

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodReply
import io.flutter.plugin.platform.PlatformViewFactory
import io.flutter.plugin.platform.PlatformViewRegistry

class FakeFlutterEngine(private val activity: Activity) : BinaryMessenger, PlatformViewRegistry {
    private val handlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()
    /** What the plug-in sent on each channel, in order. */
    val received = HashMap<String, MutableList<Any?>>()
    val viewFactories = HashMap<String, PlatformViewFactory>()
    val binding = FlutterPlugin.FlutterPluginBinding(activity.applicationContext, this, this)

    override fun send(channel: String, message: Any?, callback: ((Any?) -> Unit)?) {
        val value = if (message is MethodReply.Success) message.value else message
        received.getOrPut(channel) { ArrayList() }.add(value)
        callback?.invoke(null)
    }

    override fun setMessageHandler(channel: String, handler: ((Any?, (Any?) -> Unit) -> Unit)?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    override fun registerViewFactory(viewTypeId: String, factory: PlatformViewFactory): Boolean {
        viewFactories[viewTypeId] = factory
        return true
    }

    fun <P> attach(plugin: P) where P : FlutterPlugin, P : ActivityAware {
        plugin.onAttachedToEngine(binding)
        plugin.onAttachedToActivity(object : ActivityPluginBinding {
            override fun getActivity(): Activity = activity
        })
    }

    /** Sends a message from Dart on [channel] and returns the reply the handler gave; Dart awaits one. */
    fun dartSend(channel: String, message: Any?): Any? {
        var answer: Any? = null
        var replied = false
        val handler = handlers[channel] ?: error("no handler on $channel")
        handler(message) { answer = it; replied = true }
        check(replied) { "no reply on $channel" }
        return answer
    }

    fun invokeMethod(channel: String, method: String, arguments: Map<String, Any?>? = null): MethodReply? =
        dartSend(channel, MethodCall(method, arguments)) as MethodReply?

    fun listen(channel: String) = dartSend(channel, MethodCall("listen", null))
}
