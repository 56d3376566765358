/*
 * Shows the scenarios of one system in two lists, manual and automatic, and handles each action
 * taken on a scenario row. Two view-model flags decide what the screen shows: access to the
 * scenario universe and whether the firmware is up to date. A ready signal from the
 * activity-shared SystemHomeViewModel gates the first display. When both flags are true and a
 * resume has asked for it, the scenarios are refreshed from the server and the add button is
 * enabled or dimmed; otherwise a restricted-access child fragment replaces the list. Row callbacks
 * from ScenariosAdapter call the scenario view model and either reload the affected row or close
 * the screen through an error dialog.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentScenarioListBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.UniverseForbiddenDto
import com.britero.protectiondirecte.ui.shared.UniverseForbiddenFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.ErrorHelper
import com.britero.protectiondirecte.utils.extension.dimmed
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.resetAlpha
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * The host activity must implement ScenarioListListener, and instances should be built through
 * create so that both arguments exist.
 */
class ScenarioListFragment : Fragment(), ScenariosAdapter.ScenarioAdapterListener {
    private val scopeProvider: ScopeProvider by inject()
    /**
     * Shared with the activity, so the ready flag is the one set by the activity's system home
     * screen.
     */
    private val systemHomeViewModel by sharedViewModel<SystemHomeViewModel>(
        owner = {
            ViewModelOwner.from(
                requireActivity(),
                requireActivity()
            )
        }
    )
    private lateinit var binding: FragmentScenarioListBinding
    private lateinit var scenarioViewModel: ScenarioViewModel

    private lateinit var scenariosManualAdapter: ScenariosAdapter
    private lateinit var scenariosAutomaticAdapter: ScenariosAdapter

    /**
     * Set in onAttach, where the host activity is checked; navigation requests go through it.
     */
    private var scenarioListListener: ScenarioListListener? = null
    private var isOwner = false
    private var isScenariosReady = false
    private var hasAccessToScenarioUniverse = false
    private var isScenarioFirmwareUpToDate = false
    /**
     * Set by onResume and cleared once the refresh starts, so one resume causes at most one
     * refresh, however many flag updates follow.
     */
    private var isRefreshPending = false

    private var systemId = 0
    private var userRole = 0

    companion object {
        internal val TAG: String = ScenarioListFragment::class.java.simpleName

        /**
         * The bundle keys here must match the keys read in onViewCreated; a missing system id is
         * read back as 0.
         */
        fun create(systemId: Int, userRoleId: Int) = ScenarioListFragment().apply {
            arguments = Bundle().apply {
                putInt("SYSTEM_ID_EXTRA_KEY", systemId)
                putInt("USER_ROLE_EXTRA_KEY", userRoleId)
            }
        }

        private const val RESTRICTED_ACCESS_TAG_FRAGMENT = "RESTRICTED_ACCESS_TAG_FRAGMENT"
    }

    interface ScenarioListListener {
        fun goToScenarioEdit(scenarioModel: ScenarioModel)
        fun goToScenarioTemplates()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScenarioListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws, so the fragment fails
        // as soon as it is attached.
        if (context is ScenarioListListener) {
            scenarioListListener = context
        } else {
            throw Exception("context $context is not type of ${ScenarioListListener::class.java.name}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = scopeProvider.scope
        // The view model comes from the ScopeProvider scope but is owned by this fragment, so it
        // lives only as long as the fragment.
        scenarioViewModel = scope.getViewModel(owner = { ViewModelOwner.from(this) })
        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY", 0)
        // A missing role reads as 0, which the next line treats as not owner.
        userRole = requireArguments().getInt("USER_ROLE_EXTRA_KEY")
        // role 1 is the system owner
        isOwner = userRole == 1

        binding.scenarioListFragmentToolbar.setHomeNavigation(requireActivity())

        // The spinner stays on until updateScreen shows a restricted page or getScenariosObserver
        // receives a non-empty list.
        showLoading()
        // Only owners see the add button, and only owners get their automatic list filled in
        // setDataAdapter.
        if (isOwner) {
            binding.scenarioListFragmentAddButton.root.show()
            binding.scenarioListFragmentAddButton.itemDashedAddButtonLabel.text =
                getString(R.string.scenarios_add_button_label)
            with(binding.scenarioListFragmentAddButton.root) {
                setOnClickListener {
                    AnalyticsUtils.logEventClick(AnalyticsEventName.SCENARIOS_CLIC_ADD)
                    scenarioListListener?.goToScenarioTemplates()
                }
            }
        }
        // Each flag emission stores the flag, tries the pending refresh, and then redraws; the
        // order does not matter because each call checks all its conditions again.
        scenarioViewModel.hasAccessToScenarioUniverse(systemId).observe(viewLifecycleOwner) {
            hasAccessToScenarioUniverse = it
            refreshScenarios()
            updateScreen()
        }

        scenarioViewModel.isScenarioFirmwareUpToDate(systemId).observe(viewLifecycleOwner) {
            isScenarioFirmwareUpToDate = it
            refreshScenarios()
            updateScreen()
        }

        // Until this emits true, updateScreen does nothing, so the spinner stays up even if both
        // flags are already known.
        systemHomeViewModel.getIsScenariosReady().observe(viewLifecycleOwner) {
            isScenariosReady = it
            updateScreen()
        }

        // The adapters are created after the observers above are registered. This works because
        // LiveData only delivers values once the view lifecycle reaches STARTED, by which time
        // these fields are assigned.
        scenariosManualAdapter =
            ScenariosAdapter(requireContext(), this, isOwner)
        binding.scenarioListFragmentManualRecyclerView.layoutManager =
            object : LinearLayoutManager(requireContext()) {}
        binding.scenarioListFragmentManualRecyclerView.adapter = scenariosManualAdapter

        scenariosAutomaticAdapter =
            ScenariosAdapter(requireContext(), this, isOwner)
        binding.scenarioListFragmentAutomaticRecyclerView.layoutManager =
            object : LinearLayoutManager(requireContext()) {}
        binding.scenarioListFragmentAutomaticRecyclerView.adapter = scenariosAutomaticAdapter
    }

    /**
     * Each return to the screen asks for a fresh server sync. If both flags are already true it
     * runs now; otherwise it waits for the flag observers.
     */
    override fun onResume() {
        super.onResume()
        isRefreshPending = true
        refreshScenarios()
    }

    /**
     * Refreshing and the add-button state depend on both flags. A resume asks for one refresh;
     * it runs at once if both flags are already true, otherwise as soon as the flags arrive.
     */
    private fun refreshScenarios() {
        // For example, on the first resume both flags are still false, so the refresh waits. The
        // access emission (true) still waits on firmware, and the firmware emission (true) then
        // runs it and clears the pending flag.
        if (isRefreshPending && hasAccessToScenarioUniverse && isScenarioFirmwareUpToDate) {
            isRefreshPending = false
            // Only an error is acted on; the refreshed list itself arrives through getScenarios in
            // updateScreen.
            scenarioViewModel.refreshScenarios(systemId).observe(viewLifecycleOwner) { result ->
                refreshScenarioObserver(result)
            }

            // When adding is not allowed, the add button is dimmed and disabled. When it is
            // allowed, alpha is restored and the button is re-enabled.
            scenarioViewModel.canAddScenario(systemId).observe(viewLifecycleOwner) { canAdd ->
                if (canAdd) {
                    binding.scenarioListFragmentAddButton.itemDashedAddButton.resetAlpha()
                } else {
                    binding.scenarioListFragmentAddButton.itemDashedAddButton.dimmed()
                }
                with(binding.scenarioListFragmentAddButton.itemDashedAddButton) {
                    isEnabled = canAdd
                }
            }
        }
    }

    /**
     * Access is checked before firmware, so a system with neither sees the access-denied message,
     * not the update message.
     */
    private fun updateScreen() {
        if (!isScenariosReady) {
            return
        }

        if (hasAccessToScenarioUniverse && isScenarioFirmwareUpToDate) {
            // The spinner is shown again here; getScenariosObserver hides it only for a non-empty
            // list.
            showLoading()
            binding.scenarioListFragmentScrollView.show()
            binding.scenarioListFragmentFrameLayout.gone()
            binding.scenarioListFragmentAppBar.show()
            // Removes a restricted page left from an earlier state, for example after the firmware
            // flag turns true.
            childFragmentManager.findFragmentByTag(RESTRICTED_ACCESS_TAG_FRAGMENT)?.let {
                childFragmentManager.beginTransaction().detach(it).commit()
            }
            // Each call registers an observer on what getScenarios returns for this system, and
            // every emission redraws both lists.
            scenarioViewModel.getScenarios(systemId).observe(viewLifecycleOwner) { result ->
                getScenariosObserver(result)
            }
        } else if (!hasAccessToScenarioUniverse) {
            val universeForbiddenDto =
                UniverseForbiddenDto(
                    getString(R.string.scenarios_title),
                    R.drawable.ic_automatisms,
                    getString(R.string.scenarios_access_not_granted_message_header),
                    getString(R.string.scenarios_access_not_granted_message),
                    true
                )
            // The two restricted pages differ only in their message: access not granted here,
            // firmware update below.
            showFragment(UniverseForbiddenFragment.create(universeForbiddenDto))
        } else if (!isScenarioFirmwareUpToDate) {
            val universeForbiddenDto =
                UniverseForbiddenDto(
                    getString(R.string.scenarios_title),
                    R.drawable.ic_automatisms,
                    getString(R.string.scenarios_access_not_granted_message_header),
                    getString(R.string.scenarios_access_force_update_message),
                    true
                )
            showFragment(UniverseForbiddenFragment.create(universeForbiddenDto))
        }
    }

    /**
     * Hides the list and the toolbar app bar and puts the page in the frame layout. The tag lets
     * updateScreen find and detach the page later.
     */
    private fun showFragment(fragment: UniverseForbiddenFragment) {
        hideLoading()
        binding.scenarioListFragmentScrollView.gone()
        binding.scenarioListFragmentFrameLayout.show()
        binding.scenarioListFragmentAppBar.gone()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.scenario_list_fragment_frame_layout,
                fragment,
                RESTRICTED_ACCESS_TAG_FRAGMENT
            ).commit()
    }

    /**
     * Loading and success change nothing on screen; a failed sync shows a dialog that closes this
     * screen when validated or dismissed.
     */
    private fun refreshScenarioObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Error -> {
                showErrorDialogAndFinish(getString(R.string.scenarios_loading_error_message))
            }
            else -> Unit
        }
    }

    /**
     * An empty list leaves the spinner showing and does not call showContent.
     */
    private fun getScenariosObserver(scenarios: List<ScenarioModel>) {
        setDataAdapter(scenarios)

        if (scenarios.isNotEmpty()) {
            hideLoading()
            showContent()
        } else {
            showLoading()
        }
    }

    /**
     * Rows are split with the model's manual and automatic checks, and a section's title and list
     * are hidden when it has no rows.
     */
    private fun setDataAdapter(scenariosModel: List<ScenarioModel>) {
        val scenariosManuals = scenariosModel.filter { it.isManualScenario() }
        if (scenariosManuals.isNotEmpty()) {
            binding.scenarioListFragmentManualTitle.show()
            binding.scenarioListFragmentManualRecyclerView.show()
        } else {
            binding.scenarioListFragmentManualTitle.gone()
            binding.scenarioListFragmentManualRecyclerView.gone()
        }
        scenariosManualAdapter.setScenarios(scenariosManuals.toMutableList())

        // For non-owners the automatic adapter is never filled, so that section keeps the
        // visibility and contents it already has.
        if (isOwner) {
            val scenariosAutomatics = scenariosModel.filter { it.isAutomaticScenario() }
            if (scenariosAutomatics.isNotEmpty()) {
                binding.scenarioListFragmentAutomaticTitle.show()
                binding.scenarioListFragmentAutomaticRecyclerView.show()
            } else {
                binding.scenarioListFragmentAutomaticTitle.gone()
                binding.scenarioListFragmentAutomaticRecyclerView.gone()
            }
            scenariosAutomaticAdapter.setScenarios(scenariosAutomatics.toMutableList())
        }
    }

    private fun showContent() {
        binding.scenarioListFragmentScrollView.show()
    }

    private fun hideLoading() {
        binding.scenarioListFragmentProgress.gone()
    }

    private fun showLoading() {
        binding.scenarioListFragmentProgress.show()
    }

    /**
     * Only shows the message; unlike showErrorDialogAndFinish, the screen stays open.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialog =
            GenericDialogFragment.createInformativeDialog(errorMessage)
        dialog.show(childFragmentManager, TAG)
    }

    private fun showErrorDialogAndFinish(errorMessage: String) {
        val dialog =
            GenericDialogFragment.createInformativeDialog(errorMessage)
        // Validating or dismissing the dialog pops the back stack, while cancelling does nothing
        // else.
        dialog.setListener(object : GenericDialogFragment.Listener {
            override fun onCancel() {
                super.onCancel()
            }

            override fun onValidate() {
                finishFragment()
            }

            override fun onDismiss() {
                finishFragment()
            }
        })
        dialog.show(childFragmentManager, TAG)
    }

    private fun finishFragment() {
        // Pops the activity's back stack at once, which leaves this screen when it is the top
        // entry.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    override fun onExecute(scenarioModel: ScenarioModel) {
        // Alert-launching scenarios need the user to confirm in a dialog before the view model
        // runs them; other scenarios run at once.
        if (scenarioModel.isAlertLauncher()) {
            val dialog =
                AlertScenarioExecutionConfirmationDialog.create(scenarioModel)
            dialog.setListener(object :
                    AlertScenarioExecutionConfirmationDialog.AlertScenarioExecutionConfirmationListener {
                    override fun confirmAlertScenarioExecution() {
                        Log.d(TAG, "Alert Scenario execution confirmed")
                        // A scenario with no id is never sent, whether confirmed here or run
                        // directly below.
                        scenarioModel.id?.let {
                            scenarioViewModel.confirmAlertScenarioExecution(
                                requireContext(),
                                systemId,
                                scenarioModel.id
                            )
                        }
                    }

                    override fun cancelAlertScenarioExecution() {
                        Log.d(TAG, "Alert Scenario execution cancelled")
                    }
                })
            dialog.show(childFragmentManager, TAG)
        } else {
            scenarioModel.id?.let { idScenario ->
                scenarioViewModel.executeScenario(systemId, idScenario)
                    .observe(viewLifecycleOwner) { result ->
                        when (result) {
                            is PostDataResult.Loading -> {
                            }
                            is PostDataResult.Success -> {
                            }
                            is PostDataResult.Error -> {
                                // A failed run shows an error dialog; success and loading change
                                // nothing on screen.
                                showErrorDialog(getString(R.string.scenario_execute_error_message))
                            }
                            else -> Unit
                        }
                    }
            }
        }
    }

    override fun addToFavorite(scenarioModelId: Int) {
        scenarioViewModel.addToFavorite(systemId, scenarioModelId)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PostDataResult.Loading -> {}
                    is PostDataResult.Success -> {
                        // The row is reloaded after both success and failure, so the favorite mark
                        // matches the model state either way.
                        scenariosManualAdapter.reloadScenarioItemByScenarioId(scenarioModelId)
                    }
                    is PostDataResult.Error -> {
                        // Uses the message that ErrorHelper derives from the exception, or the
                        // generic add-favorite message when it gives none.
                        val errorMessage =
                            ErrorHelper.getErrorMessage(requireContext(), result.exception)
                                ?: getString(R.string.manage_favorite_add_favorite_error_message)
                        showErrorDialog(errorMessage)

                        scenariosManualAdapter.reloadScenarioItemByScenarioId(scenarioModelId)
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Works like addToFavorite, but on failure it always shows the fixed remove-favorite message.
     */
    override fun removeFromFavorite(scenarioModelId: Int) {
        scenarioViewModel.removeFromFavorite(systemId, scenarioModelId)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PostDataResult.Loading -> {}
                    is PostDataResult.Success -> {
                        scenariosManualAdapter.reloadScenarioItemByScenarioId(scenarioModelId)
                    }
                    is PostDataResult.Error -> {
                        showErrorDialog(getString(R.string.manage_favorite_remove_favorite_error_message))
                        scenariosManualAdapter.reloadScenarioItemByScenarioId(scenarioModelId)
                    }
                    else -> Unit
                }
            }
    }

    override fun onEnableScenario(scenarioModel: ScenarioModel) {
        // Sends an enabled copy of the scenario, which leaves the row's own model unchanged. On
        // failure, reloading the row in the automatic adapter redraws it from its model; the
        // non-null assertion throws if the scenario has no id.
        scenarioViewModel.updateScenario(systemId, scenarioModel.enabledDeepCopy)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PostDataResult.Error -> {
                        showErrorDialog(getString(R.string.scenario_enable_error_message))
                        scenariosAutomaticAdapter.reloadScenarioItemByScenarioId(scenarioModel.id!!)
                    }
                    else -> Unit
                }
            }
    }

    override fun onDisableScenario(scenarioModel: ScenarioModel) {
        // Works like onEnableScenario with the disabled copy and the disable error message.
        scenarioViewModel.updateScenario(systemId, scenarioModel.disabledDeepCopy)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PostDataResult.Error -> {
                        showErrorDialog(getString(R.string.scenario_disable_error_message))
                        scenariosAutomaticAdapter.reloadScenarioItemByScenarioId(scenarioModel.id!!)
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Manual and automatic edits both go to the same host callback, which gets the full scenario
     * model.
     */
    override fun onScenarioManualEdit(scenarioModel: ScenarioModel) {
        scenarioListListener?.goToScenarioEdit(scenarioModel)
    }

    override fun onScenarioAutomaticEdit(scenarioModel: ScenarioModel) {
        scenarioListListener?.goToScenarioEdit(scenarioModel)
    }
}
