/*
 * Hands events from senders to a lifecycle-bound collector through a conflated channel. observe
 * raises the observing flag and collects in the owner's lifecycleScope, dropping the flag when
 * that coroutine ends; sendSafely launches in the sender's scope and passes onFinished whether the
 * event was offered.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SingleReceiverEventBus {

    /**
     * Conflated: a newer event replaces one not yet received, so trySend does not fail for lack of
     * space.
     */
    val eventFlow = Channel<BusEvent>(Channel.CONFLATED)

    // Set while an observer is collecting; events are only sent when someone listens.
    val observing = AtomicBoolean(false)

    fun observe(owner: LifecycleOwner, minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
                onEvent: (BusEvent) -> Unit
    ) {
        observing.set(true)
        owner.lifecycleScope.launch {
            // repeatOnLifecycle rejects INITIALIZED, so this state collects for the whole life of
            // the scope instead.
            if (minActiveState == Lifecycle.State.INITIALIZED) {
                for (event in eventFlow) {
                    Logger.log("CJAdSdk", "EventBus observe received0: $event")
                    onEvent.invoke(event)
                }
            } else {
                // Stops collecting below minActiveState and restarts on reaching it again;
                // observing stays true in between.
                owner.repeatOnLifecycle(minActiveState) {
                    for (event in eventFlow) {
                        Logger.log("CJAdSdk", "EventBus observe received: $event")
                        onEvent.invoke(event)
                    }
                }
            }
        }.invokeOnCompletion {
            Logger.log("CJAdSdk", "EventBus observe invokeOnCompletion")
            observing.set(false)
        }
    }

    fun sendSafely(owner: LifecycleOwner, event: BusEvent, onFinished: (Boolean) -> Unit = {}) {
        owner.lifecycleScope.launch {
            Logger.log("CJAdSdk", "EventBus sendSafely event: $event")
            onFinished(canDeliver(event))
        }
    }

    private fun canDeliver(event: BusEvent): Boolean = observing.get() && eventFlow.trySend(event).isSuccess
}
