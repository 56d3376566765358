/*
 * Shows one system's programs with a global activation switch and an add button, all driven by
 * LiveData from a ProgramViewModel taken from the scopeProvider's scope. create stores the system
 * id in the arguments, onViewCreated reads it, then observes global activation, system groups,
 * programs and the program threshold. Each resume clears the list and reloads the schedule;
 * schedule and activation results toggle the progress indicator and the switch's enabled state.
 * Opening or adding a program is handed to the hosting ProgramsListener, which onAttach requires
 * the context to be.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentProgramsBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class ProgramsFragment : Fragment(), ProgramAdapter.ProgramAdapterListener {

    private lateinit var binding: FragmentProgramsBinding
    private lateinit var programAdapter: ProgramAdapter
    private lateinit var programViewModel: ProgramViewModel
    /**
     * Stays 0 when the fragment has no arguments; Bundle.getInt also yields 0 when the key is
     * absent.
     */
    private var systemId = 0
    private var listener: ProgramsListener? = null
    private val scopeProvider: ScopeProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement ProgramsListener, otherwise attaching fails with an exception
        // rather than leaving listener null.
        if(context is ProgramsListener) {
            listener = context
        } else {
            throw Exception("context $context is not type of ${ProgramsListener::class.java.name}")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        programViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        binding.programsFragmentToolbar.setHomeNavigation(requireActivity())
        // systemId must be read before getSystemGroups and setGlobalActivation use it below.
        arguments?.let {
            systemId = it.getInt(SYSTEM_ID_EXTRA_KEY)
        }

        binding.programsFragmentAdd.itemDashedAddButtonLabel.text = getString(R.string.programs_add_button_label)

        // The listener is detached before isChecked is set so that updating the switch from data
        // does not log a click or send a new activation request, then reattached for user toggles.
        programViewModel.globalActivation.observe(viewLifecycleOwner) { globalActivation ->
            binding.programsFragmentGlobalActivationSwitch.setOnCheckedChangeListener(null)
            binding.programsFragmentGlobalActivationSwitch.isChecked = globalActivation as Boolean
            binding.programsFragmentGlobalActivationSwitch.setOnCheckedChangeListener { _, isChecked ->
                AnalyticsUtils.logEventClick(
                    AnalyticsEventName.PROGRAMS_CLIC_ACTIV,
                    mapOf(AnalyticsParameterKey.IS_CHECKED to isChecked.toString())
                )
                // Each toggle observes a fresh LiveData from setGlobalActivation, tied to the view
                // lifecycle.
                programViewModel.setGlobalActivation(systemId, isChecked).observe(viewLifecycleOwner, setGlobalActivationObserver)
            }
        }

        // The add button gets its click action only once groups arrive, so before that a click
        // does nothing; the new-program model lists every group with its index, display name and a
        // true flag.
        programViewModel.getSystemGroups(systemId).observe(viewLifecycleOwner) {
            val groupModels = it.map { group ->
                ProgramGroupModel(group.groupIndex, group.getGroupName(requireContext()), true)
            }
            val programModel = ProgramModel(groupModels)

            binding.programsFragmentAdd.root.setOnClickListener {
                AnalyticsUtils.logEventClick(AnalyticsEventName.PROGRAMS_SCHEDULE_CLIC_ADD)
                listener?.goToEditProgram(programModel)
            }
        }
        programAdapter = ProgramAdapter(requireContext(), this)

        // Assigned before the view reaches the started state, when LiveData first delivers to
        // getProgramsObserver.
        binding.programsFragmentPrograms.adapter = programAdapter
        // The manager cannot scroll vertically, so the list does not scroll on its own.
        binding.programsFragmentPrograms.layoutManager = NonScrollingLinearLayoutManager(requireContext())

        programViewModel.programs.observe(viewLifecycleOwner, ::getProgramsObserver)

        programViewModel.isProgramThresholdReached.observe(viewLifecycleOwner, ::getIsProgramThresholdReachedObserver)
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps stale programs from showing while the schedule reloads.
        programAdapter.setPrograms(listOf())
        loadSchedule()
    }

    override fun editProgram(program: ProgramModel) {
        listener?.goToEditProgram(program)
    }

    @VisibleForTesting
    internal fun getProgramsObserver(programs: List<ProgramModel>) {
        programAdapter.setPrograms(programs)
    }

    @VisibleForTesting
    internal fun getIsProgramThresholdReachedObserver(isProgramThresholdReached: Boolean) {
        if (isProgramThresholdReached) {
            binding.programsFragmentAdd.root.gone()
        } else {
            binding.programsFragmentAdd.root.show()
        }
    }

    private fun loadSchedule() {
        // Detaches loadScheduleObserver from the LiveData returned by loadSchedule before
        // observing it again, so it is not attached twice if that LiveData is reused.
        programViewModel.loadSchedule(requireContext(), systemId).removeObserver(loadScheduleObserver)
        programViewModel.loadSchedule(requireContext(), systemId).observe(viewLifecycleOwner, loadScheduleObserver)
    }

    private fun showLoading() {
        binding.programsFragmentProgress.show()
        // The switch is disabled while a request is in progress so it cannot be toggled again.
        binding.programsFragmentGlobalActivationSwitch.isEnabled = false
    }

    private fun hideLoading() {
        binding.programsFragmentProgress.gone()
        binding.programsFragmentGlobalActivationSwitch.isEnabled = true
    }

    private fun showError(errorMessage: String) {
        GenericDialogFragment.createInformativeDialog(errorMessage).show(childFragmentManager, TAG)
    }

    /**
     * Dismissing this dialog navigates back, leaving the screen when the schedule cannot be
     * loaded.
     */
    private fun showLoadScheduleError() {
        val dialog = GenericDialogFragment.createInformativeDialog(getString(R.string.program_get_schedule_error_message))
        dialog.setListener(object : GenericDialogFragment.Listener {
            override fun onDismiss() {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        })
        dialog.show(childFragmentManager, TAG)
    }

    private var loadScheduleObserver = Observer<PostDataResult<Unit>> { result ->
        when (result) {
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success -> hideLoading()
            is PostDataResult.Error -> {
                hideLoading()
                showLoadScheduleError()
            }
        }
    }

    private val setGlobalActivationObserver = Observer<PostDataResult<Unit>> { result ->
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
                // Removing the listener ignores further toggles until the globalActivation
                // observer sets the switch and reattaches it.
                binding.programsFragmentGlobalActivationSwitch.setOnCheckedChangeListener(null)
            }
            is PostDataResult.Success -> {
                hideLoading()
                // Reloading the schedule refreshes the programs and the switch state after the
                // change.
                loadSchedule()
            }
            is PostDataResult.Error -> {
                hideLoading()
                val errorMessage = getString(R.string.program_global_activation_error)
                showError(errorMessage)
                // The schedule is reloaded after a failure too, so the switch returns to the
                // loaded state instead of the user's rejected choice.
                loadSchedule()
            }
        }
    }

    companion object {
        private const val TAG = "ProgramsFragment"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"

        /**
         * Builds the fragment with the system id in its arguments, which onViewCreated reads back.
         */
        fun create(systemId: Int): ProgramsFragment {
            val fragment = ProgramsFragment()
            val args = Bundle()
            args.putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the host context; receives the model both for editing an existing program and
     * for creating one from the system's groups.
     */
    interface ProgramsListener {
        fun goToEditProgram(programModel: ProgramModel)
    }
}
