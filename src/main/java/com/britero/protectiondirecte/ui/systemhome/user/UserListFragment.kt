/*
 * Shows one system's user accounts: the primary user in a fixed item and the restricted users in a
 * list, both fed by LiveData from a UserViewModel shared with the hosting activity. The system id
 * travels in the argument bundle built by create, is read in onViewCreated, and is then used by
 * onResume to request the users. Each resume starts a load whose result toggles the progress
 * indicator or, on error, shows a dialog that leaves the screen once confirmed. Clicks are
 * forwarded to the host, which must implement UserListListener or onAttach throws.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentUserListBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.ColorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Registers itself as the adapter's listener, so row clicks reach the host through the same
 * UserListListener.
 */
class UserListFragment : Fragment(), SecondaryUsersAdapter.UserAdapterListener  {

    private val userViewModel: UserViewModel by sharedViewModel()
    private lateinit var binding: FragmentUserListBinding
    private lateinit var secondaryUsersAdapter: SecondaryUsersAdapter
    private var listener: UserListListener? = null
    /**
     * Holds the code id of the most recent primary user emitted by the view model.
     */
    private var primaryUserCodeId: String? = null
    /**
     * Local copy of the view model's flag so the add click can decide without querying; stays
     * false until the first emission arrives.
     */
    private var isUserSecondaryThresholdReached = false
    /**
     * Stays 0 until onViewCreated reads the argument; onResume runs after that, so getUsers
     * receives the real id.
     */
    private var systemId: Int = 0

    /**
     * Callbacks the host activity must provide; onAttach rejects any context that does not
     * implement them.
     */
    interface UserListListener  {
        fun editPrimaryUser(userId: String)
        fun editSecondaryUser(userId: String)
        fun goToAddSecondaryUser()
        fun createServiceCodeUser(serviceCodeUserModel: ServiceCodeUserModel)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the same key that create writes; requireArguments throws if the fragment was built
        // without a bundle, and a missing key yields 0.
        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")
        binding.userListFragmentToolbar.setHomeNavigation(requireActivity())

        val ctx: Context = requireContext()
        secondaryUsersAdapter = SecondaryUsersAdapter(ctx, this)
        binding.userListFragmentSecondaryUserRecyclerView.adapter = secondaryUsersAdapter
        // The list does not scroll itself; it moves with the enclosing scroll view
        binding.userListFragmentSecondaryUserRecyclerView.layoutManager = object : LinearLayoutManager(
            ctx
        ) {
            override fun canScrollVertically() = false
        }

        // Observers bound to viewLifecycleOwner stop receiving updates once the view is destroyed,
        // so binding is never touched after that.
        userViewModel.isSecondaryUserThresholdReached.observe(viewLifecycleOwner) { isReached ->
            this.isUserSecondaryThresholdReached = isReached
        }

        binding.userListFragmentLayoutAddSecondaryUser.setOnClickListener {
            // When the limit is reached the user only sees a dialog, and neither analytics nor the
            // host are notified.
            if (isUserSecondaryThresholdReached) {
                val errorMessage = getString(R.string.user_edit_message_resctricted_user_threshold_reached)
                showErrorDialog(errorMessage)
            } else {
                AnalyticsUtils.logEventClick(AnalyticsEventName.USER_ACCOUNTS_CLIC_ADD_SECONDARY_USER)
                listener?.goToAddSecondaryUser()
            }
        }

        userViewModel.primaryUser.observe(viewLifecycleOwner, this::primaryUserObserver)
        userViewModel.restrictedUsers.observe(viewLifecycleOwner, this::restrictedUserObserver)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when(context) {
            is UserListListener -> { context }
            else -> throw Exception("context $context is not type of UserListListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting in onResume reloads the users each time the screen returns to the foreground,
        // for example after the host finishes an edit.
        userViewModel.getUsers(systemId).observe(viewLifecycleOwner, this::getUsersObserver)
    }

    override fun onPause() {
        super.onPause()
        userViewModel.getUsers(systemId).removeObserver(this::getUsersObserver)
    }

    /**
     * Loading shows the spinner; Success hides it and reveals the content; Error replaces the
     * content with a dialog that closes the screen.
     */
    private fun getUsersObserver(result: PostDataResult<Unit>) {
        when(result) {
            is PostDataResult.Loading -> { showLoading() }
            is PostDataResult.Success -> { hideLoading() }
            is PostDataResult.Error -> {
                val errorMessage = getString(R.string.user_list_loading_error_message)
                showErrorDialogAndFinish(errorMessage)
            }
        }
    }

    private fun primaryUserObserver(primaryUser: PrimaryUserModel) {
        primaryUserCodeId = primaryUser.codeId
        binding.userListFragmentPrimaryUserItem.userItemName.text = primaryUser.userName
        binding.userListFragmentPrimaryUserItem.userRoleImg.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_user_primary)
        )
        binding.userListFragmentPrimaryUserItem.userRoleImg.imageTintList = ColorHelper.getPrimaryColorStateList(requireContext())

        // The click handler is replaced on each emission and captures that emission's user, so the
        // latest primary user id is the one sent.
        binding.userListFragmentPrimaryUserItem.root.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.USER_ACCOUNTS_CLIC_PRIMARY_USER)
            listener?.editPrimaryUser(primaryUser.userId)
        }
    }

    private fun restrictedUserObserver(restrictedUsers: List<AbstractUserModel>) {
        // The plural form follows the list size, so a list of 1 and a list of 3 get different
        // titles; an empty list uses the count 0.
        binding.userListFragmentSecondaryUsersTitle.text = requireContext().resources.getQuantityString(
            R.plurals.user_list_secondary_title,
            restrictedUsers.size
        )
        secondaryUsersAdapter.setUsers(restrictedUsers)
    }



    private fun showLoading() {
        binding.userListFragmentProgress.show()
    }

    private fun hideLoading() {
        binding.userListFragmentProgress.gone()
        // The scroll view is revealed only here, so after a failed load the content stays in
        // whatever state the layout defines.
        binding.userListFragmentScrollView.show()
    }

    private fun showErrorDialog(errorMessage: String) {
        val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)
        dialog.show(childFragmentManager, TAG)
    }

    private fun showErrorDialogAndFinish(errorMessage: String) {
        val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)
        dialog.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                // Runs only when the user confirms the dialog, so the screen remains until then.
                finishFragment()
            }
        })
        dialog.show(childFragmentManager, TAG)
    }

    private fun finishFragment() {
        // Goes through the back dispatcher, so any back callbacks the activity has registered
        // decide what closing means.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun editSecondaryUser(userId: String) {
        listener?.editSecondaryUser(userId)
    }

    /**
     * Maps the adapter's service-code callback onto the host's createServiceCodeUser.
     */
    override fun editServiceCodeUser(serviceCodeUserModel: ServiceCodeUserModel) {
        listener?.createServiceCodeUser(serviceCodeUserModel)
    }

    companion object {
        private const val TAG = "UserListFragment"

        /**
         * Builds the fragment with the system id stored under the key that onViewCreated reads.
         */
        fun create(systemId: Int): UserListFragment {
            val fragment = UserListFragment()
            val arguments = Bundle()
            arguments.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
