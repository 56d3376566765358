/*
 * Gives the app one shared SharedPreferences stored in the "UserPreferences" file through
 * EncryptedSharedPreferences, with key names encrypted by AES256-SIV and values by AES256-GCM
 * under an AES256-GCM master key that MasterKeys creates or reuses.
 */
package com.britero.protectiondirecte.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SharedPrefs {
    companion object {
        private val TAG = SharedPrefs::class.java.simpleName
        private var instance: SharedPreferences? = null

        fun getInstance(context: Context): SharedPreferences {
            Log.d(TAG, "getInstance: ")
            // Only the first call builds the preferences; later calls return the cached object and
            // ignore their context argument.
            if (instance == null) {
                val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                instance = EncryptedSharedPreferences.create(
                    "UserPreferences",
                    masterKey,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            return instance!!
        }
    }
}
