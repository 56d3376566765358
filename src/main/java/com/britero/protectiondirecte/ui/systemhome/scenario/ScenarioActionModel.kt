/*
 * Carries one scenario action: its command, a mutable rank, a type and an optional id, value and
 * label. It is Parcelable: the command is written first through its own parcel code, then the
 * other fields, in a fixed order that createFromParcel reads back the same way.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.os.Parcel
import android.os.Parcelable

import com.britero.protectiondirecte.domain.scenario.ScenarioActionCommand
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType

data class ScenarioActionModel(
    val command: ScenarioActionCommand,
    var rank: Int,
    val type: ScenarioActionType,
    val typeId: String? = null,
    val value: String? = null,
    val label: String? = null
) : Parcelable {

    fun isAlertLauncher() = command.isAlertLauncher

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        command.writeToParcel(parcel, flags)
        parcel.writeInt(rank)
        // The type is stored by enum name and restored with valueOf, so the name written must
        // match a constant when read.
        parcel.writeString(type.name)
        parcel.writeString(typeId)
        parcel.writeString(value)
        parcel.writeString(label)
    }

    class Creator : Parcelable.Creator<ScenarioActionModel> {
        override fun createFromParcel(parcel: Parcel): ScenarioActionModel {
            // Arguments are evaluated left to right, which matches the order writeToParcel used.
            return ScenarioActionModel(ScenarioActionCommand.CREATOR.createFromParcel(parcel), parcel.readInt(), ScenarioActionType.valueOf(parcel.readString()!!), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ScenarioActionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioActionModel> = Creator()
    }

}
