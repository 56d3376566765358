/*
 * Sends a system mode change or a disconnect through SystemRepository and exposes the outcome of
 * each call as LiveData of PostDataResult. The repository work runs on the IO dispatcher once the
 * LiveData is observed.
 */
package com.britero.protectiondirecte.ui.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.SystemRepository
import kotlinx.coroutines.Dispatchers

class SwitchSystemDialogViewModel(
    private val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Emits Loading, then exactly one of Success or Error, because the repository Result either
     * succeeds or carries an exception. The enum's command string is sent, not its name.
     */
    fun setSystemMode(systemId: Int, switchSystemModeCommand: SwitchSystemModeCommand): LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())
            val result = systemRepository.setSystemMode(systemId  , switchSystemModeCommand.command)
            if (result.isSuccess) {
                emit(PostDataResult.Success(Unit))
            }
            result.exceptionOrNull()?.let { emit(PostDataResult.Error(it)) }
        }
    }

    /**
     * Unlike setSystemMode, this emits no Loading state, so observers see only the final Success
     * or Error.
     */
    fun disconnectSystem(ttmSessionId: String): LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            val result = systemRepository.disconnectFromSystem(ttmSessionId)
            if (result.isSuccess) {
                emit(PostDataResult.Success(Unit))
            }
            result.exceptionOrNull()?.let { emit(PostDataResult.Error(it)) }
        }
    }
}
