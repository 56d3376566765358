/*
 * Exposes the demo codes and connects the demo user by copying it into an auth user record through
 * AuthUserRepository.
 */
package com.britero.protectiondirecte.ui.demo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.DemoRepository
import com.britero.protectiondirecte.repository.dto.UserDto
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class DemoModeViewModel(
    private val demoRepository: DemoRepository,
    private val authUserRepository: AuthUserRepository
) : ViewModel() {

    /**
     * A new LiveData per read; combine emits only after both flows have emitted once.
     */
    val codes: LiveData<CodeModel>
        get() = demoRepository.masterCode.combine(demoRepository.videoCode) { masterCode, videoCode ->
            CodeModel(masterCode, videoCode)
        }.asLiveData()

    /**
     * Each user emitted by the repository is saved, and one Unit is emitted per save.
     */
    fun connectUser(): LiveData<Unit> = demoRepository.user.map {
        val userDto = UserDto(
            it.diagralId,
            it.firstName,
            it.lastName,
            it.username
        )
        authUserRepository.saveAuthUser(userDto)
    }.asLiveData()
}
