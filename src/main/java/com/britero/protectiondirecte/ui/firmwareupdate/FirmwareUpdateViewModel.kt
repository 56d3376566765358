/*
 * Exposes firmware-update operations to the UI as LiveData builders that run their work on
 * Dispatchers.IO. runUpdate builds the request from a FirmwareUpdateDto plus the master code.
 * getUpdateStatus queries the update status and then refreshes the whole system. runUpdate and
 * getUpdateStatus turn the repository's Result into a Loading emission followed by Success or
 * Error. getPinCodeReminder emits only the reminder, or null.
 */
package com.britero.protectiondirecte.ui.firmwareupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.dto.FirmwareUpdateInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.usecase.SystemUseCase
import kotlinx.coroutines.Dispatchers

class FirmwareUpdateViewModel(
    private val authUserRepository: AuthUserRepository,
    private val systemRepository: SystemRepository,
    private val systemUseCase: SystemUseCase,
) : ViewModel() {
    fun getPinCodeForSystem(systemId: Int): String? =
        authUserRepository.getPinCodeForSystem(systemId)

    fun runUpdate(
        masterCode: String,
        firmwareUpdateDto: FirmwareUpdateDto
    ): LiveData<PostDataResult<Unit>> = liveData(
        context = Dispatchers.IO,
    ) {
        // Loading is emitted before the call, so observers see it ahead of Success or Error.
        emit(PostDataResult.Loading())
        systemRepository.updateFirmware(
            firmwareUpdateDto.systemId,
            FirmwareUpdateInputDto(
                firmwareUpdateDto.critical,
                firmwareUpdateDto.currentVersion,
                firmwareUpdateDto.firmwareFilename,
                masterCode,
                firmwareUpdateDto.serialNumber,
                firmwareUpdateDto.toUpgradeVersion,
                firmwareUpdateDto.type,
                firmwareUpdateDto.description
            )
        ).apply {
            if (isSuccess) {
                emit(PostDataResult.Success(Unit))
            }
            // A Result is either a success or a failure, so exactly one emit follows Loading.
            exceptionOrNull()?.let { emit(PostDataResult.Error(it)) }
        }
    }

    fun getUpdateStatus(
        systemId: Int
    ): LiveData<PostDataResult<Unit>> = liveData(
        context = Dispatchers.IO,
    ) {
        emit(PostDataResult.Loading())
        // Refresh the whole system only once the update status call succeeded
        systemRepository.getFirmwareUpdateStatus(
            systemId
        ).mapCatching {
            // mapCatching also catches exceptions thrown by the refresh itself. Such an exception
            // makes the observer receive Error even though the status call succeeded.
            systemUseCase.refreshWholeSystem(systemId)
        }.apply {
            if (isSuccess) {
                emit(PostDataResult.Success(Unit))
            }
            exceptionOrNull()?.let { emit(PostDataResult.Error(it)) }
        }
    }

    fun getPinCodeReminder(systemId: Int): LiveData<String?> = liveData(
        context = Dispatchers.IO,
    ) {
        systemRepository.getCodeReminder(systemId).let {
            // A failed lookup emits null rather than an error. No Loading state precedes this
            // emission.
            emit(it.getOrNull())
        }
    }
}
