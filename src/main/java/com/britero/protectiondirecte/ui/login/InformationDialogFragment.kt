/*
 * Inflates the binding in onCreateView, then onViewCreated puts the build's version name on screen
 * and wires two buttons. Each button logs an analytics click before it acts.
 */
package com.britero.protectiondirecte.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.BuildConfig
import com.britero.protectiondirecte.databinding.FragmentInformationDialogBinding
import com.britero.protectiondirecte.ui.demo.DemoModeActivity
import com.britero.protectiondirecte.ui.shared.BaseDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.Constants

/**
 * Opened by the login screen's info icon: app version, privacy policy and the way into demo mode.
 */
class InformationDialogFragment : BaseDialogFragment() {
    /**
     * Set in onCreateView. Any use before that throws.
     */
    private lateinit var binding: FragmentInformationDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInformationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.informationDialogAppVersion.text = BuildConfig.VERSION_NAME

        binding.informationDialogBtnDemoMode.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.APP_INFORMATION_CLIC_DEMO_MODE)
            // Demo mode is started from the host activity, and then the dialog closes.
            DemoModeActivity.start(requireActivity())
            dismiss()
        }

        binding.informationDialogBtnPolicy.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.APP_INFORMATION_CLIC_PRIVACY_POLICY)
            // The privacy policy opens through ACTION_VIEW in any app that handles the link, and
            // the dialog stays open behind it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Hager.PRIVACY_POLICY_URL)))
        }
    }
}
