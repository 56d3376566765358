/*
 * Base for app screens that need a Koin scope from ScopeProvider, Lokalise-wrapped resources and a
 * shared reaction to disconnection broadcasts. In onCreate it registers one receiver for two
 * non-exported actions. When either action arrives, it shows an informative dialog. Validating the
 * dialog opens LoginActivity for the SSO action or SystemListActivity for the system action. The
 * receiver stays registered from onCreate until onDestroy, so broadcasts still reach the activity
 * while it is stopped.
 */
package com.britero.protectiondirecte.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.shared.DisconnectSystemDialogFragment
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.scope.Scope

abstract class BaseActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "BaseActivity"
    }

    /**
     * Lazily builds a ViewModelOwner for this activity; it is assigned in onCreate, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var owner: () -> ViewModelOwner

    protected val scopeProvider: ScopeProvider by inject()
    /**
     * Reading scopeProvider here resolves the injected ScopeProvider while the activity is being
     * constructed; scope and appMode then keep those values for the activity's whole life.
     */
    protected val scope: Scope = scopeProvider.scope
    protected val appMode: ScopeProvider.AppMode = scopeProvider.appMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        owner = { ViewModelOwner.from(this) }
        // The same receiver is registered for both actions; RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from this app, and the action string is what later picks the
        // navigation target.
        ContextCompat.registerReceiver(this, disconnectSsoReceiver, IntentFilter("DISCONNECT_SSO_BROADCAST_INTENT_FILTER"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, disconnectSsoReceiver, IntentFilter("DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Disable Dark theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    override fun onPause() {
        super.onPause()
        scope.close()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Only a non-null context is wrapped, so Lokalise handles resource lookups such as the
        // dialog text.
        newBase?.also {
            super.attachBaseContext(LokaliseContextWrapper.wrap(it))
        }
    }

    private fun showSessionDisconnectDialog(intent: Intent) {
        try {
            val dialogText = getString(R.string.system_connection_error_message_not_connected)
            val dialog = DisconnectSystemDialogFragment.createInformativeDialog(dialogText)
            dialog.setListener(object : DisconnectSystemDialogFragment.DisconnectSystemDialogListener {
                override fun onValidate() {
                    // Actions other than the two registered ones trigger no navigation.
                    when (intent.action) {
                        "DISCONNECT_SSO_BROADCAST_INTENT_FILTER" -> LoginActivity.start(this@BaseActivity)
                        "DISCONNECT_SYSTEM_BROADCAST_INTENT_FILTER" -> SystemListActivity.start(this@BaseActivity)
                    }
                }
            })
            // Showing the dialog can throw, for example after the activity state has been saved;
            // the exception is logged and no dialog appears.
            dialog.show(supportFragmentManager, TAG)
        } catch (e: Exception) {
            Log.e(TAG, "showSsoDisconnectDialog: e=$e")
        }
    }

    private val disconnectSsoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showSessionDisconnectDialog(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A single unregister removes the receiver for both filters registered in onCreate.
        unregisterReceiver(disconnectSsoReceiver)
    }
}
