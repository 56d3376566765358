/*
 * Shows a secondary user's access rights on one system and saves them when they change.
 * onViewCreated reads the arguments and observes the user, and getUserObserver then loads a
 * working copy of the rights, fills the switches, builds one switch per alarm group and wires the
 * listeners. Each toggle changes only the working copy, and the save button is enabled only while
 * that copy differs from the last saved rights. A save sends the copy through
 * updateUserAccessRights, and a success makes it the new saved baseline. A role id of 0 turns the
 * screen into a read-only view.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentUserAccessRightsBinding
import com.britero.protectiondirecte.domain.SystemGroup
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.shared.AccessView
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserAccessRightsFragment : Fragment(), FragmentOnBackPressedListener {

    companion object{
        val TAG: String = UserAccessRightsFragment::class.java.simpleName

        /**
         * The three keys must match the ones onViewCreated reads back; a missing int reads back as
         * 0, which makes the screen read-only.
         */
        fun create(systemId: Int, userRoleId: Int, userId: String): UserAccessRightsFragment{
            val fragment = UserAccessRightsFragment()
            val bundle = Bundle()
            bundle.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            bundle.putInt("USER_ROLE_EXTRA_KEY", userRoleId)
            bundle.putString("USER_ID_EXTRA_KEY", userId)
            fragment.arguments = bundle
            return fragment
        }

    }
    lateinit var binding: FragmentUserAccessRightsBinding

    /**
     * Holds 0 until onViewCreated reads the arguments; systemLiveData must not be touched before
     * then, or it would fetch groups for system 0.
     */
    private var systemId = 0
    private var userRoleId = 0
    private val userViewModel : UserViewModel by sharedViewModel()
    private var userId = ""
    /**
     * Working copy that the switches edit; secondaryUser.rights keeps the last saved values, and
     * isRightsUpdated compares the two.
     */
    var rights = UserRightsModel()
    private var secondaryUser = SecondaryUserModel()
    /**
     * Lazy, so it is created on first use in getUserObserver, after systemId has been read from
     * the arguments.
     */
    private val systemLiveData by lazy { userViewModel.getSystemGroups(systemId) }

    /**
     * Read only by the alarm switch listener: while it is true, toggling that switch sets every
     * group switch to the same value.
     */
    private var _shouldDeferAlarmRightToGroup = true
    var shouldDeferAlarmRightToGroup: Boolean
        set(value) { _shouldDeferAlarmRightToGroup = value }
        get() { return _shouldDeferAlarmRightToGroup }

    /**
     * The rights are copied through deepCopy so that later edits leave the saved baseline in
     * secondaryUser intact.
     */
    private fun setSecondaryUser(value: SecondaryUserModel) {
        secondaryUser = value
        rights = secondaryUser.rights.deepCopy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserAccessRightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userAccessRightsFragmentToolbar.setHomeNavigation(requireActivity())
        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")
        userRoleId = requireArguments().getInt("USER_ROLE_EXTRA_KEY")
        // A missing user id becomes an empty string before the lookup.
        userId = requireArguments().getString("USER_ID_EXTRA_KEY").orEmpty()
        val userLiveData = userViewModel.getUserById(userId)
        userLiveData.observe(viewLifecycleOwner){
            getUserObserver(it)
        }
    }

    /**
     * Null users are ignored; a user that is not a SecondaryUserModel keeps the previous
     * secondaryUser and rights, so the title and switches show those.
     */
    fun getUserObserver(userModel: AbstractUserModel?){
        if (userModel != null) {
            if(userModel is SecondaryUserModel)
                setSecondaryUser(userModel)

            binding.userAccessRightsFragmentToolbar.title = secondaryUser.userName
            // The switches get their values before initRightsInputBehavior attaches listeners, so
            // the first fill runs with no listener set; on later calls the earlier listeners are
            // still attached.
            initRightsInput()
            // The user comes again after each save: the groups are observed once per view.
            if (!systemLiveData.hasObservers())
                systemLiveData.observe(viewLifecycleOwner){
                    groupObserver(it)
                }
            initRightsInputBehavior()

            // A role id of 0 disables every view in the form and hides the description, the group
            // list, its separator and both buttons.
            if(userRoleId == 0) {
                for (view in binding.userAccessRightsFragmentView.allViews) {
                    view.isEnabled = false
                }

                binding.userAccessRightsFragmentAccessDescription.gone()
                binding.userAccessRightsFragmentAccessAlarmSystemGroups.gone()
                binding.userAccessRightsFragmentAccessAlarmSystemSeparator.gone()
                binding.userAccessRightsFragmentBtnSave.gone()
                binding.userAccessRightsFragmentBtnCancel.gone()
            }
            else {
                // Save starts disabled and is enabled only by checkIsFormValid once a value
                // differs from the saved rights.
                binding.userAccessRightsFragmentBtnSave.isEnabled = false
                binding.userAccessRightsFragmentBtnSave.setOnClickListener(View.OnClickListener {
                    updateRights()
                })
                binding.userAccessRightsFragmentBtnCancel.setOnClickListener(View.OnClickListener {
                    onBackPressed()
                })
            }
        }
    }

    private fun initRightsInput(){
        binding.userAccessRightsFragmentAccessAlarmSystem.isChecked = rights.universeAlarms
        binding.userAccessRightsFragmentAccessImagesVideos.isChecked = rights.universeVideo
        binding.userAccessRightsFragmentAccessAutomatismComfort.isChecked = rights.universeAutomatism
        binding.userAccessRightsFragmentAccessScenarios.isChecked = rights.universeScenarios
    }

    private fun initRightsInputBehavior(){
        // Turning the alarm universe on or off also sets all group switches to that value, unless
        // a group listener has lowered the flag.
        binding.userAccessRightsFragmentAccessAlarmSystem.accessViewListener = object: AccessView.AccessViewListener {
            override fun onChange(value: Boolean) {
                Log.d(TAG, "onChange universe alarm: ")
                rights.universeAlarms = value

                if(_shouldDeferAlarmRightToGroup)
                {
                    val groups = binding.userAccessRightsFragmentAccessAlarmSystemGroups
                    for (i in 0 until groups.childCount) {
                        val group = groups.getChildAt(i) as AccessView
                        group.isChecked = value
                    }
                }

                checkIsFormValid()
            }
        }

        binding.userAccessRightsFragmentAccessImagesVideos.accessViewListener = object: AccessView.AccessViewListener {
            override fun onChange(value: Boolean) {
                rights.universeVideo = value
                checkIsFormValid()
            }
        }

        binding.userAccessRightsFragmentAccessAutomatismComfort.accessViewListener = object: AccessView.AccessViewListener {
            override fun onChange(value: Boolean) {
                rights.universeAutomatism = value
                checkIsFormValid()
            }
        }

        binding.userAccessRightsFragmentAccessScenarios.accessViewListener = object: AccessView.AccessViewListener {
            override fun onChange(value: Boolean) {
                rights.universeScenarios = value
                checkIsFormValid()
            }
        }

    }

    /**
     * Rebuilds the group list from scratch on each emission, so it never holds stale switches.
     */
    fun groupObserver(systemGroups: List<SystemGroup>){
        binding.userAccessRightsFragmentAccessAlarmSystemGroups.removeAllViews()
        for(group in systemGroups)
        {
            val accessView = AccessView(requireContext())
            accessView.label = group.getGroupName(requireContext())
            // A group index with no entry in the rights gets a new active entry, so groups seen
            // for the first time show as allowed.
            var userGroup = rights.rightGroups.singleOrNull {it.index == group.groupIndex}
            if(userGroup == null) {
                userGroup = RightGroupModel(group.groupIndex,true)
                initRightGroup(userGroup)
            }
            accessView.isChecked = userGroup.active
            accessView.isChild = true
            // Group switches are created after the read-only pass in getUserObserver, so they are
            // disabled here for role 0.
            accessView.isEnabled = userRoleId != 0
            binding.userAccessRightsFragmentAccessAlarmSystemGroups.addView(accessView)
            accessView.accessViewListener = object : AccessView.AccessViewListener {
                override fun onChange(value: Boolean) {
                    Log.d(TAG, "onChange group ${group.groupIndex}: $value")
                    val groupInRights = rights.rightGroups.singleOrNull{it.index == group.groupIndex}

                    if (groupInRights != null)
                        groupInRights.active = value

                    // Keep the alarm switch from pushing its state back onto the groups
                    _shouldDeferAlarmRightToGroup = false
                    // The alarm switch shows on if at least one group is active; for example,
                    // groups [on, off] with the first turned off leave none active and the switch
                    // turns off.
                    binding.userAccessRightsFragmentAccessAlarmSystem.isChecked = rights.rightGroups.any{it.active}
                    _shouldDeferAlarmRightToGroup = true

                    checkIsFormValid()
                }
            }

        }
    }

    /**
     * Appends the group to the working rights when no entry with its index exists yet.
     */
    private fun initRightGroup(userGroup: RightGroupModel) {
        val existingGroup = rights.rightGroups.singleOrNull {it.index == userGroup.index}
        if(existingGroup != null)
        {
            val groupIsChecked = existingGroup.active
        }
        else{
            rights.rightGroups.add(userGroup)
        }
    }

    /**
     * Loading locks the form behind the progress bar. Success makes the working copy the new
     * baseline and republishes the user. Error unlocks the form and shows a dialog.
     */
    fun updateRightsObserver(result: PostDataResult<Unit>){
        if (result is PostDataResult.Loading) {
            showLoading()
            enableAllView(false)
        } else if (result is PostDataResult.Success) {
            secondaryUser.rights = rights.deepCopy()
            userViewModel.updateUser(secondaryUser)
            hideLoading()
            enableAllView(true)
            // enableAllView(true) has just enabled save; this call disables it again, because
            // after the baseline update nothing differs.
            checkIsFormValid()
        } else if (result is PostDataResult.Error) {
            result.let {
                hideLoading()
                enableAllView(true)
                // The ApiException message is used when it is non-null; any other failure shows
                // the generic update error text.
                val errorText = if(it.exception is ApiException && (it.exception as ApiException).getErrorMessage(requireContext()) != null) (it.exception as ApiException).getErrorMessage(requireContext())!! else getString(
                    R.string.user_edit_error_update
                )
                GenericDialogFragment.createInformativeDialog(errorText).show(childFragmentManager, TAG)
            }
        }

    }

    private fun updateRights(){
        AnalyticsUtils.logEventClick(
            AnalyticsEventName.USER_ACCESS_RIGHTS_CLIC_SAVE
        )
        // Each click gets a new LiveData from the view model and observes it for as long as the
        // view lives.
        val rightsLiveData = userViewModel.updateUserAccessRights(systemId, userId, rights)
        rightsLiveData.observe(viewLifecycleOwner){
            updateRightsObserver(it)
        }
    }

    /**
     * Groups are compared by position, not by index. Groups beyond the saved list count as a
     * change only when inactive; for example, with 2 saved groups and a third added as active,
     * nothing counts as changed until the third is switched off.
     */
    private fun isRightsUpdated() : Boolean {
        return rights.universeAlarms != secondaryUser.rights.universeAlarms ||
                rights.universeVideo != secondaryUser.rights.universeVideo ||
                rights.universeAutomatism != secondaryUser.rights.universeAutomatism ||
                rights.universeScenarios != secondaryUser.rights.universeScenarios ||
                rights.rightGroups.zip(secondaryUser.rights.rightGroups).any{ it.first.active != it.second.active } ||
                rights.rightGroups.drop(secondaryUser.rights.rightGroups.size).any{ !it.active }
    }

    fun checkIsFormValid() {
        val isValid = isRightsUpdated()
        binding.userAccessRightsFragmentBtnSave.isEnabled = isValid
    }

    /**
     * Also covers the buttons directly, so both are re-enabled whether or not allViews reaches
     * them.
     */
    private fun enableAllView(enable: Boolean){
        for (view in binding.userAccessRightsFragmentView.allViews) {
            view.isEnabled = enable
        }
        binding.userAccessRightsFragmentBtnSave.isEnabled = enable
        binding.userAccessRightsFragmentBtnCancel.isEnabled = enable
    }

    private fun showLoading(){
        binding.userAccessRightsFragmentProgress.show()
    }

    private fun hideLoading(){
        binding.userAccessRightsFragmentProgress.gone()
    }

    /**
     * With unsaved changes, an OK/Cancel dialog asks first: OK pops the back stack and Cancel
     * leaves the screen open. Without changes it pops straight away.
     */
    override fun onBackPressed() {
        if(isRightsUpdated()) {
            val message = getString(R.string.user_edit_warning_lost_updates_message)
            val dialog = GenericDialogFragment.createOkCancelDialog(message)
            dialog.setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    val manager = requireActivity().supportFragmentManager
                    manager.popBackStackImmediate()
                }
            })
            dialog.show(childFragmentManager, TAG)
        }
        else{
            val manager = requireActivity().supportFragmentManager
            manager.popBackStackImmediate()
        }
    }

}
