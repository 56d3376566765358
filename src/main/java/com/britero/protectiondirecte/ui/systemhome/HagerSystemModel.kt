/*
 * Holds one alarm system's identity, raw state string, groups and rights, and derives from them
 * the UI's armed, delayed and special-mode flags plus the groups the user may arm. Every state
 * query goes through getSystemStateType, which maps the stored string onto SystemState. Group
 * selection is mutable: onGroupClick changes isSelected and isSelectable on the shared group
 * objects, and getGroupsToBeActive then reads that selection to compute the next set of active
 * group indexes. Parceling writes and reads fields in one fixed order that both sides must keep in
 * step.
 */
package com.britero.protectiondirecte.ui.systemhome

import android.os.Parcel
import android.os.Parcelable

data class HagerSystemModel(
    val centralId:     String,
    val systemId:      Int,
    val userRoleId:    Int,
    val transmitterId: String,
    val ttmSessionId:  String,
    var systemName:    String,
    var systemState:   String,
    var vendor:        String,
    var isGprs:        Boolean,
    var systemGroups:  List<HagerSystemGroupModel> = emptyList(),
    var rights:        HagerSystemRightsModel?
): Parcelable{

    /**
     * A role id of 1 is primary and 0 is secondary; any other value makes both checks false.
     */
    fun isUserPrimary(): Boolean = userRoleId == 1
    fun isUserSecondary(): Boolean = userRoleId == 0
    fun getSystemStateType(): SystemState = SystemState.getHagerSystemStateModelByValue(systemState)
    fun isSystemOn(): Boolean = when(this.getSystemStateType()){
        SystemState.ON,
        SystemState.ON_PRESENCE,
        SystemState.ON_GROUP,
        SystemState.ON_PARTIAL_1,
        SystemState.ON_PARTIAL_2,
        SystemState.DELAY_ON,
        SystemState.DELAY_ON_GROUP,
        SystemState.DELAY_PARTIAL_1,
        SystemState.DELAY_PARTIAL_2 -> true
        else -> false
    }
    /**
     * Only exactly ON maps to LOCKED and OFF to UNLOCKED; every other state, including delays,
     * UNKNOWN and the installation and test modes, maps to PARTIAL.
     */
    fun getLockedState(): LockedState = when(this.getSystemStateType()){
        SystemState.ON -> LockedState.LOCKED
        SystemState.OFF -> LockedState.UNLOCKED
        else -> LockedState.PARTIAL
    }
    fun isOnTempo(): Boolean = when(this.getSystemStateType()){
        SystemState.DELAY_PARTIAL_1,
        SystemState.DELAY_PARTIAL_2,
        SystemState.DELAY_ON,
        SystemState.DELAY_ON_GROUP -> true
        else -> false
    }
    fun isModeInstall(): Boolean = when(this.getSystemStateType()){
        SystemState.MODE_INSTALLATION -> true
        else -> false
    }
    fun isModeTest(): Boolean = when(this.getSystemStateType()){
        SystemState.MODE_TEST -> true
        else -> false
    }
    fun getAuthorizedGroups(): List<HagerSystemGroupModel> {
        // Collects the indexes of the group rights marked authorized; missing rights, alarms or
        // groupRights give an empty list, so no group is returned.
        val authorizedGroupsNumber = this.rights?.alarms?.groupRights?.let {
            it.filter { groupRight ->
                groupRight.isAuthorized == true
            }.map { groupRightMap ->
                groupRightMap.index
            }
        } ?: emptyList()
        return this.systemGroups.filter { authorizedGroupsNumber.contains(it.groupIndex) }
    }
    fun countSelectedGroups(): Int = this.systemGroups.filter { it.isSelected }.size
    fun getActiveGroupsId(): List<Int> = this.systemGroups.filter { it.isActive }.map { it.groupIndex }
    fun getSelectedGroupsId(): List<Int> = this.systemGroups.filter { it.isSelected }.map { it.groupIndex }
    /**
     * Needs both the global alarm right and at least one authorized group that actually exists in
     * systemGroups, whereas hasAuthorizedGroup looks only at the rights list.
     */
    fun isAlarmAuthorized(): Boolean = (this.rights?.alarms?.isAuthorized ?: false) && getAuthorizedGroups().isNotEmpty()
    fun hasAuthorizedGroup(): Boolean = this.rights?.alarms?.groupRights?.any { it.isAuthorized } ?: false
    fun hasUnauthorizedGroup(): Boolean = this.rights?.alarms?.groupRights?.any { !it.isAuthorized } ?: false
    fun hasVideoAccess(): Boolean = this.rights?.videos ?: false

    // Toggles the clicked group; while a selection exists, only groups sharing its active state stay selectable
    fun onGroupClick(groupId: Int){
        // single throws if no group, or more than one group, has this index.
        val clickedGroup = this.systemGroups.single { it.groupIndex == groupId }
        clickedGroup.isSelected = !clickedGroup.isSelected
        if(this.systemGroups.none { it.isSelected }){
            this.systemGroups.forEach { it.isSelectable = true }
        } else {
            // Groups whose active state differs from the clicked group become unselectable, and
            // they are reset only once the selection is empty again. For example, selecting an
            // inactive group blocks every active group until it is deselected.
            this.systemGroups.filter { it.isActive != clickedGroup.isActive }.forEach { it.isSelectable = false }
        }
    }

    /**
     * With active groups [1, 2], selecting inactive group 3 gives [3, 1, 2] (arm the selection
     * too), while selecting active group 2 gives [1] (disarm it).
     */
    fun getGroupsToBeActive(): List<Int>{
        return if(isSelectedGroupListToBeActivated()){
            getSelectedGroupsId() + getActiveGroupsId()
        } else {
            (getActiveGroupsId() - getSelectedGroupsId().toSet())
        }
    }

    /**
     * True when no selected group is active, which includes the case where nothing is selected;
     * getGroupsToBeActive then returns just the current active groups.
     */
    fun isSelectedGroupListToBeActivated(): Boolean{
        return systemGroups.filter { it.isSelected }.none{ it.isActive }
    }

    enum class SystemState(val apiValue: String?){
        OFF(apiValue = "off"),
        DELAY_ON(apiValue = "tempo"),
        DELAY_ON_GROUP(apiValue = "tempogroup"),
        DELAY_PARTIAL_1(apiValue = "tempo1"),
        DELAY_PARTIAL_2(apiValue = "tempo2"),
        ON(apiValue = "on"),
        ON_GROUP(apiValue = "group"),
        ON_PARTIAL_1(apiValue = "partial1"),
        ON_PARTIAL_2(apiValue = "partial2"),
        ON_PRESENCE(apiValue = "presence"),
        MODE_INSTALLATION(apiValue = "apprent"),
        MODE_TEST(apiValue = "essai"),
        UNKNOWN(apiValue = "");

        companion object {
            /**
             * Compares the raw string exactly and case-sensitively; any value not matched by
             * exactly one entry yields UNKNOWN.
             */
            fun getHagerSystemStateModelByValue(value: String): SystemState{
                return values().filter { it.apiValue == value }.singleOrNull() ?: UNKNOWN
            }
        }
    }

    enum class LockedState{
        LOCKED,
        UNLOCKED,
        PARTIAL
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(centralId)
        parcel.writeInt(systemId)
        parcel.writeInt(userRoleId)
        parcel.writeString(transmitterId)
        parcel.writeString(ttmSessionId)
        parcel.writeString(systemName)
        parcel.writeString(systemState)
        parcel.writeString(vendor)
        // The boolean and the presence of rights are written as 1 or 0 ints, and the groups as a
        // count followed by each group, in the order createFromParcel reads them back.
        parcel.writeInt(if(isGprs) 1 else 0)
        parcel.writeInt(systemGroups.size)
        systemGroups.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(rights == null) 0 else 1)
        rights?.writeToParcel(parcel, flags)
    }

    companion object{
        private const val TAG = "HagerSystemModel"
        @JvmField
        val CREATOR = object: Parcelable.Creator<HagerSystemModel> {
            override fun createFromParcel(parcel: Parcel): HagerSystemModel {
                // Each string read uses !!, so a null string in the parcel throws; the group list
                // reads its count first, then builds that many groups.
                return HagerSystemModel(
                    centralId = parcel.readString()!!,
                    systemId = parcel.readInt(),
                    userRoleId = parcel.readInt(),
                    transmitterId = parcel.readString()!!,
                    ttmSessionId = parcel.readString()!!,
                    systemName = parcel.readString()!!,
                    systemState = parcel.readString()!!,
                    vendor = parcel.readString()!!,
                    isGprs = parcel.readInt() != 0,
                    systemGroups = MutableList(parcel.readInt()) {
                        HagerSystemGroupModel.CREATOR.createFromParcel(parcel)
                    },
                    rights = if(parcel.readInt() == 0) null else HagerSystemRightsModel.CREATOR.createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<HagerSystemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
