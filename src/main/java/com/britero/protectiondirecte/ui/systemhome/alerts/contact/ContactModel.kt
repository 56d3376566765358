package com.britero.protectiondirecte.ui.systemhome.alerts.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact receiving alert e-mails. Parcelable so the edit dialog can keep it in its arguments.
 */
@Parcelize
data class ContactModel(
    val id: Int,
    val userName: String,
    val email: String,
) : Parcelable
