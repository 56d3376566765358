/*
 * Sealed outcome of a post: success with data, a failure's throwable, or loading.
 */
package com.britero.protectiondirecte.infrastructure

sealed class PostDataResult<out R> {
    class Success<out T>(val data: T) : PostDataResult<T>()
    class Error(val exception: Throwable) : PostDataResult<Nothing>()
    class Loading : PostDataResult<Nothing>()
}
