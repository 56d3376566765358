/*
 * Detail carrying only a label, parcelable through the Parcelize-generated implementation.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailModel(
    val label: String
) : AbstractDetailModel(), Parcelable
