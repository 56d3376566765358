package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Model for one anomaly
 * */
@Parcelize
data class DetailAnomalyModel (
    val label: String
) : AbstractDetailModel(), Parcelable
