/*
 * Wraps suspend calls that return an ApiResponse into Result values, either as one suspend result
 * or as a Flow. Each path runs the call on the given dispatcher, which is IO by default. A
 * response whose isSuccessful() is false becomes a Failure carrying its code and msg. Otherwise
 * successCall runs, and then the data is wrapped in Success, after an optional transform. Thrown
 * errors go through toErrorResult, which logs them and maps them to a Failure.
 */
package unnamed

import com.pelsavel.android.me.network.ApiResponse
import com.pelsavel.android.me.network.BusinessException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException

object ResultTransformer {

    suspend fun <T> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = { },
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<T> {
        // Delegates to the transforming overload with the identity function, so R is the same as
        // T.
        return asResult(networkCall, successCall, { it }, dispatcher)
    }

    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = { },
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Result<R> = withContext(dispatcher) {
        try {
            val data = networkCall()
            // On an unsuccessful response, successCall is not invoked and transform is never
            // applied.
            if (!data.isSuccessful()) {
                return@withContext Result.Failure(BusinessException(data.code, data.msg))
            }
            // successCall runs before transform. If either one throws, the catch below turns the
            // error into a Failure instead of letting it propagate.
            successCall(data)
            return@withContext Result.Success(transform(data.data))
        } catch (t: Throwable) {
            return@withContext t.toErrorResult()
        }
    }

    /**
     * Runs the call on [dispatcher], emitting a loading state first only when [showLoading] is set.
     */
    fun <T> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = { },
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        showLoading: Boolean = false
    ): Flow<Result<T>> {
        return flow<Result<T>> {
            if (showLoading) {
                emit(Result.Loading())
            }
            val response = networkCall()
            if (!response.isSuccessful()) {
                emit(Result.Failure(BusinessException(response.code, response.msg)))
                return@flow
            }
            successCall(response)
            emit(Result.Success(response.data))
        }.flowOn(dispatcher).catch {
            emit(it.toErrorResult())
        }
    }

    /**
     * Runs the call on [dispatcher], always emitting a loading state first.
     */
    fun <T, R> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (ApiResponse<T>) -> Unit = { },
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<Result<R>> {
        return flow<Result<R>> {
            // Loading is always emitted before the call, so collectors see at least two values:
            // Loading, then Success or Failure.
            emit(Result.Loading())
            val response = networkCall()
            if (!response.isSuccessful()) {
                emit(Result.Failure(BusinessException(response.code, response.msg)))
                return@flow
            }
            successCall(response)
            emit(Result.Success(transform(response.data)))
        }.flowOn(dispatcher).catch {
            emit(it.toErrorResult())
        }
    }

    /**
     * Maps a failure to an error result, reading the server's error body of an HTTP error where present.
     */
    private fun Throwable.toErrorResult(): Result.Failure {
        Logger.e("CJAdSdk.AdHttp", this)
        if (this is HttpException) {
            // A 403 keeps the HTTP status and the exception's message without reading any error
            // body.
            if (code() == 403) {
                return Result.Failure(BusinessException(code(), message))
            }
            val responseBody = response()?.errorBody()
            if (responseBody != null) {
                return try {
                    // The error body is parsed as a raw ApiResponse, and only its code and msg are
                    // used.
                    val apiResponse = JsonUtils.gson()
                        .fromJson(responseBody.charStream(), ApiResponse::class.java)
                    if (apiResponse != null) {
                        Result.Failure(BusinessException(apiResponse.code, apiResponse.msg))
                    } else {
                        Result.Failure(BusinessException(-100, message))
                    }
                } catch (e: Exception) {
                    Result.Failure(BusinessException(-100, e.message))
                }
            }
        }
        // Non-HTTP errors and HTTP errors with no error body use code -100. For example, a 404
        // without a body gives BusinessException(-100, message).
        return Result.Failure(BusinessException(-100, message))
    }
}
