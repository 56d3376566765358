/*
 * Contract for reading a system's devices, grouped as CategoryModel in LiveData, and its firmware
 * list as a Flow, both keyed by systemId.
 */
package com.britero.protectiondirecte.usecase

import androidx.lifecycle.LiveData
import com.britero.protectiondirecte.domain.Firmwares
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryModel
import kotlinx.coroutines.flow.Flow

interface DeviceUseCase {
    fun getDevicesBySystemId(systemId: Int): LiveData<List<CategoryModel>>
    fun getFirmwares(systemId: Int): Flow<List<Firmwares>>
}
