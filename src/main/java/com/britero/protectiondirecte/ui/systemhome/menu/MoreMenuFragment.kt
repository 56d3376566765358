/*
 * Builds the "more" menu screen for one system and routes each menu tap to the host activity. The
 * host calls create with a system id and user role, and onViewCreated reads them back from the
 * arguments bundle. onAttach requires the host to implement MoreMenuListener, onCreateView
 * inflates the binding, and onViewCreated then uses both. Role 1 reveals the product, event log
 * and program entries and observes anomaly counts, pending updates and vendor programs. Favorites
 * depend on an access check, and demo mode disables four entries.
 */
package com.britero.protectiondirecte.ui.systemhome.menu

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentMoreMenuBinding
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.ui.systemhome.device.DeviceViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.VendorHelper
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

class MoreMenuFragment: Fragment() {

    companion object {
        private val TAG = MoreMenuFragment::class.java.simpleName

        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private const val USER_ROLE_EXTRA_KEY = "USER_ROLE_EXTRA_KEY"

        /**
         * Both values go into the arguments bundle under the companion keys, so onViewCreated can
         * read them back with requireArguments; a fragment built without this factory has no
         * arguments and would throw there.
         */
        fun create(systemId: Int, userRole: Int) = MoreMenuFragment().apply {
            arguments = bundleOf(
                SYSTEM_ID_EXTRA_KEY to systemId,
                USER_ROLE_EXTRA_KEY to userRole
            )
        }
    }

    /**
     * Gives both the Koin scope that the view models are resolved from and the app mode checked
     * for demo.
     */
    private val scopeProvider by inject<ScopeProvider>()
    /**
     * Assigned only in onViewCreated; reading it before that throws.
     */
    private lateinit var deviceViewModel: DeviceViewModel
    private lateinit var moreMenuViewModel: MoreMenuViewModel

    /**
     * The owner is the hosting activity, so this instance is shared with anything else in that
     * activity that asks for it the same way.
     */
    private val systemHomeViewModel by sharedViewModel<SystemHomeViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    private lateinit var binding: FragmentMoreMenuBinding
    /**
     * Set in onAttach; every click handler calls it with a safe call.
     */
    private var listener: MoreMenuListener? = null

    /**
     * Stays 0 until onViewCreated reads the arguments.
     */
    private var systemId = 0
    private var userRole = 0

    /**
     * The host activity must implement this; each entry in the menu calls one of these methods.
     */
    interface MoreMenuListener {
        fun goToEventLogs()
        fun goToScenarios()
        fun goToProduct()
        fun goToManageUsers()
        fun goToManageAlerts()
        fun goToUserPreferences()
        fun goToManageFavorites()
        fun goToEditUserRestricted()
        fun goToPrograms()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container; every step in onViewCreated
        // depends on it existing.
        binding = FragmentMoreMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that does not implement the listener throws at once.
        if (context is MoreMenuListener) {
            listener = context
        } else {
            throw Exception("context $context is not type of MoreMenuListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated()")

        // Both view models use this fragment as owner, so they belong to this fragment and are not
        // shared with the activity.
        deviceViewModel = scopeProvider.scope.getViewModel<DeviceViewModel>(owner = { ViewModelOwner.from(this) })
        moreMenuViewModel = scopeProvider.scope.getViewModel<MoreMenuViewModel>(owner = { ViewModelOwner.from(this) })

        // A missing system id falls back to 0, and getInt without a default also gives 0 for the
        // role.
        systemId = requireArguments().getInt(SYSTEM_ID_EXTRA_KEY, 0)
        userRole = requireArguments().getInt(USER_ROLE_EXTRA_KEY)

        // Role 1 has full access to the product and event log entries
        if (userRole == 1) {
            binding.moreMenuFragmentProduct.show()
            binding.moreMenuFragmentEventLogs.show()
            // The programs entry needs role 1 and a vendor with programs.
            showProgramMenuEntry()

            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            deviceViewModel.getCountSystemAnomalies(systemId).observe(viewLifecycleOwner) {
                binding.moreMenuFragmentProduct.setAnomalyCount(it)
            }
            deviceViewModel.hasSystemUpdates(systemId).observe(viewLifecycleOwner) {
                // A false value never hides an update badge that was already shown.
                if (it) binding.moreMenuFragmentProduct.showUpdate(true)
            }
        }
        binding.moreMenuFragmentAppVersion.text = getString(R.string.more_menu_app_version, "4.2.0")

        //Region Favorites
        moreMenuViewModel.hasAccessToFavorite(systemId).observe(viewLifecycleOwner) { gotAccessToFavorite ->
            if (gotAccessToFavorite) binding.moreMenuFragmentFavorites.show()
        }

        binding.moreMenuFragmentManageUsers.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_USER_MANAGEMENT_CLIC)
            // Role 1 opens full user management and role 0 the restricted edit screen; any other
            // role logs the click but navigates nowhere.
            when (userRole) {
                1 -> {
                    listener?.goToManageUsers()
                }
                0 -> {
                    listener?.goToEditUserRestricted()
                }
            }
        }
        // The listener is attached for every role, but the entry is made visible only in the role
        // 1 branch above.
        binding.moreMenuFragmentProduct.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_MY_PRODUCTS_CLIC)
            listener?.goToProduct()
        }
        binding.moreMenuFragmentAlerts.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_MANAGE_ALERT_CLIC)
            listener?.goToManageAlerts()
        }
        binding.moreMenuFragmentEventLogs.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_LOGBOOK_CLIC)
            listener?.goToEventLogs()
        }
        binding.moreMenuFragmentScenarios.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_SCENARIO_CLIC)
            listener?.goToScenarios()
        }
        binding.moreMenuFragmentPrograms.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_PROGRAMS_CLIC)
            listener?.goToPrograms()
        }
        binding.moreMenuFragmentFavorites.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_FAVORITES_CONFIGURATION_CLIC)
            listener?.goToManageFavorites()
        }
        binding.moreMenuFragmentUserPreferences.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.MENU_PREFERENCES_CLIC)
            listener?.goToUserPreferences()
        }

        // In demo mode these four entries are disabled, so their click listeners are not triggered
        // by taps even though they were attached.
        if(scopeProvider.appMode == ScopeProvider.AppMode.DEMO) {
            binding.apply {
                moreMenuFragmentManageUsers.apply {
                    isEnabled = false
                }
                moreMenuFragmentAlerts.apply {
                    isEnabled = false
                }
                moreMenuFragmentUserPreferences.apply {
                    isEnabled = false
                }
                moreMenuFragmentPrograms.apply {
                    isEnabled = false
                }
            }
        }
    }

    /**
     * The vendor comes from the activity-shared view model and is observed for the view's
     * lifetime.
     */
    private fun showProgramMenuEntry() {
        systemHomeViewModel.getVendorBySystemById(systemId).observe(viewLifecycleOwner) {
            // A null vendor is skipped, leaving the entry in its layout default state.
            if (it == null) return@observe

            if (VendorHelper.hasPrograms(it)) binding.moreMenuFragmentPrograms.show()
        }
    }
}
