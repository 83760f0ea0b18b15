/*
 * Two things happen here. Plain flows get wrapped in a DistinctFlowImpl that carries a key
 * selector and an equivalence test. When the requested selector and test are the exact instances
 * already on a DistinctFlowImpl, the flow is returned as it is instead of being wrapped again.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object FlowDistinct {
    // Shared instances, so an already distinct flow can be recognised by identity
    @JvmField
    val defaultKeySelector: (Any?) -> Any? = { it }

    @JvmField
    val defaultAreEquivalent: (Any?, Any?) -> Boolean = { old, new -> old == new }

    fun <T> Flow<T>.distinctUntilChanged(): Flow<T> = when (this) {
        is StateFlow -> this
        else -> distinctUntilChangedImpl(defaultKeySelector, defaultAreEquivalent)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> Flow<T>.distinctUntilChanged(
        areEquivalent: (old: T, new: T) -> Boolean
    ): Flow<T> = distinctUntilChangedImpl(defaultKeySelector, areEquivalent as (Any?, Any?) -> Boolean)

    fun <T, K> Flow<T>.distinctUntilChangedBy(
        keySelector: (T) -> K
    ): Flow<T> = distinctUntilChangedImpl(keySelector, defaultAreEquivalent)

    fun <T> Flow<T>.distinctUntilChangedImpl(
        keySelector: (T) -> Any?,
        areEquivalent: (old: Any?, new: Any?) -> Boolean
    ): Flow<T> = when {
        // The match is by reference, so a lambda passed by a caller only matches when the same
        // instance is reused. For example, flow.distinctUntilChanged().distinctUntilChanged()
        // yields a single wrapper.
        this is DistinctFlowImpl<*> &&
                keySelector === this.keySelector &&
                areEquivalent === this.areEquivalent -> {
            this
        }
        else -> DistinctFlowImpl(
            this,
            keySelector,
            areEquivalent
        )
    }
}
