/*
 * Shows and edits the access codes of one user of a system. Arguments give the system, the current
 * user's role and the user to edit. The user lookup picks the code id and role, which starts the
 * load of the codes and of the allowed code length. Text watchers keep systemCode and videoCode in
 * step with the inputs and gate the Save button. Save sends both codes, and a success makes them
 * the new baseline that the back-press check compares against.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.fragment.app.Fragment

import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.databinding.FragmentUserAccessCodesBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.show
import com.britero.protectiondirecte.utils.extension.value

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserAccessCodesFragment : Fragment(), FragmentOnBackPressedListener {

    /**
     * Set in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentUserAccessCodesBinding

    /**
     * Scoped to the activity, so sibling fragments of the same activity get this same
     * UserViewModel instance.
     */
    private val userViewModel: UserViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private var systemId: Int = 0
    /**
     * Role of the signed-in user from the arguments, where 1 is primary; 0 makes the screen
     * read-only in getUserObserver.
     */
    private var userRoleId: Int = 0
    private var userId: String = ""
    private var codeId: String = ""
    /**
     * Role of the user being edited, derived from the model type: 1 for PrimaryUserModel, 0 for
     * SecondaryUserModel.
     */
    private var selectedUserRoleId: Int = 0
    /**
     * Stays 0 until the code-length observer delivers, and every validation call passes it to
     * UserHelper.
     */
    private var codeSize: Int = 0
    /**
     * systemCode and videoCode hold what the inputs show now, while the initial pair holds the
     * last loaded or saved values; comparing the two pairs tells whether there are unsaved edits.
     */
    private var systemCode: String = ""
    private var videoCode: String? = null
    private var initialSystemCode: String = ""
    private var initialVideoCode: String? = null

    //region Fragment creation
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserAccessCodesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userAccessCodesFragmentToolbar.setHomeNavigation(requireActivity())

        // Missing arguments fall back to the Bundle defaults, 0 for the ints and an empty string
        // for the user id.
        systemId = requireArguments().getInt(SYSTEM_ID_EXTRA_KEY)
        userRoleId = requireArguments().getInt(USER_ROLE_EXTRA_KEY)
        userId = requireArguments().getString(USER_ID_EXTRA_KEY) ?: ""
        userViewModel.getUserById(userId).observe(viewLifecycleOwner) { getUserObserver(it) }
        // Cancel goes through the same unsaved-changes check as the system back action.
        binding.userAccessCodesFragmentBtnSave.setOnClickListener { updateCodes() }
        binding.userAccessCodesFragmentBtnCancel.setOnClickListener { onBackPressed() }
    }

    /**
     * Runs each time the user LiveData emits, and a null user leaves the screen untouched.
     */
    private fun getUserObserver(userModel: AbstractUserModel?) {
        if (userModel == null) {
            return
        }
        when (userModel) {
            is PrimaryUserModel -> {
                selectedUserRoleId = 1
                // The code id, not the user id, keys the codes request below.
                codeId = userModel.codeId
            }
            is SecondaryUserModel -> {
                selectedUserRoleId = 0
                codeId = userModel.codeId
            }
        }
        binding.userAccessCodesFragmentToolbar.title = userModel.userName
        userViewModel.getUserCodes(systemId, codeId).observe(viewLifecycleOwner) { getUserCodesObserver(it) }
        // A service code has the restricted code length; only the manager's own code has the master one
        (if (userRoleId != 1 || selectedUserRoleId != 1) userViewModel.restrictedCodeLength else userViewModel.codeLength)
            .observe(viewLifecycleOwner) { getCodeSizeObserver(it) }
        // If the user role isn't primary, we don't edit the manager's code but the service code
        if (userRoleId != 1 || selectedUserRoleId != 1) {
            binding.userAccessCodesFragmentSystemCode.hint = getString(R.string.secondary_user_service_code)
            binding.userAccessCodesFragmentCodeRules.text = getString(R.string.user_edit_service_code_rules)
        }

        // If the current user is secondary, he can't edit codes
        if (userRoleId == 0) {
            binding.userAccessCodesFragmentSystemCode.isEnabled = false
            binding.userAccessCodesFragmentCodeRules.gone()
            binding.userAccessCodesFragmentSystemCodeRulesList.gone()
            binding.userAccessCodesFragmentBtnSave.gone()
            binding.userAccessCodesFragmentBtnCancel.gone()
        }
        // Watchers are attached after the role-dependent setup, so they validate against the
        // codeSize and initial codes current when each keystroke arrives.
        initCodesInputBehavior()
    }

    private fun initCodesInputBehavior() {
        binding.userAccessCodesFragmentSystemCode.also { textInputLayout ->
            textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // The first matching case sets the error, so a blank input shows the required
                // message and never the invalid one.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when {
                        textInputLayout.value.isBlank() -> {
                            textInputLayout.error = getString(R.string.user_edit_required_field)
                        }
                        !isCodeValid(textInputLayout.value) -> {
                            textInputLayout.error = getString(R.string.user_edit_code_invalid)
                        }
                        else -> {
                            textInputLayout.error = null
                        }
                    }
                    // The field is stored even when invalid; checkIsFormValid decides separately
                    // whether Save may be used.
                    systemCode = s?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        binding.userAccessCodesFragmentVideoCode.also { textInputLayout ->
            textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when {
                        textInputLayout.value.isBlank() -> {
                            textInputLayout.error = getString(R.string.user_edit_required_field)
                        }
                        !isVideoCodeValid(textInputLayout.value) -> {
                            textInputLayout.error = getString(R.string.user_edit_code_invalid)
                        }
                        else -> {
                            textInputLayout.error = null
                        }
                    }
                    // Emptying the video field stores an empty string rather than null, so it then
                    // differs from a null initialVideoCode.
                    videoCode = s?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }
    //endregion

    //region Observers
    private fun getCodeSizeObserver(result: Int) {
        // Even after this error dialog the value is still stored and the rules text is rebuilt
        // from it.
        if (result == 0) {
            Log.e(TAG, "getCodeSizeObserver: can't edit user, code size is 0")
            showErrorDialog(getString(R.string.generic_error_message))
        }
        codeSize = result
        // The rules list is regenerated from the length, so it follows whichever length LiveData
        // was chosen in getUserObserver.
        binding.userAccessCodesFragmentSystemCodeRulesList.text = UserHelper.getCodeRules(requireContext(), codeSize)
    }

    private fun getUserCodesObserver(result: PostDataResult<GetUserCodesApiModel>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
            }
            is PostDataResult.Success -> {
                hideLoading()
                // The loaded codes become both the baseline and the current values, so a fresh
                // load counts as having no unsaved changes.
                initialSystemCode = result.data.code
                systemCode = result.data.code
                initialVideoCode = result.data.videoCode
                videoCode = result.data.videoCode
                setCodes()
            }
            is PostDataResult.Error -> {
                hideLoading()
                showErrorDialog(getString(R.string.generic_error_message))
            }
        }
    }

    private fun setCodes() {
        binding.userAccessCodesFragmentSystemCode.setText(initialSystemCode)
        // The video code is written only when the server returned one and both the current and the
        // edited user are primary.
        initialVideoCode?.also {
            if (userRoleId == 1 && selectedUserRoleId == 1) {
                binding.userAccessCodesFragmentVideoCode.show()
                binding.userAccessCodesFragmentVideoCode.setText(it)
            }
        }
    }

    private fun updateCodesObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
                // Disables every view under the form while the request runs, so no edits or second
                // save can happen meanwhile.
                enableAllView(false)
            }
            is PostDataResult.Success -> {
                // Promoting the sent values to the baseline makes checkIsFormValid disable Save
                // again and lets back press leave without a warning.
                initialSystemCode = systemCode
                initialVideoCode = videoCode
                hideLoading()
                enableAllView(true)
                checkIsFormValid()
            }
            is PostDataResult.Error -> {
                hideLoading()
                enableAllView(true)
                // A localized message from ApiException wins; otherwise the wrong-size key gets a
                // message with the length; any other failure keeps this default.
                var errorMessage = getString(R.string.user_edit_error_update)
                (result.exception as? ApiException)?.also { apiException ->
                    when {
                        apiException.getErrorMessage(requireContext()) != null -> {
                            errorMessage = apiException.getErrorMessage(requireContext())!!
                        }
                        apiException.errorMessage == "zone.code.wrong.size" -> {
                            // The allowed length is the observed code length. For example, with
                            // codeSize 6 the message is formatted with 6.
                            errorMessage = String.format(getString(R.string.user_edit_error_code_wrong_size), codeSize)
                        }
                    }
                }
                // Shown on the child manager with no listener, so the user stays on the screen to
                // correct the codes.
                GenericDialogFragment.createInformativeDialog(errorMessage)
                    .show(childFragmentManager, TAG)
            }
        }
    }
    //endregion

    //region Codes management
    private fun updateCodes() {
        AnalyticsUtils.logEventClick(AnalyticsEventName.USER_ACCESS_CODE_CLIC_SAVE)
        // videoCode is still null here when the server sent none and the field was never edited.
        userViewModel.updateUserAccessCodes(systemId, userId, systemCode,videoCode)
            .observe(viewLifecycleOwner) { updateCodesObserver(it) }
    }

    private fun isCodeValid(code: String): Boolean {
        // The rule itself lives in UserHelper; this passes the loaded code and current codeSize,
        // so the outcome can change once the length arrives.
        return UserHelper.isCodeValidOrEmpty(code, initialSystemCode, codeSize)
    }

    private fun isVideoCodeValid(code: String?): Boolean {
        return UserHelper.isCodeValidOrEmpty(code, initialVideoCode, codeSize)
    }

    private fun checkIsFormValid() {
        // Save is enabled only when the system code is filled in, both codes pass validation and at
        // least one differs from the loaded value. Retyping the original code therefore disables Save again.
        val isFormValid = systemCode.isNotBlank() && isCodeValid(systemCode) && isVideoCodeValid(videoCode) && (systemCode != initialSystemCode || videoCode != initialVideoCode)
        binding.userAccessCodesFragmentBtnSave.isEnabled = isFormValid
    }

    private fun enableAllView(isEnabled: Boolean) {
        // allViews walks the container and all its descendants, so the Save state set by
        // checkIsFormValid is overwritten here and must be recomputed afterwards.
        binding.userAccessCodesFragmentView.allViews.forEach { it.isEnabled = isEnabled }
    }
    //endregion

    //region Utils
    private fun showLoading() {
        binding.userAccessCodesFragmentProgress.show()
    }

    private fun hideLoading() {
        binding.userAccessCodesFragmentProgress.gone()
    }

    override fun onBackPressed() {
        // Same change test as in checkIsFormValid, but without validity: any edit, valid or not,
        // asks for confirmation before leaving.
        if (systemCode != initialSystemCode || videoCode != initialVideoCode) {
            GenericDialogFragment.createOkCancelDialog(getString(R.string.user_edit_warning_lost_updates_message))
                .apply {
                    setListener(object : GenericDialogFragment.Listener {
                        override fun onValidate() {
                            // Pops the activity's back stack only after the user confirms;
                            // cancelling keeps the edits on screen.
                            requireActivity().supportFragmentManager.popBackStackImmediate()
                        }
                    })
                }
                .show(childFragmentManager, TAG)
        } else {
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Unlike the update error dialog, confirming this one leaves the screen, because the codes or
     * the length could not be loaded.
     */
    private fun showErrorDialog(errorMessage: String) {
        GenericDialogFragment.createInformativeDialog(errorMessage)
            .apply {
                setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }
                })
            }
            .show(parentFragmentManager, TAG)
    }
    //endregion

    companion object {

        private val TAG: String = UserAccessCodesFragment::class.java.simpleName

        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private const val USER_ROLE_EXTRA_KEY = "USER_ROLE_EXTRA_KEY"
        private const val USER_ID_EXTRA_KEY = "USER_ID_EXTRA_KEY"

        /**
         * Builds the fragment with its arguments; the keys are private, so this is the way to
         * supply the values onViewCreated reads.
         */
        fun create(systemId: Int, userRoleId: Int, userId: String): UserAccessCodesFragment {
            val fragment = UserAccessCodesFragment()
            val bundle = Bundle()
            bundle.putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            bundle.putInt(USER_ROLE_EXTRA_KEY, userRoleId)
            bundle.putString(USER_ID_EXTRA_KEY, userId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
