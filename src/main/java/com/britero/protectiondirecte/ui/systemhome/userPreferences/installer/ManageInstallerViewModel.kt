/*
 * Sends an installer email for a system to the repository on the IO dispatcher and reports
 * progress through LiveData, with Loading first and then a success or error state.
 */
package com.britero.protectiondirecte.ui.systemhome.userPreferences.installer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.dto.SetInstallerInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.SystemRepository
import kotlinx.coroutines.Dispatchers

class ManageInstallerViewModel(private val systemRepository: SystemRepository): ViewModel() {

    fun setInstaller(systemId: Int, email: String): LiveData<PostDataResult<Unit>> {
        // The liveData builder starts this block only when the returned LiveData gains an active
        // observer, so nothing is sent until the caller observes it.
        return liveData(context = Dispatchers.IO) {
            emit(PostDataResult.Loading())
            val result = systemRepository.setInstaller(systemId = systemId, setInstallerInputDto = SetInstallerInputDto(email))
            if (result.isSuccess) {
                emit(PostDataResult.Success(Unit))
            }
            // A failed result carries its exception, which is passed on unchanged in the error
            // state.
            result.exceptionOrNull()?.let { e ->
                emit(PostDataResult.Error(e))
            }
        }
    }
}
