/*
 * Builds one shared instance on first use, with double-checked locking. Arguments passed on later
 * calls are ignored.
 */
package com.britero.protectiondirecte.utils

open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also {
            instance = it
            // The creator is released once it has been used.
            creator = null
        }
    }

}
