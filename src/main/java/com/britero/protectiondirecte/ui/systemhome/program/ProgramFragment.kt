/*
 * Shows a form for creating or editing one scheduled program of a system: its day, its time,
 * whether it activates or deactivates, and which groups it covers. The fragment reads a system id
 * and a ProgramModel from the arguments that create builds. It passes the model to
 * ProgramEditViewModel, then redraws the whole form from currentProgram each time it emits. Every
 * user edit goes to a view model setter rather than changing views directly. Save and delete each
 * return an observable PostDataResult, which drives the loading state, an error dialog, or leaving
 * the screen.
 */
package com.britero.protectiondirecte.ui.systemhome.program

import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentProgramBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.AccessView
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * Implements OnTimeSetListener so the fragment itself can be handed to the TimePickerDialog, whose
 * chosen time arrives in onTimeSet.
 */
class ProgramFragment : Fragment(), TimePickerDialog.OnTimeSetListener {
    /**
     * Stays 0 until onViewCreated reads it from the arguments, and is sent with every submit and
     * delete.
     */
    private var systemId: Int = 0
    private lateinit var programEditViewModel: ProgramEditViewModel
    private lateinit var binding: FragmentProgramBinding
    private val scopeProvider: ScopeProvider by inject<ScopeProvider>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProgramBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the ScopeProvider's scope with this fragment as owner, so it
        // lasts as long as the fragment's ViewModelStore.
        programEditViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        with(binding.programFragmentToolbar) {
            setHomeNavigation(requireActivity())
        }

        // This key is a literal that must match the one create writes; if the key is missing,
        // getInt returns 0.
        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")
        val programModel =
            with(requireArguments()) {
                // On API 33 and later the typed getParcelable is used; older versions use the
                // untyped call and a cast. On both paths a missing or wrong-typed argument throws
                // because of the !!.
                when (Build.VERSION.SDK_INT) {
                    in Build.VERSION_CODES.TIRAMISU..Int.MAX_VALUE -> {
                        getParcelable(PROGRAM_EXTRA_KEY, ProgramModel::class.java)!!
                    }

                    else -> {
                        (getParcelable<Parcelable>(PROGRAM_EXTRA_KEY) as? ProgramModel)!!
                    }
                }
            }
        // The program is set before the observer below is attached, so the first render already
        // shows this model.
        programEditViewModel.setProgram(programModel)

        // A null id marks a new program; only an existing one gets the edit title and a visible
        // delete button.
        if (programModel.id != null) {
            binding.programFragmentToolbar.title =
                this.requireContext().getString(R.string.program_form_edit_title)
            binding.programFragmentBtnDelete.show()
        } else {
            binding.programFragmentToolbar.title =
                this.requireContext().getString(R.string.program_add_form_title)
        }

        // Wires listeners that do not depend on the current model, so this runs once; listeners
        // that capture the model are rebuilt in getProgramObserver.
        initFormBehaviour()

        // Each emission redraws every section of the form; a null emission would throw at the !!.
        programEditViewModel.currentProgram.observe(getViewLifecycleOwner()) { programModel: ProgramModel? ->
            this.getProgramObserver(
                programModel!!
            )
        }
    }


    /**
     * Gives each day toggle its letter and click handler, and routes the two action radios to
     * activate and deactivate on the view model.
     */
    private fun initFormBehaviour() {
        for (toggle in DayToggle.entries) {
            val firsLetterOfDay: String = toggle.firsLetterOfDay

            val toggleView: ToggleButton =
                requireView().findViewById<ToggleButton>(toggle.viewId)
            // The same letter is used for text, textOn and textOff, so switching the toggle on or
            // off never changes its label.
            toggleView.text = firsLetterOfDay
            toggleView.textOn = firsLetterOfDay
            toggleView.textOff = firsLetterOfDay
            // A click only reports the day; the checked state of all seven toggles is then
            // rewritten by the observer, which makes them behave as a single choice.
            toggleView.setOnClickListener(View.OnClickListener { view: View? ->
                this.setSelectedDay(
                    toggle
                )
            })
        }

        binding.programFragmentFormActionRadioActivate.setOnClickListener(View.OnClickListener { view: View? ->
            programEditViewModel.activate()
        })

        binding.programFragmentFormActionRadioDeactivate
            .setOnClickListener(View.OnClickListener { view: View? ->
                programEditViewModel.deactivate()
            })
    }

    /*
     * Observers
     */
    private fun getProgramObserver(programModel: ProgramModel) {
        // Rebuilds the form from the given model, and replaces every model-dependent listener so
        // that each one captures this emission's model.
        Log.d(TAG, "editProgramObserver: programModel=" + programModel)

        /* DAY */
        for (toggle in DayToggle.entries) {
            val toggleView = requireView().findViewById<ToggleButton>(toggle.viewId)
            // Only the toggle whose Calendar constant equals programModel.day ends up checked; if
            // the day matches none of them, none is checked.
            toggleView.setChecked(programModel.day== toggle.day)
        }

        /* TIME */
        binding.programFragmentInputHour.text = programModel.timeLabel
        // The listener is replaced on each render so the picker opens on the latest hour and
        // minute; the true argument requests a 24-hour view.
        binding.programFragmentInputHour.setOnClickListener { view: View? ->
            val timePickerDialog = TimePickerDialog(
                requireContext(),
                this@ProgramFragment, programModel.hour, programModel.minute,
                true
            )
            timePickerDialog.show()
        }

        /* ACTION */
        if (programModel.activate) {
            // Only one radio is set here; the other is left as it is.
            binding.programFragmentFormActionRadioActivate.isChecked = true
        } else {
            binding.programFragmentFormActionRadioDeactivate.isChecked = true
        }

        /* GROUPS */
        binding.programFragmentFormAllGroupsCheckbox.isChecked =
            programModel.groups
                .stream()
                .allMatch { obj: ProgramGroupModel? -> obj!!.isSelected }
        // allMatch returns true on an empty stream, so with no groups at all this checkbox shows
        // as checked.
        binding.programFragmentFormAllGroupsCheckbox
            .accessViewListener = object : AccessView.AccessViewListener {
                override fun onChange(isChecked: Boolean) {
                    // The listener is removed before the view model changes, and
                    // getProgramObserver only attaches a new one after it sets isChecked. This
                    // means the checked state it sets during the re-render cannot call
                    // checkAllGroups again.
                    binding.programFragmentFormAllGroupsCheckbox.accessViewListener = null
                    programEditViewModel.checkAllGroups(isChecked)
                }
            }

        // The group checkboxes are rebuilt from scratch on every render; clearing first prevents
        // duplicate rows.
        binding.programFragmentFormGroupsLayout.removeAllViews()
        for (programGroup in programModel.groups) {
            val groupCheckbox = AccessView(requireContext())
            groupCheckbox.label = programGroup.name
            // The checked state is set before the listener below is attached, so drawing the row
            // cannot report a change.
            groupCheckbox.isChecked = programGroup.isSelected
            binding.programFragmentFormGroupsLayout.addView(groupCheckbox)

            groupCheckbox.accessViewListener = object : AccessView.AccessViewListener {
                override fun onChange(isChecked: Boolean) {
                    // Only the all-groups listener is cleared, because this row is thrown away and
                    // rebuilt when the view model emits again.
                    binding.programFragmentFormAllGroupsCheckbox.accessViewListener = null
                    // The group is identified by its own index field, not by its position in the
                    // layout.
                    programEditViewModel.checkGroup(
                        programGroup.index
                    )
                }
            }
        }
        // Saving needs at least one selected group. For example, with groups A off and B on, save
        // is enabled and the all-groups box is unchecked; with no groups, any returns false.
        binding.programFragmentBtnSave.isEnabled = programModel.groups
            .any { obj: ProgramGroupModel? -> obj!!.isSelected }

        /* SAVE PROGRAM */
        binding.programFragmentBtnSave.setOnClickListener(View.OnClickListener { view: View? ->
            AnalyticsUtils.logEventClick(AnalyticsEventName.PROGRAMS_SCHEDULE_DETAIL_CLIC_SAVE)
            // Submits the model captured by this render. Each click adds a new observer on the
            // returned result, tied to the view lifecycle.
            programEditViewModel.submitProgram(systemId, programModel)
                .observe(getViewLifecycleOwner()) { submitProgramObserver(it) }
        })

        /* DELETE PROGRAM */
        binding.programFragmentBtnDelete.setOnClickListener(View.OnClickListener { view: View? ->
            val deletedProgramId = programModel.id
            // Only an existing program has an id, so a new program cannot be deleted here.
            if (deletedProgramId != null) {
                // The delete request is sent only from onValidate, once the user has confirmed in
                // this dialog.
                val dialog = GenericDialogFragment.createCustomOkCancelDialog(
                    getString(R.string.alert_delete_program_confirmation_description),
                    getString(R.string.alert_delete_program_confirmation_title),
                    getString(R.string.generic_delete), true
                )
                dialog.setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        AnalyticsUtils.logEventClick(AnalyticsEventName.PROGRAMS_SCHEDULE_DETAIL_CLIC_DELETE)
                        programEditViewModel.deleteProgram(
                            systemId,
                            deletedProgramId
                        )
                            .observe(
                                viewLifecycleOwner
                            ) { postDataResult: PostDataResult<Unit> ->
                                deleteProgramObserver(
                                    postDataResult
                                )
                            }
                    }
                })

                // The dialog is shown through the parent fragment manager and tagged with TAG.
                dialog.show(getParentFragmentManager(), TAG)
            }
        })
    }

    /**
     * Maps the toggle to its Calendar day constant before handing it to the view model.
     */
    private fun setSelectedDay(dayToggle: DayToggle) {
        programEditViewModel.setDay(dayToggle.day)
    }

    /**
     * Called by the TimePickerDialog; hourOfDay is in 24-hour form, 0 to 23.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        programEditViewModel.setTime(hourOfDay, minute)
    }

    /**
     * Loading locks the form; Error unlocks it and explains the failure; Success leaves the screen
     * without unlocking, since the form is going away. Any other result type is ignored.
     */
    private fun submitProgramObserver(result: PostDataResult<Unit>) {
        if (result is PostDataResult.Loading) {
            showLoading()
        } else if (result is PostDataResult.Error) {
            hideLoading()
            showErrorDialog(getString(R.string.program_add_error))
        } else if (result is PostDataResult.Success) {
            finishFragment()
        }
    }

    /**
     * Handles delete results the same way as submit, except that the error message is the delete
     * one.
     */
    private fun deleteProgramObserver(result: PostDataResult<Unit>) {
        if (result is PostDataResult.Loading) {
            showLoading()
        } else if (result is PostDataResult.Error) {
            hideLoading()
            showErrorDialog(getString(R.string.program_delete_error))
        } else if (result is PostDataResult.Success) {
            finishFragment()
        }
    }

    /*
     * Action on fragment
     */
    private fun finishFragment() {
        // Pops the activity's back stack immediately, so the previous screen is restored before
        // this call returns.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Disables every input, including each day toggle, radio and group row one by one, so nothing
     * can be edited or submitted again while a request is running.
     */
    private fun showLoading() {
        binding.programFragmentProgress.show()

        with(binding.programFragmentFormDaysLayout) {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).setEnabled(false)
            }
        }

        binding.programFragmentInputHour.isEnabled = false

        with(binding.programFragmentFormActionRadio) {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).setEnabled(false)
            }
        }

        binding.programFragmentFormAllGroupsCheckbox.setEnabled(false)

        with(binding.programFragmentFormGroupsLayout) {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).setEnabled(false)
            }
        }

        binding.programFragmentBtnSave.isEnabled = false
        binding.programFragmentBtnDelete.isEnabled = false
    }

    /**
     * Re-enables the same controls after an error; it also re-enables the all-groups checkbox's
     * own child views.
     */
    private fun hideLoading() {
        binding.programFragmentProgress.hide()

        with(binding.programFragmentFormDaysLayout) {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).isEnabled = true
            }
        }

        binding.programFragmentInputHour.isEnabled = true

        with(binding.programFragmentFormActionRadio) {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).isEnabled = true
            }
        }

        with(binding.programFragmentFormAllGroupsCheckbox) {
            binding.programFragmentFormAllGroupsCheckbox.setEnabled(true)
            for (i in 0..<this.childCount) {
                this.getChildAt(i).isEnabled = true
            }
        }

        with(binding.programFragmentFormGroupsLayout) {
            for (i in 0..<this.childCount) {
                this.getChildAt(i).setEnabled(true)
            }
        }

        binding.programFragmentBtnSave.isEnabled = true
        binding.programFragmentBtnDelete.isEnabled = true
    }

    /**
     * Shows a message-only dialog, tagged with TAG, in the parent fragment manager.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)

        dialog.show(getParentFragmentManager(), TAG)
    }

    /**
     * Links each Calendar day constant to its toggle view, listed Monday first to match toggles 1
     * to 7.
     */
    enum class DayToggle(val day: Int, val viewId: Int) {
        MONDAY(Calendar.MONDAY, R.id.program_fragment_form_day_toggle_1),
        TUESDAY(Calendar.TUESDAY, R.id.program_fragment_form_day_toggle_2),
        WEDNESDAY(Calendar.WEDNESDAY, R.id.program_fragment_form_day_toggle_3),
        THURSDAY(Calendar.THURSDAY, R.id.program_fragment_form_day_toggle_4),
        FRIDAY(Calendar.FRIDAY, R.id.program_fragment_form_day_toggle_5),
        SATURDAY(Calendar.SATURDAY, R.id.program_fragment_form_day_toggle_6),
        SUNDAY(Calendar.SUNDAY, R.id.program_fragment_form_day_toggle_7);

        /**
         * Computed on each access from the default locale's weekday names, which are indexed by
         * Calendar constants (1 to 7). For example, Calendar.MONDAY gives "Monday" in English,
         * which becomes "M". In English, Tuesday and Thursday both give "T".
         */
        val firsLetterOfDay: String
            get() = DateFormatSymbols().getWeekdays()[this.day].substring(0, 1).uppercase(Locale.ROOT)
    }

    companion object {
        /**
         * Used both as the log tag and as the tag of the dialogs this fragment shows.
         */
        private val TAG: String = ProgramFragment::class.java.simpleName
        const val PROGRAM_EXTRA_KEY: String = "PROGRAM_EXTRA_KEY"

        /**
         * Builds the arguments that onViewCreated requires; a fragment created any other way would
         * fail when it reads the program.
         */
        fun create(systemId: Int, program: ProgramModel): ProgramFragment {
            val programFragment = ProgramFragment()
            val args = Bundle()
            args.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            args.putParcelable(PROGRAM_EXTRA_KEY, program)
            programFragment.arguments = args
            return programFragment
        }
    }
}
