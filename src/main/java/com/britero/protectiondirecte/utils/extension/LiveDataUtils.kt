/*
 * Merges LiveData sources by feeding two sources into a MediatorLiveData that emits a Pair of
 * their latest values, either after both are present or on every change. The extension functions
 * are shorthands for these builders and for a null-skipping map.
 */
package com.britero.protectiondirecte.utils.extension

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

fun <A, B> zipLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().also { result ->
        var lastA: A? = null
        var lastB: B? = null

        // Emits only when both latest values are non-null: a=1, then b=null emits nothing, then
        // b=2 emits (1, 2). The locals let the captured vars smart-cast.
        fun update() {
            val localLastA = lastA
            val localLastB = lastB
            if (localLastA != null && localLastB != null)
                result.value = Pair(localLastA, localLastB)
        }

        result.addSource(a) { lastA = it; update() }
        result.addSource(b) { lastB = it; update() }
    }
}

fun <A, B> combineEagerlyLiveData(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> {
    return MediatorLiveData<Pair<A?, B?>>().also { result ->
        var lastA: A? = null
        var lastB: B? = null


        // Emits on every change of either source, so an early pair holds null for the side not yet
        // seen.
        fun update() {
            result.value = Pair(lastA, lastB)
        }

        result.addSource(a) { lastA = it; update() }
        result.addSource(b) { lastB = it; update() }
    }
}

/**
 * A null input maps to null without calling function.
 */
inline fun <A, B> LiveData<A>.map(crossinline function: (A) -> B): LiveData<B?> {
    return Transformations.map(this, Function<A, B?> { if (it == null) null else function(it) })
}

fun <A, B> LiveData<A>.zipTo(b: LiveData<B>): LiveData<Pair<A, B>> {
    return zipLiveData(this, b)
}

fun <A, B> LiveData<A>.combineEagerly(b: LiveData<B>): LiveData<Pair<A?, B?>> {
    return combineEagerlyLiveData(this, b)
}
