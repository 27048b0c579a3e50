/*
 * A remote call's outcome: Success with nullable data, or Error, whose Nothing type lets it stand
 * for any Result<T>.
 */
package com.mivatix.lib.base.data.remote

sealed class Result<out T> {
    data class Success<out T>(val data: T?) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

}
