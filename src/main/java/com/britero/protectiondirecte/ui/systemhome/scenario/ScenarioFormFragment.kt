/*
 * Shows a form to create or edit one scenario of a system: its name, one trigger type and an
 * ordered list of actions. The arguments carry the system id and two scenario models: the initial
 * one is kept for comparison, and the edited one is changed in place by the UI listeners. Each
 * edit calls checkIsFormValid, which turns the save button on or off. Trigger slot availability,
 * save and delete come from the view model as observed LiveData, while adding an action is passed
 * to the host activity along with the edited model.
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
import android.widget.RadioButton
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentScenarioFormBinding
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerAvailability
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.extension.dimmed
import com.britero.protectiondirecte.utils.extension.forEachChild
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.maxLength
import com.britero.protectiondirecte.utils.extension.resetAlpha
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.show
import com.britero.protectiondirecte.utils.extension.value
import com.britero.protectiondirecte.utils.itemTouch.DragItemTouchHelper
import com.britero.protectiondirecte.utils.itemTouch.ItemTouchAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Acts as its own back-press handler and as the listener of the actions adapter, so delete,
 * reorder and drag events from the list come back here.
 */
class ScenarioFormFragment : Fragment(), FragmentOnBackPressedListener,
    ScenarioFormActionsAdapter.ScenarioFormActionsAdapterListener {

    private val scopeProvider: ScopeProvider by inject()

    /**
     * Read from the arguments in onViewCreated and passed to every view model call; getInt gives 0
     * when the key is absent.
     */
    private var systemId = 0
    /**
     * Snapshot of the scenario as it was opened: used to detect changes, to decide which trigger
     * radios stay usable and as the model sent for deletion.
     */
    private lateinit var initialScenarioModel: ScenarioModel
    /**
     * The working copy that the name field, trigger radios and action list change directly; it is
     * handed to the host when adding an action.
     */
    lateinit var editedScenarioModel: ScenarioModel
    private lateinit var scenarioFormActionsAdapter: ScenarioFormActionsAdapter
    /**
     * Built in onViewCreated; onStartDrag uses it through a safe call.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var scenarioViewModel: ScenarioViewModel
    private lateinit var binding: FragmentScenarioFormBinding
    /**
     * Set in onAttach, where a host that does not implement the interface makes attach throw.
     */
    private var listener: ScenarioFormListener? = null

    interface ScenarioFormListener {
        fun goToAddScenarioAction(systemId: Int, scenarioModel: ScenarioModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScenarioFormListener) {
            listener = context
        } else {
            // Fails fast so that addAction never runs without a host able to open the add-action
            // screen.
            throw Exception("context " + context + " is not type of " + ScenarioFormListener::class.java.name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScenarioFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The pre-Tiramisu branches call the untyped getParcelable, which is deprecated on newer SDKs.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scenarioFormFragmentToolbar.setHomeNavigation(requireActivity())
        scenarioViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        systemId = requireArguments().getInt(EXTRA_SYSTEM_ID)
        // The !! throws if the argument is missing or is not a ScenarioModel, so the fragment must
        // be built through create.
        initialScenarioModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(EXTRA_SCENARIO, ScenarioModel::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>(EXTRA_SCENARIO) as? ScenarioModel
            }!!
        editedScenarioModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(EXTRA_SCENARIO_EDITED, ScenarioModel::class.java)
            } else {
                requireArguments().getParcelable<Parcelable>(EXTRA_SCENARIO_EDITED) as? ScenarioModel
            }!!

        Log.d(TAG, "onViewCreated: scenarioModel=$editedScenarioModel")

        // A non-null id means an existing scenario, so its name becomes the title; new scenarios
        // keep the layout's title.
        if (editedScenarioModel.id != null) {
            binding.scenarioFormFragmentToolbar.title = editedScenarioModel.name
        }

        scenarioFormActionsAdapter = ScenarioFormActionsAdapter(requireContext(), this)
        binding.scenarioFormFragmentActionsRecyclerView.layoutManager =
            object : LinearLayoutManager(requireContext()) {}
        binding.scenarioFormFragmentActionsRecyclerView.adapter =
            scenarioFormActionsAdapter as RecyclerView.Adapter<*>
        // The drag callback needs the adapter as an ItemTouchAdapter; the cast throws if the
        // adapter does not implement it.
        itemTouchHelper =
            ItemTouchHelper(DragItemTouchHelper(scenarioFormActionsAdapter as ItemTouchAdapter))
        itemTouchHelper?.attachToRecyclerView(binding.scenarioFormFragmentActionsRecyclerView)

        // initFormData fills the name before initFormBehavior attaches the text listener, so
        // filling it does not pass through that listener. The final checks in initFormBehavior
        // then read the filled state.
        initFormData()
        initFormBehavior()

        // Can run after the form is built, so disableUnusedTrigger may later uncheck a radio and
        // reset the trigger of the edited model.
        scenarioViewModel.getScenarioTriggerAvailability(systemId)
            .observe(viewLifecycleOwner) {
                getScenarioTriggerAvailability(it)
            }
    }

    override fun onBackPressed() {
        cancelScenarioUpdate()
    }

    /**
     * Hides the threshold message first and shows it again if any trigger type has zero or fewer
     * free slots. For example, [MANUAL: 0, AUTOFIRE: 2] shows the message and handles only the
     * manual radio. Radios disabled here are never enabled again in this method.
     */
    fun getScenarioTriggerAvailability(triggerAvailabilities: List<ScenarioTriggerAvailability>) {
        binding.scenarioFormFragmentTriggerThreshold.gone()
        for (availability in triggerAvailabilities) {
            if (availability.nbSlotAvailable <= 0) {
                binding.scenarioFormFragmentTriggerThreshold.show()
                when (availability.triggerType) {
                    ScenarioTriggerType.MANUAL -> disableUnusedTrigger(
                        binding.scenarioFormFragmentTriggerRadioManual,
                        availability.triggerType
                    )
                    ScenarioTriggerType.AUTOINTRUSION -> disableUnusedTrigger(
                        binding.scenarioFormFragmentTriggerRadioIntrusion, availability.triggerType
                    )
                    ScenarioTriggerType.AUTOFIRE -> disableUnusedTrigger(
                        binding.scenarioFormFragmentTriggerRadioFire, availability.triggerType
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * Decides which trigger radios stay usable when a trigger type has no free slot. Another
     * trigger type is always disabled. The initial trigger of a new scenario (id null) is disabled
     * and unchecked, and the edited scenario's trigger goes back to UNDEFINED, since the scenario
     * does not hold that slot yet. The initial trigger of an existing scenario stays enabled
     * because it already owns its slot.
     */
    private fun disableUnusedTrigger(
        button: RadioButton,
        type: ScenarioTriggerType,
    ) {
        if (initialScenarioModel.triggerType != type)
            button.isEnabled = false

        if (initialScenarioModel.triggerType == type && initialScenarioModel.id == null) {
            button.isEnabled = false
            button.isChecked = false
            if (editedScenarioModel.triggerType == type) {
                editedScenarioModel.triggerType = ScenarioTriggerType.UNDEFINED
            }
            // Needed because the edited trigger may have just become UNDEFINED, which must turn
            // off the save button.
            checkIsFormValid()
        }
    }

    private fun initFormData() {
        binding.scenarioFormFragmentName.setText(editedScenarioModel.name)

        // Radios are checked in code here; the model only changes through their click listeners,
        // so this does not alter editedScenarioModel. An UNDEFINED trigger leaves all radios
        // unchecked and is only logged.
        when (editedScenarioModel.triggerType) {
            ScenarioTriggerType.MANUAL -> binding.scenarioFormFragmentTriggerRadioManual.isChecked =
                true
            ScenarioTriggerType.AUTOINTRUSION -> binding.scenarioFormFragmentTriggerRadioIntrusion.isChecked =
                true
            ScenarioTriggerType.AUTOFIRE -> binding.scenarioFormFragmentTriggerRadioFire.isChecked =
                true
            ScenarioTriggerType.UNDEFINED -> Log.e(
                TAG, "UNDEFINED ScenarioTriggerTypeModel for $editedScenarioModel"
            )
        }

        // With no actions the list keeps its layout visibility; onDeleteAction is what hides it
        // again later.
        if (editedScenarioModel.actions.isNotEmpty()) {
            binding.scenarioFormFragmentActionsRecyclerView.show()
            scenarioFormActionsAdapter.setActions(editedScenarioModel.actions)
        }
    }

    /**
     * Follows canAddAction on the edited model: when full, the add button is disabled and hidden
     * and the max-action message is shown, otherwise the reverse.
     */
    private fun checkActionCount() {
        if (!editedScenarioModel.canAddAction()) {
            binding.scenarioFormFragmentAddAction.isEnabled = false
            binding.scenarioFormFragmentTriggerMaxAction.show()
            binding.scenarioFormFragmentAddAction.gone()
        } else {
            binding.scenarioFormFragmentAddAction.isEnabled = true
            binding.scenarioFormFragmentTriggerMaxAction.gone()
            binding.scenarioFormFragmentAddAction.show()
        }
    }

    /**
     * Pops the top back stack entry of the activity's fragment manager at once; used on success,
     * on confirmed cancel and on back without changes.
     */
    private fun finishFragment() = requireActivity().supportFragmentManager.popBackStackImmediate()

    private fun initFormBehavior() {
        binding.scenarioFormFragmentBtnSave.setOnClickListener {
            saveScenario()
        }

        binding.scenarioFormFragmentBtnCancel.setOnClickListener {
            cancelScenarioUpdate()
        }

        binding.scenarioFormFragmentAddAction.setOnClickListener {
            addAction()
        }

        // Delete exists only for saved scenarios, that is, those with an id.
        if (editedScenarioModel.id != null) {
            binding.scenarioFormFragmentBtnDelete.show()
            binding.scenarioFormFragmentBtnDelete.setOnClickListener {
                onDeleteScenario()
            }
        }

        // Limits the name input to 32 characters.
        binding.scenarioFormFragmentNameInput.maxLength(32)

        // Shows a required-field error while the name is blank. The raw text is still stored (null
        // becomes an empty string), and isFormValid rejects blank names.
        binding.scenarioFormFragmentName.editText?.doOnTextChanged { text, start, before, count ->
            if (binding.scenarioFormFragmentName.value.isBlank()) {
                binding.scenarioFormFragmentName.error = getString(R.string.scenario_form_required_field)
            } else {
                binding.scenarioFormFragmentName.error = null
            }

            editedScenarioModel.name = text?.toString() ?: ""
            checkIsFormValid()
        }

        // Click listeners are used rather than checked-change listeners, so only a user tap
        // changes the trigger of the edited model.
        binding.scenarioFormFragmentTriggerRadioManual.setOnClickListener {
            editedScenarioModel.triggerType = ScenarioTriggerType.MANUAL
            checkIsFormValid()
        }

        binding.scenarioFormFragmentTriggerRadioIntrusion.setOnClickListener {
            editedScenarioModel.triggerType = ScenarioTriggerType.AUTOINTRUSION
            checkIsFormValid()
        }

        binding.scenarioFormFragmentTriggerRadioFire.setOnClickListener {
            editedScenarioModel.triggerType = ScenarioTriggerType.AUTOFIRE
            checkIsFormValid()
        }

        // Sets the initial state of the save button and the add-action button from the filled
        // data.
        checkIsFormValid()
        checkActionCount()
    }

    /**
     * Relies on ScenarioModel's equals to compare the working copy with the snapshot.
     */
    private fun isFormUpdated(): Boolean {
        return editedScenarioModel != initialScenarioModel
    }

    /**
     * All three are required: a non-blank name, a defined trigger and at least one action.
     */
    private fun isFormValid(): Boolean {
        return (editedScenarioModel.name.isNotBlank() &&
                editedScenarioModel.triggerType != ScenarioTriggerType.UNDEFINED &&
                editedScenarioModel.actions.isNotEmpty())
    }

    /**
     * A new scenario only needs to be valid. An existing one must also differ from its snapshot.
     * For example, renaming it and then typing the old name back turns save off again.
     */
    fun checkIsFormValid() {
        if (editedScenarioModel.id == null) {
            binding.scenarioFormFragmentBtnSave.isEnabled = isFormValid()
        } else {
            binding.scenarioFormFragmentBtnSave.isEnabled = isFormValid() && isFormUpdated()
        }
    }

    /**
     * The id decides between create and update; both results go through the same observer.
     */
    private fun saveScenario() {
        if (editedScenarioModel.id == null) {
            scenarioViewModel.createScenario(
                systemId,
                editedScenarioModel,
            ).observe(viewLifecycleOwner) { submitScenarioObserver(it) }
        } else {
            scenarioViewModel.updateScenario(
                systemId,
                editedScenarioModel,
            ).observe(viewLifecycleOwner) { submitScenarioObserver(it) }
        }
    }

    /**
     * On error the inputs are enabled again. A no-action API error shows its own message, falling
     * back to the generic text when that message is null. Any other error shows the generic text.
     */
    fun submitScenarioObserver(postDataResult: PostDataResult<Unit>) {
        when (postDataResult) {
            is PostDataResult.Error -> {
                hideLoadingAndEnableInputs()
                val exception = postDataResult.exception
                if (exception is ApiException && exception.isNoActionInScenarioError()) {
                    showErrorDialog(exception.getErrorMessage(requireContext()) ?: getString(R.string.scenario_form_submit_error_message))
                } else {
                    showErrorDialog(getString(R.string.scenario_form_submit_error_message))
                }
            }
            is PostDataResult.Loading ->
                showLoadingAndDisableInputs()
            is PostDataResult.Success ->
                finishFragment()
        }
    }

    /**
     * Locks the whole form while a request runs, including the list rows and every button.
     */
    private fun showLoadingAndDisableInputs() {
        binding.scenarioFormFragmentProgress.show()
        binding.scenarioFormFragmentName.isEnabled = false
        binding.scenarioFormFragmentTrigger.dimmed()
        binding.scenarioFormFragmentAddAction.isEnabled = false
        binding.scenarioFormFragmentActionsRecyclerView.forEachChild { it.isEnabled = false }
        binding.scenarioFormFragmentBtnSave.isEnabled = false
        binding.scenarioFormFragmentBtnCancel.isEnabled = false
        binding.scenarioFormFragmentBtnDelete.isEnabled = false
    }

    /**
     * Save is not simply enabled: checkIsFormValid decides, so an invalid or unchanged form stays
     * locked after an error.
     */
    private fun hideLoadingAndEnableInputs() {
        binding.scenarioFormFragmentProgress.hide()
        binding.scenarioFormFragmentName.isEnabled = true
        binding.scenarioFormFragmentTrigger.resetAlpha()
        binding.scenarioFormFragmentAddAction.isEnabled = true
        binding.scenarioFormFragmentActionsRecyclerView.forEachChild { it.isEnabled = true }
        checkIsFormValid()
        binding.scenarioFormFragmentBtnCancel.isEnabled = true
        binding.scenarioFormFragmentBtnDelete.isEnabled = true
    }

    private fun showErrorDialog(errorMessage: String) {
        GenericDialogFragment.createInformativeDialog(errorMessage)
            .show(childFragmentManager, TAG)
    }

    /**
     * Asks for confirmation first; only validation triggers the delete, and cancelling just closes
     * the dialog.
     */
    private fun onDeleteScenario() {
        val message = getString(
            R.string.alert_delete_scenario_confirmation_description,
            editedScenarioModel.name
        )
        val deleteAlert = GenericDialogFragment.createCustomOkCancelDialog(
            message,
            getString(R.string.alert_delete_scenario_confirmation_title),
            getString(R.string.generic_delete),
            true
        )
        deleteAlert.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                deleteScenario()
            }
        })

        deleteAlert.show(childFragmentManager, TAG)
    }

    /**
     * Sends the initial model rather than the edited one, so unsaved edits are not part of the
     * delete request.
     */
    private fun deleteScenario() {
        scenarioViewModel.deleteScenario(
            systemId,
            initialScenarioModel
        ).observe(viewLifecycleOwner) { deleteScenarioObserver(it) }
    }

    /**
     * Same flow as submitScenarioObserver, but any error shows the fixed delete-error message.
     */
    fun deleteScenarioObserver(postDataResult: PostDataResult<Unit>) {
        when (postDataResult) {
            is PostDataResult.Error -> {
                hideLoadingAndEnableInputs()
                showErrorDialog(getString(R.string.scenario_delete_error_message))
            }
            is PostDataResult.Loading -> showLoadingAndDisableInputs()
            is PostDataResult.Success -> finishFragment()
        }
    }

    /**
     * Passes the edited model itself so the host can continue from the current, unsaved state.
     */
    private fun addAction() {
        listener?.goToAddScenarioAction(systemId, editedScenarioModel)
    }

    /**
     * Leaves at once only for an existing scenario with no changes. A new scenario always asks
     * before closing, even if nothing was entered.
     */
    private fun cancelScenarioUpdate() {
        if (!isFormUpdated() && editedScenarioModel.id != null) {
            finishFragment()
            return
        }

        val alert = GenericDialogFragment.createOkCancelDialog(
            getString(R.string.scenario_form_warning_lost_updates_message)
        )
        alert.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                finishFragment()
            }
        })
        alert.show(childFragmentManager, TAG)
    }

    /**
     * Removes the action from the edited list, refreshes the adapter and hides the list when it
     * becomes empty. Both checks must run again: an empty list makes the form invalid, and a
     * shorter list may allow adding actions again.
     */
    override fun onDeleteAction(scenarioActionModel: ScenarioActionModel) {
        editedScenarioModel.actions.remove(scenarioActionModel)
        scenarioFormActionsAdapter.setActions(editedScenarioModel.actions)
        if (editedScenarioModel.actions.isNotEmpty()) {
            binding.scenarioFormFragmentActionsRecyclerView.show()
        } else {
            binding.scenarioFormFragmentActionsRecyclerView.gone()
        }
        checkIsFormValid()
        checkActionCount()
    }

    /**
     * Replaces the list with the adapter's reordered one; a new order alone can make the model
     * differ from the snapshot and so turn save on.
     */
    override fun onMoveAction(actions: MutableList<ScenarioActionModel>) {
        editedScenarioModel.actions = actions
        checkIsFormValid()
    }

    /**
     * Starts a drag when the adapter reports one, for example from a row's handle.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    /**
     * Argument keys shared by create and onViewCreated.
     */
    companion object {
        private const val TAG = "ScenarioFormFragment"
        private const val EXTRA_SYSTEM_ID = "SYSTEM_ID_EXTRA_KEY"
        private const val EXTRA_SCENARIO = "SCENARIO_MODEL_EXTRA_KEY"
        private const val EXTRA_SCENARIO_EDITED = "EDITED_SCENARIO_MODEL_EXTRA_KEY"

        /**
         * The caller supplies both models: the snapshot used for comparison and the copy to edit.
         * Both are parceled into the arguments so they survive re-creation.
         */
        fun create(
            systemId: Int,
            initialScenarioModel: ScenarioModel,
            editedScenarioModel: ScenarioModel,
        ): ScenarioFormFragment {
            return ScenarioFormFragment().apply {
                arguments = Bundle().also {
                    it.putInt(EXTRA_SYSTEM_ID, systemId)
                    it.putParcelable(EXTRA_SCENARIO, initialScenarioModel)
                    it.putParcelable(EXTRA_SCENARIO_EDITED, editedScenarioModel)
                }
            }
        }
    }
}
