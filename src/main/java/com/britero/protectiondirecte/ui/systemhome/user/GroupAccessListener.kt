/*
 * Reacts when the checkbox for one system group is toggled. It sets that group's active flag in
 * the fragment's model and keeps the alarm-system switch in line with whether any group is still
 * active. It then asks the fragment to recheck the form.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.util.Log
import com.britero.protectiondirecte.domain.SystemGroup
import com.britero.protectiondirecte.ui.shared.AccessView

internal class GroupAccessListener(
    private val systemGroup: SystemGroup,
    private val fragment: SecondaryUserFragment
) : AccessView.AccessViewListener {
    override fun onChange(isChecked: Boolean) {
        Log.d(SecondaryUserFragment.TAG, "onChange group ${systemGroup.groupIndex}: ")
        // singleOrNull leaves the model unchanged when no group, or more than one group, has this
        // index.
        fragment.secondaryUserModel.rights.rightGroups.singleOrNull { it.index == systemGroup.groupIndex }?.active = isChecked
        // The flag stays false only while this listener sets the alarm switch, and it is set back
        // to true afterwards.
        fragment.shouldDeferAlarmRightToGroup = false
        // Alarm system access is checked when at least one group is active
        fragment.binding.secondaryUserFragmentAccessAlarmSystem.isChecked =
            fragment.secondaryUserModel.rights.rightGroups.any { it.active }
        fragment.shouldDeferAlarmRightToGroup = true
        fragment.checkIsFormValid()
    }
}
