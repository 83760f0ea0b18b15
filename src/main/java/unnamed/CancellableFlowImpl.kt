/*
 * Passes each upstream value to the collector, but first checks that the collecting coroutine is
 * still active.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancellableFlowImpl<T>(val upstream: Flow<T>) : CancellableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect {
            // This throws CancellationException once the job is cancelled, even if the upstream
            // never suspends.
            currentCoroutineContext().ensureActive()
            collector.emit(it)
        }
    }
}
