/*
 * Shows the action types that can be added to a scenario and adds the one the user picks to an
 * edited scenario. Flow: onAttach makes the host the listener, onViewCreated reads the system id
 * and scenario from the arguments, then asks the view model for the available actions and the
 * configuration. Loaded actions become one ItemActionType row per action type, and those rows call
 * back into this fragment. Each addition changes editedScenarioModel and hands both models to the
 * host, while a per-type expand map drives the expand/collapse toggle and its label.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentScenarioAddActionBinding
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.scenario.view.ItemActionType
import com.britero.protectiondirecte.ui.systemhome.scenario.view.ItemActionTypeListener
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class ScenarioAddActionFragment : Fragment(), ItemActionTypeListener {
    /**
     * The host activity must implement this; it gets the model as first passed in and the edited
     * model after every addition.
     */
    interface ScenarioAddActionFragmentListener {
        fun onScenarioActionAdded(initialScenarioModel: ScenarioModel, editedScenarioModel: ScenarioModel)
    }

    private val scopeProvider: ScopeProvider by inject()

    /**
     * Set in onAttach, so any use before attach throws.
     */
    private lateinit var listener: ScenarioAddActionFragmentListener
    private lateinit var scenarioViewModel: ScenarioViewModel

    /**
     * Stays 0 until onViewCreated reads it from the arguments.
     */
    private var systemId: Int = 0
    /**
     * Precondition: the arguments must hold a ScenarioModel, as create puts one there. Otherwise
     * neither model is set and loadActions below throws on first access.
     */
    private lateinit var initialScenarioModel: ScenarioModel
    /**
     * Receives every addition; it comes from the argument's deepCopy while initialScenarioModel
     * keeps the argument as passed.
     */
    private lateinit var editedScenarioModel: ScenarioModel

    private lateinit var binding: FragmentScenarioAddActionBinding

    /**
     * Bounds for the delay picker; stays null until getConfiguration succeeds, and DELAY additions
     * are ignored while it is null.
     */
    private var delayPickerDto: DelayPickerDto? = null

    /**
     * Expand state per displayed action type. showActions resets it with every type set to false,
     * and the rows' onExpand/onCollapse callbacks update it.
     */
    private var mapOfExpandStatusByActionType = mutableMapOf<ScenarioActionType, Boolean>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails here at attach time rather than
        // later on the first addition.
        if (context is ScenarioAddActionFragmentListener) {
            listener = context
        } else {
            throw Exception("context $context is not type of ${ScenarioAddActionFragmentListener::class.java.name}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentScenarioAddActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scenarioAddActionFragmentToolbar.setHomeNavigation(requireActivity())
        // The view model comes from the scope held by scopeProvider, owned by this fragment so it
        // lives as long as the fragment.
        scenarioViewModel = scopeProvider.scope.getViewModel(
            owner = { ViewModelOwner.from(this@ScenarioAddActionFragment) }
        )

        systemId = requireArguments().getInt(SYSTEM_ID_EXTRA_KEY)
        val arguments = requireArguments()
        // The typed getParcelable overload only exists from API 33
        val scenarioModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(SCENARIO_MODEL_EXTRA_KEY, ScenarioModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(SCENARIO_MODEL_EXTRA_KEY) as? ScenarioModel
        }
        // A missing or wrongly typed argument yields null here and leaves both lateinit models
        // unset.
        scenarioModel?.let {
            initialScenarioModel = it
            editedScenarioModel = it.deepCopy
        }

        // If any group is expanded, a tap collapses all; it expands all only when none is open.
        // For example, with three groups and one open, a tap collapses all three.
        binding.scenarioAddActionFragmentExpandCollapse.setOnClickListener {
            if (hasSomeActionsExpanded()) {
                collapseAll()
            } else {
                expandAll()
            }
        }

        // Tied to viewLifecycleOwner so results stop arriving once the view is destroyed.
        scenarioViewModel.loadActions(systemId, editedScenarioModel).observe(viewLifecycleOwner) {
            getAvailableActionsObserver(it)
        }

        // Only a Success sets delayPickerDto; Loading and Error keep the previous value, null at
        // first.
        scenarioViewModel.getConfiguration(systemId).observe(viewLifecycleOwner) {
            when (it) {
                is PostDataResult.Success -> {
                    it.data.delay.let {
                        delayPickerDto = DelayPickerDto(it.minSeconds, it.maxSeconds, it.intervalSeconds)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Routes each state of the action load to the loading indicator, the rows or the error dialog.
     */
    private fun getAvailableActionsObserver(postDataResult: PostDataResult<List<ScenarioActionGroupModel>>) {
        when (postDataResult) {
            is PostDataResult.Loading -> {
                showLoading()
            }
            is PostDataResult.Success -> {
                hideLoading()
                showActions(postDataResult.data)
            }
            is PostDataResult.Error -> {
                hideLoading()
                showError()
            }

        }
    }

    /**
     * The toggle is hidden while loading, so it cannot act before any rows exist.
     */
    fun showLoading() {
        binding.scenarioAddActionFragmentLoading.show()
        binding.scenarioAddActionFragmentExpandCollapse.gone()
    }

    fun hideLoading() {
        binding.scenarioAddActionFragmentLoading.gone()
        binding.scenarioAddActionFragmentExpandCollapse.show()
    }

    /**
     * Acknowledging the error dialog triggers a back press, leaving the screen.
     */
    private fun showError() {
        GenericDialogFragment.createInformativeDialog(
            getString(R.string.scenario_error_loading_actions)
        ).apply {
            setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            })
        }.show(childFragmentManager, TAG)
    }

    /**
     * Rebuilds the rows from scratch; clearing the map and views first keeps a repeated Success
     * from duplicating rows.
     */
    private fun showActions(actionGroups: List<ScenarioActionGroupModel>) {
        Log.d(TAG, "showActions: actionGroups=$actionGroups")
        mapOfExpandStatusByActionType = mutableMapOf()
        binding.scenarioAddActionFragmentActionsLayout.removeAllViews()
        // groupBy keeps first-seen key order, so rows follow displayOrder. For example,
        // [AUTOMATISM, ALARM, AUTOMATISM] with ALARM lower in displayOrder gives an ALARM row,
        // then one AUTOMATISM row holding both groups.
        actionGroups
            .filter { it.actionType != ScenarioActionType.UNDEFINED }
            .sortedBy { it.actionType.displayOrder }
            .groupBy { it.actionType }
            .forEach {
                Log.d(TAG, "showActions: actionType:${it.key}")
                Log.d(TAG, "showActions: actionGroups:${it.value}")
                binding.scenarioAddActionFragmentActionsLayout.addView(
                    ItemActionType(
                        requireContext(),
                        it.key,
                        it.value,
                        editedScenarioModel,
                        this
                    )
                )
                mapOfExpandStatusByActionType[it.key] = false
            }
    }

    override fun onExpand(actionType: ScenarioActionType) {
        mapOfExpandStatusByActionType[actionType] = true
        setExpandedStatusLabel()
    }

    override fun onCollapse(actionType: ScenarioActionType) {
        mapOfExpandStatusByActionType[actionType] = false
        setExpandedStatusLabel()
    }

    /**
     * ALARM and AUTOMATISM are added and reported at once. DELAY first goes through the picker,
     * and any other type is ignored.
     */
    override fun addAction(addActionDto: AddActionDto) {
        when (addActionDto.actionType) {
            ScenarioActionType.ALARM, ScenarioActionType.AUTOMATISM -> {
                editedScenarioModel.addAction(addActionDto)
                listener.onScenarioActionAdded(initialScenarioModel, editedScenarioModel)
            }
            // For DELAY the value is the chosen duration in seconds, stored as text, and the
            // action is only added once a delay is picked. Until the configuration has loaded
            // there are no bounds for the picker, so nothing opens.
            ScenarioActionType.DELAY -> {
                val delayPickerDto = delayPickerDto ?: return
                DelayPicker.createDelayPickerDialog(delayPickerDto).apply {
                    setListener(object : DelayPicker.Listener {
                        override fun onDelaySelected(durationSecond: Int) {
                            editedScenarioModel.addAction(
                                addActionDto.copy(actionValue = durationSecond.toString())
                            )
                            // Qualified to make clear, inside the picker's apply block, that this
                            // is the fragment's listener and not the picker's.
                            this@ScenarioAddActionFragment.listener.onScenarioActionAdded(
                                initialScenarioModel,
                                editedScenarioModel
                            )
                        }
                    })
                }.show(childFragmentManager, TAG)
            }
            else -> {}
        }
    }

    /**
     * Shows "collapse all" while at least one group is open, and "expand all" otherwise.
     */
    private fun setExpandedStatusLabel() {
        binding.scenarioAddActionFragmentExpandCollapse.text = if (hasSomeActionsExpanded()) {
            getString(R.string.generic_collapse_all)
        } else {
            getString(R.string.generic_expand_all)
        }
    }

    /**
     * Only ItemActionType children are touched; other views in the layout are skipped.
     */
    private fun expandAll() {
        binding.scenarioAddActionFragmentActionsLayout.forEach {
            if (it is ItemActionType) {
                it.expand()
            }
        }
    }

    private fun collapseAll() {
        binding.scenarioAddActionFragmentActionsLayout.forEach {
            if (it is ItemActionType) {
                it.collapse()
            }
        }
    }

    /**
     * False for an empty map, for example before the actions have loaded.
     */
    private fun hasSomeActionsExpanded(): Boolean {
        return mapOfExpandStatusByActionType.any { it.value }
    }

    companion object {
        /**
         * Used both as the log tag and as the tag of the dialogs shown in childFragmentManager.
         */
        private val TAG = "ScenarioAddActionFragment"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private const val SCENARIO_MODEL_EXTRA_KEY = "SCENARIO_MODEL_EXTRA_KEY"

        /**
         * The only shown way to supply the arguments that onViewCreated requires; as fragment
         * arguments they are kept across recreation.
         */
        fun create(systemId: Int, scenarioModel: ScenarioModel): ScenarioAddActionFragment {
            val args = Bundle()
            args.putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            args.putParcelable(SCENARIO_MODEL_EXTRA_KEY, scenarioModel)
            return ScenarioAddActionFragment().apply {
                arguments = args
            }
        }
    }
}
