/*
 * Parcelable content for the forbidden screen: toolbar title, image, message header and body, and
 * whether the toolbar shows a return button.
 */
package com.britero.protectiondirecte.ui.shared

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class UniverseForbiddenDto(
    val toolbarTitle : String,
    @DrawableRes val imageResourceId : Int,
    val messageHeader: String,
    val message: String,
    val showReturnInToolbar : Boolean = false
) : Parcelable
