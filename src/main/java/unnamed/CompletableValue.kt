/*
 * A value completed by hand on top of JobImpl, attached to its parent job when built. complete
 * stores the value and completeExceptionally stores a FailedResult; await, onAwait and
 * getCompleted cast the stored state back to T.
 */
package unnamed

class CompletableValue<T>(parent: JobHandle?) : JobImpl(true), DeferredResult<T> {
    init {
        attachParent(parent)
    }

    override fun complete(value: T): Boolean = completeWith(value)

    override fun completeExceptionally(cause: Throwable): Boolean = completeWith(FailedResult(cause))

    @Suppress("UNCHECKED_CAST")
    override val onAwait: SelectClause<T>
        get() = selectClause() as SelectClause<T>

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitValue() as T

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T = completedState() as T

    override fun completeOnCancel(): Boolean = true
}
