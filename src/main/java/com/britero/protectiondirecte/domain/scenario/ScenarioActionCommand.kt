/*
 * Pairs a command type with an alert-launcher flag, says whether that type is one of five state
 * commands, and makes the pair Parcelable. writeToParcel writes the enum name first and then the
 * flag as 1 or 0, and Creator reads them back in that same order.
 */
package com.britero.protectiondirecte.domain.scenario

import android.os.Parcel
import android.os.Parcelable

data class ScenarioActionCommand(
    val type: ScenarioActionCommandType,
    val isAlertLauncher: Boolean,
) : Parcelable {
    /**
     * Returns true only for the five listed types. For example, FULLSTART gives true and ON gives
     * false.
     */
    fun isStateCommand(): Boolean = when (type) {
        ScenarioActionCommandType.FULLSTOP,
        ScenarioActionCommandType.FULLSTART,
        ScenarioActionCommandType.PRESENCESTART,
        ScenarioActionCommandType.PARTIALSTART1,
        ScenarioActionCommandType.PARTIALSTART2,
        -> true
        else -> false
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeInt(if (isAlertLauncher) 1 else 0)
    }

    class Creator : Parcelable.Creator<ScenarioActionCommand> {
        /**
         * Reads must follow the write order. valueOf throws if the stored name matches no
         * constant, and !! throws on a null string.
         */
        override fun createFromParcel(source: Parcel): ScenarioActionCommand =
            ScenarioActionCommand(
                ScenarioActionCommandType.valueOf(source.readString()!!),
                source.readInt() != 0,
            )

        override fun newArray(size: Int): Array<ScenarioActionCommand?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioActionCommand> = Creator()
    }
}
