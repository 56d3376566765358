/*
 * Shows a form for creating, editing or deleting a secondary user of a system, in a mode set by
 * the EditType argument. Arguments and network results are assigned to initialSecondaryUserModel,
 * whose setter builds a separate working copy in secondaryUserModel and refills the form. Text
 * watchers and access-view listeners then edit only the working copy, and the save button turns on
 * only when that copy is valid and differs from the initial model. Saving, deleting and loading
 * each go through a UserViewModel LiveData, observed as Loading, Success or Error. editType must
 * be read from the arguments before the first assignment to initialSecondaryUserModel, because the
 * setter reads it.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.databinding.FragmentSecondaryUserBinding
import com.britero.protectiondirecte.domain.SystemGroup
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.login.TokenReceiverActivity
import com.britero.protectiondirecte.ui.shared.AccessView
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.forEachChild
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.isValidEmail
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Implements FragmentOnBackPressedListener so the host can pass back presses here, where unsaved
 * edits are confirmed before the fragment is popped.
 */
class SecondaryUserFragment : Fragment(), FragmentOnBackPressedListener {

    /**
     * Internal so the text watchers and GroupAccessListener created here can reach the views.
     */
    internal lateinit var binding: FragmentSecondaryUserBinding

    private lateinit var userViewModel: UserViewModel
    private val scopeProvider: ScopeProvider by inject()

    /**
     * Read from the arguments in onViewCreated and passed unchanged to every view model call.
     */
    private var systemId = 0
    /**
     * Set in onViewCreated and read by most methods, including the initialSecondaryUserModel
     * setter, so it has to be set before any model is assigned.
     */
    private lateinit var editType: EditType
    /**
     * Required code length from restrictedCodeLength; stays 0 until that LiveData first emits, and
     * feeds code validation and the wrong-size error text.
     */
    private var serviceCodeSize = 0

    /**
     * Working copy that the watchers and listeners edit and saveUser sends; it is replaced
     * whenever initialSecondaryUserModel is assigned.
     */
    internal var secondaryUserModel = SecondaryUserModel()
    /**
     * Baseline that isFormUpdated compares the working copy against; assigning it, even to itself,
     * reruns the setter below.
     */
    internal var initialSecondaryUserModel = SecondaryUserModel()
        // The edited model is rebuilt as a deep copy so it can be compared with the initial one
        set(value) {
            field = value

            val codeId = value.codeId
            val userId = value.userId
            val firstName = value.firstName
            val lastName = value.lastName
            val email = value.email
            val universeAlarms = value.rights.universeAlarms
            val universeVideo = value.rights.universeVideo
            val universeAutomatism = value.rights.universeAutomatism
            val universeScenarios = value.rights.universeScenarios
            // New RightGroupModel objects are built, so toggling a group in the working copy
            // leaves the initial list as it was.
            val rightGroups =
                value.rights.rightGroups.map { RightGroupModel(it.index, it.active) }
                    .toMutableList()
            val rightModel = UserRightsModel(
                universeAlarms,
                universeVideo,
                universeAutomatism,
                universeScenarios,
                rightGroups
            )
            val serviceCode = value.serviceCode
            val serviceCodeIndex = value.serviceCodeIndex
            secondaryUserModel = SecondaryUserModel(
                codeId,
                userId,
                firstName,
                lastName,
                email,
                rightModel,
                serviceCode,
                serviceCodeIndex
            )
            // The form is always filled from the initial model, so each time this setter runs, the
            // fields show the baseline values again.
            initFormData()
            // For ADD and ADD_BY_SERVICE_CODE the title stays the create title set in initView.
            if (editType != EditType.ADD && editType != EditType.ADD_BY_SERVICE_CODE) {
                binding.secondaryUserFragmentToolbar.title = secondaryUserModel.userName
            }
        }
    /**
     * Bound to the main looper so the delayed re-enable touches the view on the UI thread.
     */
    private val changePasswordHandler = Handler(Looper.getMainLooper())
    private val enableChangePasswordRunnable =
        Runnable { binding.secondaryUserFragmentChangePassword.isEnabled = true }

    /**
     * GroupAccessListener clears this flag while a group sets the alarm universe, so only a direct
     * toggle of the alarm universe pushes its state to every group view.
     */
    internal var shouldDeferAlarmRightToGroup = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSecondaryUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the host activity, so it is shared with other fragments of
        // that activity rather than tied to this fragment.
        userViewModel = scopeProvider.scope.getViewModel(owner = {
            ViewModelOwner.from(requireActivity())
        })

        binding.secondaryUserFragmentToolbar.setHomeNavigation(requireActivity())

        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")
        // A missing edit type throws here, and so does a name that EditType.valueOf does not know;
        // both factories always put one.
        val editTypeKey = requireArguments().getString(EDIT_TYPE_EXTRA_KEY)!!
        editType = EditType.valueOf(editTypeKey)
        userViewModel.restrictedCodeLength.observe(
            viewLifecycleOwner
        ) { getCodeSizeObserver(it) }

        // API 33 and up use the typed getParcelable; older versions read an untyped Parcelable,
        // and the safe cast gives null if the stored type differs.
        val argSecondaryUserModel =
            if (Build.VERSION.SDK_INT >= 33) {
                requireArguments().getParcelable(
                    SECONDARY_USER_EXTRA_KEY,
                    SecondaryUserModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(SECONDARY_USER_EXTRA_KEY) as? SecondaryUserModel
            }
        // Runs the setter, which copies the model into secondaryUserModel and fills the form.
        argSecondaryUserModel?.let { initialSecondaryUserModel = it }

        val serviceCodeUserModel =
            if (Build.VERSION.SDK_INT >= 33) {
                requireArguments().getParcelable(
                    SERVICE_CODE_USER_EXTRA_KEY,
                    ServiceCodeUserModel::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(SERVICE_CODE_USER_EXTRA_KEY) as? ServiceCodeUserModel
            }
        // When both parcels are present, this one wins. The new model starts from defaults and
        // takes only a first name, a code id and the service code index.
        serviceCodeUserModel?.let {
            initialSecondaryUserModel = SecondaryUserModel().apply {
                firstName = it.getUserFirstName(requireContext())
                codeId = it.codeId
                serviceCodeIndex = it.index
            }
        }

        // UPDATE_BY_USER waits for the user to load before fetching codes, while the add and owner
        // modes build the form at once from the argument model and fetch groups, plus codes where
        // a code id exists. The explicit initFormData covers the case where no parcel was given
        // and the setter never ran.
        when (editType) {
            EditType.UPDATE_BY_USER -> userViewModel.getSecondaryUser(systemId)
                .observe(viewLifecycleOwner) { secondaryUserObserver(it) }

            EditType.ADD -> {
                initFormData()
                userViewModel.getSystemGroups(systemId)
                    .observe(viewLifecycleOwner) { groupObserver(it) }
            }

            EditType.UPDATE_BY_OWNER -> {
                initFormData()
                userViewModel.getSystemGroups(systemId)
                    .observe(viewLifecycleOwner) { groupObserver(it) }
                userViewModel.getUserCodes(systemId, secondaryUserModel.codeId)
                    .observe(viewLifecycleOwner) { getUserCodesObserver(it) }
            }

            EditType.ADD_BY_SERVICE_CODE -> {
                initFormData()
                userViewModel.getSystemGroups(systemId)
                    .observe(viewLifecycleOwner) { groupObserver(it) }
                userViewModel.getUserCodes(systemId, secondaryUserModel.codeId)
                    .observe(viewLifecycleOwner) { getUserCodesObserver(it) }
            }

            else -> {}
        }

        // initView sets titles and enablement on top of the filled form. The watchers are attached
        // only after this first fill.
        initView()
        initFormBehavior()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the change-password button on return, for example after the password flow
        // opened by goToChangePassword, without waiting for the 2000 ms delay.
        changePasswordHandler.post(enableChangePasswordRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending delayed re-enable so it cannot fire while the fragment is paused.
        changePasswordHandler.removeCallbacks(enableChangePasswordRunnable)
    }

    override fun onBackPressed() {
        // Asks for confirmation only when the working copy differs from the baseline; otherwise
        // the fragment is popped at once.
        if (isFormUpdated()) {
            val message = getString(R.string.user_edit_warning_lost_updates_message)
            GenericDialogFragment.createOkCancelDialog(message).apply {
                setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        finishFragment()
                    }
                })
            }.show(childFragmentManager, TAG)
        } else {
            finishFragment()
        }
    }

    private fun finishFragment() {
        // Pops the activity's back stack synchronously, which removes this fragment when it is the
        // top entry.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    private fun secondaryUserObserver(result: PostDataResult<SecondaryUserModel>) {
        when (result) {
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success -> {
                hideLoading()
                // Assigning the loaded user copies it into secondaryUserModel, so the codeId read
                // on the next line is the loaded user's.
                initialSecondaryUserModel = result.data
                userViewModel.getUserCodes(systemId, secondaryUserModel.codeId)
                    .observe(
                        viewLifecycleOwner
                    ) { getUserCodesObserver(it) }
            }

            is PostDataResult.Error -> {
                hideLoading()
                // A failed load leaves no usable form, so closing the dialog also leaves the
                // screen.
                val errorMessage = getString(R.string.user_list_loading_error_message)
                GenericDialogFragment.createInformativeDialog(errorMessage).apply {
                    setListener(object : GenericDialogFragment.Listener {
                        override fun onValidate() {
                            finishFragment()
                        }
                    })
                }.show(childFragmentManager, TAG)
            }
        }
    }

    private fun groupObserver(systemGroups: List<SystemGroup>) {
        // Cleared first so a new emission of the groups list rebuilds the views instead of
        // appending duplicates.
        binding.secondaryUserFragmentAccessAlarmSystemGroups.removeAllViews()
        systemGroups.forEach { group ->
            val accessAlarmSystemView = AccessView(requireContext()).apply {
                label = group.getGroupName(requireContext())
                // Looks for exactly one right for this group. None, or more than one with the same
                // index, makes a fresh active right that is also added to the initial model.
                // Example: with rights for groups 1 and 3 and system groups 1, 2 and 3, group 2
                // gets a new active right.
                val userGroup = secondaryUserModel.rights.rightGroups.filter { rightGroup ->
                    rightGroup.index == group.groupIndex
                }.singleOrNull() ?: RightGroupModel(group.groupIndex, true).also {
                    initRightGroup(it)
                }
                isChecked = userGroup.active
                isChild = true
                // The secondary user editing their own account can only see the groups.
                isEnabled = editType != EditType.UPDATE_BY_USER
            }
            binding.secondaryUserFragmentAccessAlarmSystemGroups.addView(accessAlarmSystemView)
            // The listener is attached after the initial isChecked, so building the view does not
            // report a change.
            accessAlarmSystemView.accessViewListener = GroupAccessListener(group, this)
        }
    }

    private fun getCodeSizeObserver(result: Int) {
        // A size of 0 shows a dialog that leaves the screen when confirmed, but the size and rules
        // text below are still stored and shown.
        if (result == 0) {
            Log.e(TAG, "getCodeSizeObserver: can't edit user, code size is 0")
            showErrorDialog(getString(R.string.generic_error_message))
        }
        serviceCodeSize = result
        binding.secondaryUserFragmentServiceCodeRules.text =
            UserHelper.getCodeRules(requireContext(), serviceCodeSize)
    }

    private fun getUserCodesObserver(result: PostDataResult<GetUserCodesApiModel>) {
        when (result) {
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success -> {
                hideLoading()
                // The fetched service code becomes part of the baseline, so it counts as unchanged
                // until the user edits it.
                updateInitialSecondaryUserModel(result.data.code)
            }

            is PostDataResult.Error -> {
                hideLoading()
                showErrorDialog(getString(R.string.generic_error_message))
            }
        }
    }

    private fun updateInitialSecondaryUserModel(code: String) {
        // apply writes the code into the current initial model, and the reassignment reruns the
        // setter, which copies it into a fresh working model and puts the code in its field.
        initialSecondaryUserModel = initialSecondaryUserModel.apply { serviceCode = code }
    }

    private fun initRightGroup(userGroup: RightGroupModel) {
        // Adds the group to the initial rights only when no single right with that index exists
        // yet.
        val currentValue =
            initialSecondaryUserModel.rights.rightGroups.singleOrNull { it.index == userGroup.index }
        if (currentValue != null) {
            currentValue.active
        } else {
            initialSecondaryUserModel.rights.rightGroups.add(userGroup)
        }
        // Self-assignment reruns the setter so the working copy and form are rebuilt, including
        // the group just added.
        initialSecondaryUserModel = initialSecondaryUserModel
    }

    private fun showErrorDialog(errorMessage: String) {
        // Confirming this dialog pops the activity back stack. It is shown on the parent fragment
        // manager, unlike the other dialogs here.
        GenericDialogFragment.createInformativeDialog(errorMessage)
            .apply {
                setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }
                })
            }.show(parentFragmentManager, TAG)
    }

    private fun initView() {
        when (editType) {
            // Create modes have no user to delete, so the delete button is hidden.
            EditType.ADD, EditType.ADD_BY_SERVICE_CODE -> {
                binding.secondaryUserFragmentToolbar.title =
                    getString(R.string.secondary_user_create_title)
                binding.secondaryUserFragmentBtnDelete.gone()
            }

            // An owner editing an existing user may change rights and code but not the names.
            EditType.UPDATE_BY_OWNER -> {
                binding.secondaryUserFragmentToolbar.title = initialSecondaryUserModel.userName
                binding.secondaryUserFragmentLastname.isEnabled = false
                binding.secondaryUserFragmentFirstname.isEnabled = false
            }

            // Self-editing hides the code and access explanations, locks every universe switch and
            // offers only a password change in their place.
            EditType.UPDATE_BY_USER -> {
                binding.secondaryUserFragmentToolbar.title = initialSecondaryUserModel.userName
                binding.secondaryUserFragmentCode.gone()
                binding.secondaryUserFragmentServiceCode.isEnabled = false
                binding.secondaryUserFragmentServiceCodeRulesTitle.gone()
                binding.secondaryUserFragmentServiceCodeRules.gone()
                binding.secondaryUserFragmentAccessDescription.gone()
                binding.secondaryUserFragmentAccessAlarmSystemSeparator.gone()
                binding.secondaryUserFragmentBtnDelete.gone()
                binding.secondaryUserFragmentAccessAlarmSystem.isEnabled = false
                binding.secondaryUserFragmentAccessImagesVideos.isEnabled = false
                binding.secondaryUserFragmentAccessAutomatismComfort.isEnabled = false
                binding.secondaryUserFragmentAccessScenarios.isEnabled = false
                binding.secondaryUserFragmentChangePassword.show()
                binding.secondaryUserFragmentChangePassword.setOnClickListener { goToChangePassword() }
            }

            else -> {}
        }

        // These handlers are set in every mode; the delete button is hidden in some of them.
        binding.secondaryUserFragmentBtnSave.setOnClickListener { saveUser() }
        binding.secondaryUserFragmentBtnCancel.setOnClickListener { onBackPressed() }
        binding.secondaryUserFragmentBtnDelete.setOnClickListener { confirmDeleteUser() }
    }

    private fun initFormData() {
        binding.secondaryUserFragmentLastname.setText(initialSecondaryUserModel.lastName)
        binding.secondaryUserFragmentFirstname.setText(initialSecondaryUserModel.firstName)
        binding.secondaryUserFragmentEmail.setText(initialSecondaryUserModel.email)
        // The email can be typed only while creating a user and is read-only for an existing one.
        binding.secondaryUserFragmentEmail.isEnabled =
            editType == EditType.ADD || editType == EditType.ADD_BY_SERVICE_CODE
        // A null service code leaves the field as it is rather than clearing it.
        initialSecondaryUserModel.serviceCode?.let {
            binding.secondaryUserFragmentServiceCode.setText(it)
        }
        binding.secondaryUserFragmentAccessAlarmSystem.isChecked = initialSecondaryUserModel.rights.universeAlarms
        binding.secondaryUserFragmentAccessImagesVideos.isChecked = initialSecondaryUserModel.rights.universeVideo
        binding.secondaryUserFragmentAccessAutomatismComfort.isChecked =
            initialSecondaryUserModel.rights.universeAutomatism
        binding.secondaryUserFragmentAccessScenarios.isChecked = initialSecondaryUserModel.rights.universeScenarios
    }

    private fun initFormBehavior() {
        binding.secondaryUserFragmentLastname.apply {
            editText?.addTextChangedListener(LastNameWatcher(this, this@SecondaryUserFragment))
        }
        binding.secondaryUserFragmentFirstname.apply {
            editText?.addTextChangedListener(FirstNameWatcher(this, this@SecondaryUserFragment))
        }
        binding.secondaryUserFragmentEmail.apply {
            editText?.addTextChangedListener(EmailWatcher(this, this@SecondaryUserFragment))
        }
        binding.secondaryUserFragmentServiceCode.apply {
            editText?.addTextChangedListener(ServiceCodeWatcher(this, this@SecondaryUserFragment))
        }
        // Every change to a universe switch updates the working copy and then rechecks whether
        // save is allowed.
        binding.secondaryUserFragmentAccessAlarmSystem.accessViewListener = object :
            AccessView.AccessViewListener {
            override fun onChange(isChecked: Boolean) {
                Log.d(TAG, "onChange universe alarm: ")
                secondaryUserModel.rights.universeAlarms = isChecked
                if (shouldDeferAlarmRightToGroup) {
                    // The cast holds because groupObserver adds only AccessView children to this
                    // container.
                    binding.secondaryUserFragmentAccessAlarmSystemGroups.forEach {
                        (it as AccessView).isChecked = isChecked
                    }
                }
                checkIsFormValid()
            }
        }
        binding.secondaryUserFragmentAccessImagesVideos.accessViewListener = object :
            AccessView.AccessViewListener {
            override fun onChange(isChecked: Boolean) {
                secondaryUserModel.rights.universeVideo = isChecked
                checkIsFormValid()
            }
        }
        binding.secondaryUserFragmentAccessAutomatismComfort.accessViewListener =
            object :
                AccessView.AccessViewListener {
                override fun onChange(isChecked: Boolean) {
                    secondaryUserModel.rights.universeAutomatism = isChecked
                    checkIsFormValid()
                }
            }
        binding.secondaryUserFragmentAccessScenarios.accessViewListener = object :
            AccessView.AccessViewListener {
            override fun onChange(isChecked: Boolean) {
                secondaryUserModel.rights.universeScenarios = isChecked
                checkIsFormValid()
            }
        }
    }

    internal fun checkIsFormValid() {
        // Save needs both a valid form and a real change, so the save button stays disabled after
        // reopening an unchanged user.
        binding.secondaryUserFragmentBtnSave.isEnabled = isFormValid() && isFormUpdated()
    }

    private fun isFormValid(): Boolean {
        // Names must not be blank, the email must pass isValidEmail, and the code must pass the
        // mode's code check against the baseline code.
        return secondaryUserModel.lastName.isNotBlank()
                && secondaryUserModel.firstName.isNotBlank()
                && secondaryUserModel.email.isValidEmail()
                && isCodeValid(secondaryUserModel.serviceCode, initialSecondaryUserModel.serviceCode)
    }

    internal fun isCodeValid(serviceCode: String?, oldServiceCode: String?): Boolean {
        // Only ADD uses UserHelper.isCodeValid; every other mode, ADD_BY_SERVICE_CODE included,
        // uses isCodeValidOrEmpty. Both take serviceCodeSize, which is still 0 if no code length
        // has arrived.
        return if (editType != EditType.ADD) {
            UserHelper.isCodeValidOrEmpty(serviceCode, oldServiceCode, serviceCodeSize)
        } else {
            UserHelper.isCodeValid(serviceCode, oldServiceCode, serviceCodeSize)
        }
    }

    private fun isFormUpdated(): Boolean {
        Log.d(TAG, "isFormUpdated")
        // Compares the two models with equals; since the setter builds the copy field by field, a
        // fresh form compares equal until something is edited.
        return initialSecondaryUserModel != secondaryUserModel
    }

    private fun showLoading() {
        binding.secondaryUserFragmentProgress.show()
    }

    private fun hideLoading() {
        binding.secondaryUserFragmentProgress.gone()
    }

    private fun saveUser() {
        Log.d(TAG, "saveUser: editType=$editType")
        // Create modes call createRestrictedUser and log an analytics click. Both update modes
        // call updateRestrictedUser with the same working copy.
        when (editType) {
            EditType.ADD, EditType.ADD_BY_SERVICE_CODE -> {
                AnalyticsUtils.logEventClick(AnalyticsEventName.USER_ACCOUNT_ADD_CLIC_SAVE)
                userViewModel.createRestrictedUser(systemId, secondaryUserModel)
                    .observe(viewLifecycleOwner) { addUserObserver(it) }
            }

            else -> {
                userViewModel.updateRestrictedUser(systemId, secondaryUserModel)
                    .observe(viewLifecycleOwner) { updateUserObserver(it) }
            }
        }
    }

    /**
     * Create and update share userObserver and differ only in the fallback error text.
     */
    private fun addUserObserver(result: PostDataResult<Unit>) {
        val errorMessage = getString(R.string.user_edit_error_creation)
        userObserver(result, errorMessage)
    }

    private fun updateUserObserver(result: PostDataResult<Unit>) {
        val errorMessage = getString(R.string.user_edit_error_update)
        userObserver(result, errorMessage)
    }

    private fun userObserver(result: PostDataResult<Unit>, defaultErrorMessage: String) {
        when (result) {
            is PostDataResult.Loading -> {
                // The form is locked while the request runs, so edits and repeated taps cannot
                // change the model mid-save.
                showLoading()
                disableScreen()
            }

            is PostDataResult.Success -> {
                hideLoading()
                enableScreen()
                // On success the screen closes.
                finishFragment()
            }

            is PostDataResult.Error -> {
                hideLoading()
                enableScreen()
                var errorMessage = defaultErrorMessage
                val exception = result.exception
                if (exception is ApiException) {
                    // An ApiException's own message is used when getErrorMessage returns one.
                    // Otherwise the raw key zone.code.wrong.size gets the size text; with
                    // serviceCodeSize 6, 6 is formatted into the string. Any other key, and any
                    // other exception, gives the default message.
                    errorMessage =
                        exception.getErrorMessage(requireContext()) ?: when (exception.errorMessage) {
                            "zone.code.wrong.size" -> getString(
                                R.string.user_edit_error_code_wrong_size
                            ).format(serviceCodeSize)

                            else -> defaultErrorMessage
                        }
                }
                GenericDialogFragment.createInformativeDialog(errorMessage)
                    .show(childFragmentManager, TAG)
            }
        }
    }

    private fun confirmDeleteUser() {
        val title = getString(R.string.alert_delete_contact_confirmation_title)
        // The confirmation names the user from the working copy.
        val message = getString(R.string.user_edit_confirm_delete_user, secondaryUserModel.userName)
        val textValidation = getString(R.string.generic_yes_cancel)
        val textFurtherRequest = getString(R.string.generic_no_cancel)
        GenericDialogFragment.createCustomOkCancelDialog(
            message,
            title,
            textValidation,
            true,
            textFurtherRequest
        ).apply {
            setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    // Deletion starts only after the user confirms.
                    deleteUser()
                }
            })
        }.show(childFragmentManager, TAG)
    }

    private fun deleteUser() {
        val secondaryUserModelId = secondaryUserModel.userId
        // The user id is converted with toInt for the view model call.
        userViewModel.deleteRestrictedUser(systemId, secondaryUserModelId.toInt())
            .observe(viewLifecycleOwner) { deleteUserObserver(it) }
    }

    private fun deleteUserObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
                // As with saving, the form stays locked until the delete request finishes.
                disableScreen()
            }

            is PostDataResult.Success -> {
                hideLoading()
                enableScreen()
                finishFragment()
            }

            is PostDataResult.Error -> {
                hideLoading()
                enableScreen()
                showDeleteRestrictedUserError()
            }
        }
    }

    private fun showDeleteRestrictedUserError() {
        val errorMessage = getString(R.string.user_edit_error_delete_restricted_user)
        GenericDialogFragment.createInformativeDialog(errorMessage).show(childFragmentManager, TAG)
    }

    private fun goToChangePassword() {
        // The button stays disabled for 2000 ms, or until onResume posts the re-enable, so
        // repeated taps in that window start nothing.
        binding.secondaryUserFragmentChangePassword.isEnabled = false
        changePasswordHandler.postDelayed(enableChangePasswordRunnable, 2000)
        // The password change goes through UserHelper with the view model's service configuration
        // and TokenReceiverActivity as the class passed to it.
        UserHelper.goToChangePassword(
            requireContext(),
            userViewModel.getChangePasswordServiceConfiguration(),
            TokenReceiverActivity::class.java
        )
    }

    private fun disableScreen() {
        binding.secondaryUserFragmentLastname.isEnabled = false
        binding.secondaryUserFragmentFirstname.isEnabled = false
        binding.secondaryUserFragmentEmail.isEnabled = false
        binding.secondaryUserFragmentServiceCode.isEnabled = false
        binding.secondaryUserFragmentAccessAlarmSystem.isEnabled = false
        binding.secondaryUserFragmentAccessScenarios.isEnabled = false
        binding.secondaryUserFragmentAccessAutomatismComfort.isEnabled = false
        binding.secondaryUserFragmentAccessImagesVideos.isEnabled = false
        // Group views are created at run time, so they are disabled one by one through their
        // container.
        binding.secondaryUserFragmentAccessAlarmSystemGroups.forEachChild { it.isEnabled = false }
        binding.secondaryUserFragmentBtnSave.isEnabled = false
        binding.secondaryUserFragmentBtnCancel.isEnabled = false
        binding.secondaryUserFragmentBtnDelete.isEnabled = false
    }

    private fun enableScreen() {
        // Restores enablement per mode, matching initView and initFormData: names are locked for
        // UPDATE_BY_OWNER, email is open only in create modes, and code and access controls are
        // locked for UPDATE_BY_USER.
        binding.secondaryUserFragmentLastname.isEnabled = editType != EditType.UPDATE_BY_OWNER
        binding.secondaryUserFragmentFirstname.isEnabled = editType != EditType.UPDATE_BY_OWNER
        binding.secondaryUserFragmentEmail.isEnabled =
            editType == EditType.ADD || editType == EditType.ADD_BY_SERVICE_CODE
        binding.secondaryUserFragmentServiceCode.isEnabled = editType != EditType.UPDATE_BY_USER
        binding.secondaryUserFragmentAccessAlarmSystem.isEnabled = editType != EditType.UPDATE_BY_USER
        binding.secondaryUserFragmentAccessScenarios.isEnabled = editType != EditType.UPDATE_BY_USER
        binding.secondaryUserFragmentAccessAutomatismComfort.isEnabled = editType != EditType.UPDATE_BY_USER
        binding.secondaryUserFragmentAccessImagesVideos.isEnabled = editType != EditType.UPDATE_BY_USER
        binding.secondaryUserFragmentAccessAlarmSystemGroups.forEachChild {
            it.isEnabled = editType != EditType.UPDATE_BY_USER
        }
        // Save is not simply re-enabled; it goes back to the same valid-and-changed rule as
        // checkIsFormValid.
        binding.secondaryUserFragmentBtnSave.isEnabled = isFormValid() && isFormUpdated()
        binding.secondaryUserFragmentBtnCancel.isEnabled = true
        binding.secondaryUserFragmentBtnDelete.isEnabled = true
    }

    companion object {
        internal const val TAG = "SecondaryUserFragment"
        private const val EDIT_TYPE_EXTRA_KEY = "EDIT_TYPE_EXTRA_KEY"
        private const val SECONDARY_USER_EXTRA_KEY = "SECONDARY_USER_EXTRA_KEY"
        private const val SERVICE_CODE_USER_EXTRA_KEY = "SERVICE_CODE_USER_EXTRA_KEY"

        fun createForAdd(
            systemId: Int,
            editType: EditType,
        ): SecondaryUserFragment {
            val args = Bundle().apply {
                // This key is written as a literal here, in createForServiceCodeUser and in
                // onViewCreated, so all three must stay identical.
                putInt("SYSTEM_ID_EXTRA_KEY", systemId)
                putString(EDIT_TYPE_EXTRA_KEY, editType.toString())

            }
            // No user parcel is added, so the form starts from a default SecondaryUserModel.
            return SecondaryUserFragment().apply { arguments = args }
        }

        fun createForServiceCodeUser(
            systemId: Int,
            editType: EditType,
            serviceCodeUserModel: ServiceCodeUserModel,
        ): Fragment {
            val args = Bundle().apply {
                putInt("SYSTEM_ID_EXTRA_KEY", systemId)
                putString(EDIT_TYPE_EXTRA_KEY, editType.toString())
                // The service code user becomes the initial model in onViewCreated, with its first
                // name, code id and index.
                putParcelable(SERVICE_CODE_USER_EXTRA_KEY, serviceCodeUserModel)
            }
            return SecondaryUserFragment().apply { arguments = args }
        }
    }
}
