package com.britero.protectiondirecte.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.britero.protectiondirecte.databinding.ActivityLoginBinding
import com.britero.protectiondirecte.ui.systemhome.UpsellDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Login screen: the connect button starts the sign-in flow, which TokenReceiverActivity completes,
 * and the info icon opens the information dialog.
 */
class LoginActivity : AbstractLoginActivity() {

    companion object {
        private const val TAG = "LoginActivity"

        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Assigned here as well as in AbstractLoginActivity.onResume (the same instance, kept by
        // the ViewModelStore), so the upsell and token checks run once per screen, not per resume.
        loginViewModel = scope.getViewModel(owner = owner)
        loginViewModel.getUpsell().observe(this) { upsell ->
            upsell?.let { UpsellDialogFragment.create(it).show(supportFragmentManager, TAG) }
        }
        loginViewModel.checkFcmToken()

        // authService is created in onResume, before any click can happen.
        binding.loginActivityConnectBtn.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.LANDING_PAGE_CLIC_LOGIN)
            AuthHelper.connectToSso(this, authService, loginViewModel.getAuthorizationServiceConfiguration())
        }
        binding.loginActivityInfoIc.setOnClickListener {
            InformationDialogFragment().show(supportFragmentManager, TAG)
        }
    }

    override fun showLoading() {
        binding.loginActivityProgress.show()
    }

    override fun hideLoading() {
        binding.loginActivityProgress.gone()
    }
}
