/*
 * The outcome of a back-end request: its data, the server's or the transport's error, or a
 * loading mark that a flow may emit first. RetryPolicy repeats a request flow that fails.
 */
package unnamed

import com.pelsavel.android.me.network.BusinessException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val error: BusinessException) : Result<Nothing>()
    class Loading : Result<Nothing>()
}

/** Runs the request flow again, up to [maxRetries] more times, while it ends in a Failure; the last Failure is emitted. */
class RetryPolicy(private val maxRetries: Int = 3, private val delayMillis: Long = 200) {
    fun <T> execute(request: suspend () -> Flow<Result<T>>): Flow<Result<T>> = flow {
        var attempt = 0
        while (true) {
            var failure: Result.Failure? = null
            request().collect { if (it is Result.Failure) failure = it else emit(it) }
            val last = failure ?: return@flow
            if (attempt++ >= maxRetries) {
                emit(last)
                return@flow
            }
            delay(delayMillis * attempt)
        }
    }
}
