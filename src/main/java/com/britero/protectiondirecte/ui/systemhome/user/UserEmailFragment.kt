/*
 * Shows one user's email and lets it be edited and saved through the activity-shared
 * UserViewModel. The ids from the arguments select the user to observe, and each emitted user
 * becomes the baseline, with a separate copy taking the edits. Editing is switched on only when
 * the caller's role id matches the loaded user's type; otherwise the field is locked. Typing
 * writes the trimmed text into the copy and enables Save only for a valid, changed email. A
 * successful save makes the saved copy the new baseline, and leaving with a changed email asks for
 * confirmation first.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentUserEmailBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.isValidEmail
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserEmailFragment : Fragment(), FragmentOnBackPressedListener {
    private lateinit var binding: FragmentUserEmailBinding

    /**
     * Koin's sharedViewModel scopes the ViewModel to the activity, so other fragments of that
     * activity see the same instance and the user pushed by updateUser.
     */
    private val userViewModel by sharedViewModel<UserViewModel>()

    private var systemId = 0
    private var userId = ""
    private var userRoleId = 0
    /**
     * Derived from the loaded user's type: 1 for PrimaryUserModel, 0 for SecondaryUserModel;
     * compared against userRoleId from the arguments.
     */
    private var selectedUserRoleId = 0
    /**
     * The user comes again after each save: the watcher is attached once per view.
     */
    private var isEmailWatcherSet = false

    private var user: AbstractUserModel = PrimaryUserModel()

    // The edited user is always a copy of the initial one
    private var initialUser: AbstractUserModel = PrimaryUserModel()
        /**
         * Giving user its own copy keeps typing from changing the baseline, which isEmailUpdated
         * needs in order to detect a change.
         */
        private set(value) {
            field = value
            user = value.copy()
        }

    companion object {
        private const val TAG = "UserEmailFragment"

        /**
         * The three string keys must match the ones onViewCreated reads back; a missing int key
         * reads as 0.
         */
        fun create(
            systemId: Int,
            userRoleId: Int,
            userId: String
        ): UserEmailFragment {
            val userEmailFragment = UserEmailFragment()

            val args = Bundle()
            args.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            args.putInt("USER_ROLE_EXTRA_KEY", userRoleId)
            args.putString("USER_ID_EXTRA_KEY", userId)
            userEmailFragment.arguments = args

            return userEmailFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userEmailFragmentToolbar.setHomeNavigation(requireActivity())

        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")
        userRoleId = requireArguments().getInt("USER_ROLE_EXTRA_KEY")
        // A missing user id becomes an empty string and is still passed to getUserById.
        userId = requireArguments().getString("USER_ID_EXTRA_KEY") ?: ""
        // Reset because a newly created view has a fresh EditText with no watcher attached yet.
        isEmailWatcherSet = false

        // Tied to the view lifecycle, so observation stops when the view is destroyed; every
        // emission reruns getUserObserver.
        userViewModel.getUserById(userId).observe(viewLifecycleOwner, ::getUserObserver)
    }

    private fun getUserObserver(userModel: AbstractUserModel?) {
        // A null emission is ignored, and a subtype other than the two below leaves the baseline
        // and selectedUserRoleId as they were.
        if (userModel != null) {

            when (userModel) {
                is PrimaryUserModel -> {
                    selectedUserRoleId = 1
                    initialUser = userModel
                }
                is SecondaryUserModel -> {
                    selectedUserRoleId = 0
                    initialUser = userModel
                }
            }

            binding.userEmailFragmentToolbar.title = user.userName

            // On the first emission the watcher is not attached yet, so this setText does not run
            // onTextChanged; on later emissions it does, writing the same email back into user.
            initEmailText()
            checkIsEmailValid()

            // The email can only be edited when the roles match
            if (userRoleId != selectedUserRoleId) {
                binding.userEmailFragmentEmail.isEnabled = false

                binding.userEmailFragmentInformationText.show()
                binding.userEmailFragmentBtnSave.gone()
                binding.userEmailFragmentBtnCancel.gone()
            } else {
                if (!isEmailWatcherSet) initEmailInputBehavior()
                isEmailWatcherSet = true

                // Setting a click listener replaces the earlier one, so unlike the watcher these
                // do not pile up across emissions.
                binding.userEmailFragmentBtnSave.setOnClickListener { updateEmail() }
                binding.userEmailFragmentBtnCancel.setOnClickListener { onBackPressed() }
            }
        }
    }

    private fun initEmailText() {
        binding.userEmailFragmentEmailInput.setText(user.email)
    }

    //region Email input behavior
    private fun initEmailInputBehavior() {
        binding.userEmailFragmentEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val email = sequence?.toString()?.trimEnd()?.toString().orEmpty()
                // Blank is tested before format so an empty field shows the required-field message
                // rather than the invalid one.
                when {
                    email.isBlank() -> {
                        binding.userEmailFragmentEmail.error = getString(R.string.user_edit_required_field)
                    }
                    !email.isValidEmail() -> {
                        binding.userEmailFragmentEmail.error = getString(R.string.user_edit_email_invalid)
                    }
                    else -> {
                        binding.userEmailFragmentEmail.error = null

                    }
                }

                // The copy takes the text even when it is invalid; checkIsEmailValid keeps Save
                // disabled in that case.
                user.email = email
                checkIsEmailValid()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    private fun checkIsEmailValid() {
        binding.userEmailFragmentBtnSave.isEnabled = user.email.isValidEmail() && isEmailUpdated()
    }

    private fun isEmailUpdated() = user.email != initialUser.email
    //endregion

    //region Update email
    private fun updateEmail() {
        AnalyticsUtils.logEventClick(AnalyticsEventName.USER_MAIL_CLIC_SAVE)

        // Each click observes a newly returned LiveData, so the result is handled per request.
        userViewModel.updateUserEmail(user).observe(viewLifecycleOwner) { updateEmailObserver(it) }
    }

    private fun updateEmailObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
                // Disabling every view, Save included, stops a second submission while the request
                // runs.
                enableAllView(false)
            }
            is PostDataResult.Success -> {
                // Through the setter this also resets user to a fresh copy, so isEmailUpdated
                // turns false and the check below disables Save.
                initialUser = user.copy()
                userViewModel.updateUser(initialUser)

                hideLoading()
                enableAllView(true)
                checkIsEmailValid()

                GenericDialogFragment.createInformativeDialog(
                    getString(R.string.user_edit_email_validation_dialog_message)
                ).show(childFragmentManager, TAG)
            }
            is PostDataResult.Error -> {
                hideLoading()
                enableAllView(true)

                var errorMessage = getString(R.string.user_edit_error_update)
                // The ApiException's own message wins when it is non-null; any other exception, or
                // a null message, falls back to the generic update error.
                if ((result.exception as? ApiException)?.getErrorMessage(requireContext()) != null) {
                    errorMessage = (result.exception as ApiException).getErrorMessage(requireContext())!!
                }

                GenericDialogFragment.createInformativeDialog(
                    errorMessage
                ).show(childFragmentManager, TAG)
            }
        }
    }
    //endregion

    private fun enableAllView(isEnabled: Boolean) {
        // allViews yields the root itself followed by all of its descendants.
        binding.userEmailFragmentView.allViews.forEach { it.isEnabled = isEnabled }
    }

    private fun showLoading() = binding.userEmailFragmentProgress.show()
    private fun hideLoading() = binding.userEmailFragmentProgress.gone()

    override fun onBackPressed() {
        // Compared against the baseline, so no prompt appears after a successful save or when the
        // text is back to the saved email.
        if (isEmailUpdated()) {
            val dialog = GenericDialogFragment.createOkCancelDialog(
                getString(R.string.user_edit_warning_lost_updates_message)
            )
            dialog.setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    // The back stack is popped only when the user confirms; cancelling the dialog
                    // keeps the screen and the unsaved email.
                    requireActivity().supportFragmentManager.popBackStackImmediate()
                }
            })
            dialog.show(childFragmentManager, TAG)
        } else {
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }
}
