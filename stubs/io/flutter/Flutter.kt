/*
 * Stand-in for the Flutter embedding (io.flutter.*), which can't be had here: the types the plug-in
 * calls, with messages passed between Dart and the plug-in as plain objects instead of encoded bytes.
 * FakeFlutterEngine plays the engine and its Dart side for the README example and the tests.
 */
@file:Suppress("PackageDirectoryMismatch")
package io.flutter.plugin.common

import android.content.Context
import android.view.View

/** Carries a message to the handler set for a channel; the reply goes back through [callback]. */
interface BinaryMessenger {
    fun send(channel: String, message: Any?, callback: ((Any?) -> Unit)? = null)
    fun setMessageHandler(channel: String, handler: ((Any?, (Any?) -> Unit) -> Unit)?)
}

interface MessageCodec<T>

class StandardMessageCodec : MessageCodec<Any?>

class BasicMessageChannel<T>(
    private val messenger: BinaryMessenger,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") codec: MessageCodec<*>
) {
    fun interface MessageHandler<T> { fun onMessage(message: T?, reply: Reply<T>) }
    fun interface Reply<T> { fun reply(reply: T?) }

    @Suppress("UNCHECKED_CAST")
    fun setMessageHandler(handler: MessageHandler<T>?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            { message, reply -> h.onMessage(message as T?, Reply { reply(it) }) }
        })
    }
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}

/** What a method call answers: the value, an error, or that the method is not implemented. */
sealed class MethodReply {
    data class Success(val value: Any?) : MethodReply()
    data class Error(val code: String, val message: String?, val details: Any?) : MethodReply()
    object NotImplemented : MethodReply()
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler { fun onMethodCall(call: MethodCall, result: Result) }

    /** Calls [method] on the Dart side; the engine stand-in records the call. */
    fun invokeMethod(method: String, arguments: Any?) = messenger.send(name, MethodCall(method, arguments))

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            { message, reply ->
                h.onMethodCall(message as MethodCall, object : Result {
                    override fun success(result: Any?) = reply(MethodReply.Success(result))
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                        reply(MethodReply.Error(errorCode, errorMessage, errorDetails))
                    override fun notImplemented() = reply(MethodReply.NotImplemented)
                })
            }
        })
    }
}

/** Dart starts a stream with the call "listen" and ends it with "cancel"; events flow back on the channel. */
class EventChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface EventSink {
        fun success(event: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun endOfStream()
    }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink?)
        fun onCancel(arguments: Any?)
    }

    fun setStreamHandler(handler: StreamHandler?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            { message, reply ->
                val call = message as MethodCall
                if (call.method == "listen") {
                    h.onListen(call.arguments, object : EventSink {
                        override fun success(event: Any?) = messenger.send(name, MethodReply.Success(event))
                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                            messenger.send(name, MethodReply.Error(errorCode, errorMessage, errorDetails))
                        override fun endOfStream() = messenger.send(name, null)
                    })
                } else {
                    h.onCancel(call.arguments)
                }
                reply(null)
            }
        })
    }
}
