/*
 * Registers SharedPreferences as a Koin factory: every request calls SharedPrefs.getInstance with
 * a resolved context.
 */
package com.britero.protectiondirecte.core.di

import android.content.SharedPreferences
import com.britero.protectiondirecte.prefs.SharedPrefs
import org.koin.dsl.module

val preferenceModule = module {
    factory<SharedPreferences> { SharedPrefs.getInstance(context = get()) }
}
