/*
 * Backs the rating sheet by posting feedback for the signed-in user through UserRepository and
 * clearing the stored rating display time through ApplicationRepository.
 */
package com.britero.protectiondirecte.ui.appRating

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.dto.FeedbackInputDto
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.ApplicationRepository
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.UserRepository
import kotlinx.coroutines.Dispatchers

class AppRatingViewModel(
    private val userRepository: UserRepository,
    private val authUserRepository: AuthUserRepository,
    private val applicationRepository: ApplicationRepository
) : ViewModel() {

    /**
     * Read once, on the first send. With no authenticated user it becomes an empty string.
     */
    private val diagralId: String by lazy {
        authUserRepository.getAuthUserSync()?.diagralId.orEmpty()
    }

    /**
     * Once the result is observed, the liveData block runs on the IO dispatcher. It emits Loading
     * first and then Success or Error, depending on the repository result.
     */
    fun sendFeedback(message: String): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        userRepository.addFeedback(diagralId, FeedbackInputDto(message)).let {
            if (it.isSuccess)
                emit(PostDataResult.Success(Unit))

            it.exceptionOrNull()?.let { error ->
                emit(PostDataResult.Error(error))
            }
        }
    }

    fun resetRatingDisplayTime() {
        applicationRepository.resetLastRatingDisplayTime()
    }
}
