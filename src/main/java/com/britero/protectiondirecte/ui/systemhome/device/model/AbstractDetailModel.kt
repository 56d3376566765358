/*
 * Parcelable base for device details, held in DeviceModel's details list.
 */
package com.britero.protectiondirecte.ui.systemhome.device.model

import android.os.Parcelable

abstract class AbstractDetailModel : Parcelable
