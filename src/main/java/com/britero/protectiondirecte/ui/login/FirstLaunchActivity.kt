package com.britero.protectiondirecte.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.britero.protectiondirecte.databinding.ActivityFirstLaunchBinding

/**
 * Shown instead of the login screen on the first run: sign in, or set a password first through
 * the sign-in service's reset screen. Both flows complete in TokenReceiverActivity.
 */
class FirstLaunchActivity : AbstractLoginActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FirstLaunchActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityFirstLaunchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirstLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // loginViewModel and authService are assigned in onResume, before any click can happen.
        binding.firstLaunchActivityConnectButton.setOnClickListener {
            AuthHelper.connectToSso(this, authService, loginViewModel.getAuthorizationServiceConfiguration())
        }
        binding.firstLaunchActivityChangePasswordButton.setOnClickListener {
            AuthHelper.resetPassword(this, authService, loginViewModel.getAuthorizationServiceConfiguration())
        }
    }

    override fun showLoading() {
        // nothing to do
    }

    override fun hideLoading() {
        // nothing to do
    }
}
