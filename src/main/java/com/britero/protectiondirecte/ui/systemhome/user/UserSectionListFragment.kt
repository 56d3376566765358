/*
 * Shows a menu of actions for one user of a system and picks which entries appear by comparing the
 * viewer's role id with the displayed user's role. onViewCreated reads the system id, role id and
 * user id from the arguments. For role 0 it loads the system's secondary user through a Loading,
 * Success or Error result; for any other role it looks the user up by id. initView sets the
 * toolbar title and wires each entry to the hosting activity's listener. Deletion runs through a
 * confirmation dialog and then the view model's delete result, while a main-thread Handler and a
 * pending flag re-enable the change-password button.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentUserSectionListBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.ui.login.TokenReceiverActivity
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserSectionListFragment : Fragment() {

    companion object {
        private const val TAG = "UserSectionListFragment"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private const val USER_ROLE_EXTRA_KEY = "USER_ROLE_EXTRA_KEY"
        private const val USER_ID_EXTRA_KEY = "USER_ID_EXTRA_KEY"

        /**
         * userId defaults to empty text, which fits role 0, where onViewCreated replaces it with
         * the id of the loaded secondary user.
         */
        fun create(systemId: Int, userRoleId: Int, userId: String = ""): UserSectionListFragment {
            val fragment = UserSectionListFragment()
            val bundle = Bundle()

            bundle.putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            bundle.putInt(USER_ROLE_EXTRA_KEY, userRoleId)
            bundle.putString(USER_ID_EXTRA_KEY, userId)

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentUserSectionListBinding
    /**
     * Set in onAttach from the host activity; every navigation click is forwarded through it.
     */
    private var listener: UserSectionListListener? = null
    private var systemId: Int = 0

    private val userViewModel: UserViewModel by sharedViewModel()
    private var userName: String = ""
    private var userId: String = ""
    private var userRoleId: Int = 0
    /**
     * Role of the displayed user, set by initView; userRoleId holds the viewer's role and the two
     * are compared to choose the visible entries.
     */
    private var selectedUserRoleId: Int = 0

    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from a change-password click until the re-enable runnable runs, so onResume can post
     * the runnable again after onPause removed it.
     */
    private var changePasswordPending = false

    interface UserSectionListListener {
        fun goToPersonalDataScreen(userId: String)
        fun goToAccessCodeScreen(userId: String)
        fun goToEditEmailScreen(userId: String)
        fun goToAccessRightScreen(userId: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment only works inside an activity that implements the listener; any other host
        // fails as soon as it attaches.
        if (context is UserSectionListListener) {
            listener = context
        } else {
            throw Exception("context $context is not type of ${UserSectionListListener::class.java.name}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserSectionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.userSectionListFragmentToolbar) {
            setHomeNavigation(requireActivity())
        }

        this.systemId = requireArguments().getInt(SYSTEM_ID_EXTRA_KEY)
        this.userRoleId = requireArguments().getInt(USER_ROLE_EXTRA_KEY)
        this.userId = requireArguments().getString(USER_ID_EXTRA_KEY) ?: ""

        // Role 0 takes the secondary-user path, where userId comes from the loaded data rather
        // than from the arguments.
        if (this.userRoleId == 0) {
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
            // observer never reaches a stale binding.
            userViewModel.getSecondaryUser(systemId).observe(viewLifecycleOwner) { userData ->
                secondaryUserObserver(userData)
            }
        }
        else {
            // If the lookup delivers null, initView does nothing and the entries keep their layout
            // defaults.
            userViewModel.getUserById(userId).observe(viewLifecycleOwner) {
                initView(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending re-enable while paused, but changePasswordPending stays true so
        // onResume can finish the job.
        handler.removeCallbacks(enableChangePasswordRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (changePasswordPending) {
            // Uses post rather than postDelayed, so on return the button is enabled at once
            // instead of after another full delay.
            handler.post(enableChangePasswordRunnable)
        }
    }

    private fun initView(userData: AbstractUserModel?) {
        userData?.let { user ->
            // Role ids: 1 for the primary user, 0 for a secondary user
            when (user) {
                is PrimaryUserModel -> {
                    selectedUserRoleId = 1
                    userName = user.userName
                }
                is SecondaryUserModel ->  {
                    selectedUserRoleId = 0
                    userName = user.userName
                }
            }

            binding.userSectionListFragmentToolbar.title = userName

            with(binding.userSectionListFragmentPersonalData) {
                setOnClickListener {
                    listener?.goToPersonalDataScreen(userId)
                    AnalyticsUtils.logEventClick(AnalyticsEventName.USER_CLIC_PERSONAL_DATA)
                }
            }

            with(binding.userSectionListFragmentMail) {
                setOnClickListener {
                    listener?.goToEditEmailScreen(userId)
                    AnalyticsUtils.logEventClick(AnalyticsEventName.USER_CLIC_MAIL)
                }
            }

            with(binding.userSectionListFragmentAccessCode) {
                setOnClickListener {
                    listener?.goToAccessCodeScreen(userId)
                    AnalyticsUtils.logEventClick(AnalyticsEventName.USER_CLIC_ACCESS_CODE)
                }
            }

            // Change password appears only when both roles match. For example, viewer 1 on a
            // primary user (1 == 1) shows it, but viewer 1 on a secondary user (1 != 0) hides it.
            if (userRoleId == selectedUserRoleId) {
                with(binding.userSectionListFragmentChangePassword) {
                    show()
                    setOnClickListener {
                        AnalyticsUtils.logEventClick(AnalyticsEventName.USER_CLIC_CHANGE_PASSWORD)
                        goToChangePassword()
                    }
                }
            }

            // Access rights is hidden only when neither role is 0. Viewer 1 on a primary user
            // hides it, and any case involving a secondary user shows it.
            if (userRoleId == 0 || selectedUserRoleId == 0) {
                with(binding.userSectionListFragmentAccessRights) {
                    show()
                    setOnClickListener {
                        listener?.goToAccessRightScreen(userId)
                        AnalyticsUtils.logEventClick(AnalyticsEventName.USER_CLIC_ACCESS_RIGHTS)
                    }
                }
            }

            // Delete appears only when a role-1 viewer looks at a secondary user.
            if (userRoleId == 1 && selectedUserRoleId == 0) {
                with(binding.userSectionListFragmentDeleteAccount) {
                    show()
                    setOnClickListener { showDeleteAccountDialog() }
                }
            }
        }
    }

    private fun secondaryUserObserver(result: PostDataResult<SecondaryUserModel>) {
        // Loading disables the scroll content. Success stores the user in the shared view model,
        // adopts its id and renders it. Error shows a dialog.
        if (result is PostDataResult.Loading) {
            showLoading()
        } else if (result is PostDataResult.Success) {
            hideLoading()

            val userData = result.data
            userViewModel.updateUser(userData)
            // The click handlers and deleteUser read the userId field when they run, so they use
            // this loaded id.
            userId = userData.userId
            initView(userData)
        }
        else if (result is PostDataResult.Error) {
            hideLoading()

            GenericDialogFragment
                .createInformativeDialog(getString(R.string.user_list_loading_error_message))
                .apply {
                    setListener(object : GenericDialogFragment.Listener {
                        override fun onValidate() {
                            // Confirming the error dialog leaves the screen, because no user is
                            // available to show.
                            finishFragment()
                        }
                    })
                }
                .show(childFragmentManager, TAG)
        }
    }

    private fun finishFragment() {
        with(requireActivity().supportFragmentManager) {
            // Pops the top entry of the activity's back stack synchronously.
            popBackStackImmediate()
        }
    }

    private fun showLoading() {
        with(binding.userSectionListFragmentProgress) {
            show()
        }
        with(binding.userSectionListFragmentScrollView) {
            // allViews yields the scroll view itself and all its descendants, so every entry stops
            // taking clicks while a request runs.
            this.allViews.forEach {
                it.isEnabled = false
            }
        }
    }

    private fun hideLoading() {
        with(binding.userSectionListFragmentProgress) {
            gone()
        }
        with(binding.userSectionListFragmentScrollView) {
            this.allViews.forEach {
                it.isEnabled = true
            }
        }
    }

    private fun showDeleteAccountDialog() {
        val dialogTitle = getString(R.string.alert_delete_contact_confirmation_title)
        val dialogMessage = getString(R.string.user_edit_confirm_delete_user, userName)
        GenericDialogFragment.createCustomOkCancelDialog(
            dialogMessage,
            dialogTitle,
            getString(R.string.generic_yes_cancel),
            true,
            getString(R.string.generic_no_cancel)
        )
            .apply {
                setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        AnalyticsUtils.logEventClick(AnalyticsEventName.USER_CLIC_CONFIRM_DELETE_ACCOUNT)
                        deleteUser()
                    }

                })
            }
            .show(childFragmentManager, TAG)
    }

    private fun deleteUser() {
        // userId must be numeric text here, because toInt converts it to the id the delete call
        // expects.
        userViewModel.deleteRestrictedUser(systemId, userId.toInt()).observe(viewLifecycleOwner) { deleteUserData ->
            deleteUserObserver(deleteUserData)
        }
    }

    private fun deleteUserObserver(result: PostDataResult<Unit>) {
        if (result is PostDataResult.Loading) {
            showLoading()
        } else if (result is PostDataResult.Success) {
            // On success the screen is popped first and then the progress indicator is hidden.
            finishFragment()
            hideLoading()
        } else if (result is PostDataResult.Error) {
            hideLoading()
            showDeleteRestrictedUserError()
        }
    }

    private fun showDeleteRestrictedUserError() {
        val errorMessage = getString(R.string.user_edit_error_delete_restricted_user)
        GenericDialogFragment.createInformativeDialog(errorMessage).show(childFragmentManager, TAG)
    }

    private fun goToChangePassword() {
        // Disable the button briefly to avoid opening the screen twice
        binding.userSectionListFragmentChangePassword.isEnabled = false
        changePasswordPending = true
        // After 2000 ms the runnable re-enables the button, unless onPause removes it first.
        handler.postDelayed(
            enableChangePasswordRunnable,
            2000
        )

        // Launches the change-password flow with the configuration from the view model, and
        // TokenReceiverActivity is the class passed for receiving the result.
        UserHelper.goToChangePassword(
            requireContext(),
            userViewModel.getChangePasswordServiceConfiguration(),
            TokenReceiverActivity::class.java
        )
    }

    /**
     * Runs on the main looper through the handler. It clears the pending flag and re-enables the
     * change-password button.
     */
    private val enableChangePasswordRunnable =
        Runnable {
            changePasswordPending = false
            binding.userSectionListFragmentChangePassword.isEnabled = true
        }

}
