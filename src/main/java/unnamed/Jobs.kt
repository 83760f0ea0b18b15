/*
 * The coroutine pieces under CompletableValue, DistinctFlowImpl and CancellableFlowImpl, over
 * kotlinx.coroutines: a job completed by hand with a value or a FailedResult, and distinct flows.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.SelectClause1

typealias JobHandle = Job
typealias SelectClause<T> = SelectClause1<T>

interface DeferredResult<T> {
    fun complete(value: T): Boolean
    fun completeExceptionally(cause: Throwable): Boolean
    val onAwait: SelectClause<T>
    suspend fun await(): T
    fun getCompleted(): T
}

/** Holds one completion state; a parent's cancellation ends it when completeOnCancel says so. */
open class JobImpl(val active: Boolean) {
    private val state = CompletableDeferred<Any?>()

    fun attachParent(parent: JobHandle?) {
        parent?.invokeOnCompletion { cause ->
            if (cause != null && completeOnCancel()) state.complete(FailedResult(cause))
        }
    }

    fun completeWith(value: Any?): Boolean = state.complete(value)

    fun selectClause(): SelectClause<Any?> = state.onAwait

    suspend fun awaitValue(): Any? = unwrap(state.await())

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun completedState(): Any? = unwrap(state.getCompleted())

    open fun completeOnCancel(): Boolean = false

    private fun unwrap(value: Any?): Any? = if (value is FailedResult) throw value.cause else value
}

interface CancellableFlow<T> : Flow<T>

/** Passes on a value only when it is not equivalent, by its key, to the one passed before. */
class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var previous: Any? = NONE
        upstream.collect { value ->
            val key = keySelector(value)
            if (previous === NONE || !areEquivalent(previous, key)) {
                previous = key
                collector.emit(value)
            }
        }
    }

    private companion object {
        val NONE = Any()
    }
}

data class BusEvent(val name: String, val data: Any? = null)
