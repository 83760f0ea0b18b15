/*
 * The back end's reply envelope and the error it maps to: code 200 is success, any other code
 * comes back as a BusinessException with the server's code and message.
 */
package com.pelsavel.android.me.network

class ApiResponse<T>(val code: Int, val msg: String?, val data: T) {
    fun isSuccessful(): Boolean = code == 200
}

class BusinessException(val errorCode: Int, val errorMessage: String?) : Exception(errorMessage)
