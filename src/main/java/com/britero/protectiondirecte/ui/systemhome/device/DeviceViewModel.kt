/*
 * Exposes a device screen's data and actions as LiveData for one system ID. Category lists come
 * from the device use case, and the anomaly count and update flag are derived from them. Each
 * derived value calls getDevices again rather than sharing one source. Activation and deactivation
 * each build a new LiveData that emits Loading, then Success or Error, on the IO dispatcher.
 * Reloading the system runs in the background and only logs its result.
 */
package com.britero.protectiondirecte.ui.systemhome.device

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.DeviceRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.usecase.DeviceUseCase
import com.britero.protectiondirecte.usecase.SystemUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DeviceViewModel(
    private val deviceUseCase: DeviceUseCase,
    private val systemUseCase: SystemUseCase,
    private val deviceRepository: DeviceRepository,
    private val systemRepository: SystemRepository
) : ViewModel() {
    fun getDevices(systemId: Int): LiveData<List<CategoryModel>> {
        return deviceUseCase.getDevicesBySystemId(systemId)
    }

    fun getCountSystemAnomalies(systemId: Int): LiveData<Int> {
        // Adds up getCountAnomaly over all categories: categories reporting 2 and 0 give 2, and an
        // empty list gives 0.
        return Transformations.map(getDevices(systemId)) { categories ->
            categories.sumBy { category ->
                category.getCountAnomaly()
            }
        }
    }

    fun hasSystemUpdates(systemId: Int): LiveData<Boolean> {
        // Gives false for an empty list and true once any category reports updates.
        return Transformations.map(getDevices(systemId)) { categories ->
            categories.any { it.hasUpdates() }
        }
    }

    fun activateDevice(systemId: Int, device: DeviceModel): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        // Loading is emitted before the repository call so observers can show progress while it
        // runs.
        emit(PostDataResult.Loading())
        // The device is addressed by its index together with the raw value of its type.
        deviceRepository.activateDevice(systemId, device.index, device.deviceType.value).onSuccess {
            emit(PostDataResult.Success(it))
        }.onFailure {
            emit(PostDataResult.Error(it))
        }
    }

    fun deactivateDevice(systemId: Int, device: DeviceModel): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        deviceRepository.deactivateDevice(systemId, device.index, device.deviceType.value).onSuccess {
            emit(PostDataResult.Success(it))
        }.onFailure {
            emit(PostDataResult.Error(it))
        }
    }

    fun reloadSystem(systemId: Int) {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            systemUseCase.loadSystemConfigurationAndRecordings(systemId).fold(
                onSuccess = {
                    Log.d(TAG, "loadSystemConfigurationAndRecordings: success")
                },
                onFailure = {
                    Log.e(TAG, "loadSystemConfigurationAndRecordings: failure $it")
                })
        }
    }

    fun isGprsModeActive(systemId: Int): LiveData<Boolean> {
        // A system that is not found maps to false instead of null.
        return systemRepository.getSystemById(systemId).map { it?.isGPRS ?: false }.asLiveData()
    }

    companion object {
        private const val TAG = "DeviceViewModel"
    }
}
