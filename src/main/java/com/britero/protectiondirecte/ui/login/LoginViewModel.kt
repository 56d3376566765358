/*
 * Drives the login screen through separate LiveData streams, each created anew per call and run on
 * the IO dispatcher. getCustomer fetches the signed-in user's info, stores it through the auth
 * repository, then reports Loading followed by Success or Error in the shared PostDataResult
 * wrapper, which disconnect and getNextScreen also use. The injected repositories and use case are
 * the only collaborators; the view model holds no mutable state of its own. checkFcmToken runs
 * without returning anything, in the view model's own scope.
 */
package com.britero.protectiondirecte.ui.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.domain.Upsell
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.NotificationRepository
import com.britero.protectiondirecte.repository.UpsellRepository
import com.britero.protectiondirecte.repository.dto.UserDto
import com.britero.protectiondirecte.usecase.SystemNavigationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationServiceConfiguration
import java.util.Locale

class LoginViewModel(
    private val authUserRepository: AuthUserRepository,
    private val systemNavigationUseCase: SystemNavigationUseCase,
    private val upsellRepository: UpsellRepository,
    private val notificationRepository: NotificationRepository,
) : ViewModel() {

    override fun onCleared() {
        super.onCleared()
        Log.d(TAG, "onCleared: ")
    }

    companion object {
        private const val TAG = "LoginViewModel"
    }

    fun getAuthorizationServiceConfiguration(): AuthorizationServiceConfiguration =
        authUserRepository.getAuthorizationServiceConfiguration()

    /**
     * Each call builds a new LiveData whose block starts once it has an active observer, so
     * calling this again starts another fetch rather than reusing the last result.
     */
    fun getCustomer(): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        authUserRepository.getUserAccessToken().also { result ->
            if (result.isSuccess) {
                val model = result.getOrThrow()
                model.diagralId
                    ?.also {
                        // saveUser is awaited before Success is emitted, so an observer reacting
                        // to Success runs after the save has returned.
                        saveUser(model)
                        emit(PostDataResult.Success(Unit))
                    }
                    ?: run {
                        // A successful response without a diagralId is treated as an error; this
                        // Exception has no message, so the detail appears only in the log below.
                        val error = Exception()
                        emit(
                            PostDataResult.Error(
                                error
                            )
                        )
                        Log.e(
                            TAG,
                            "authenticateResource() error = authUserInfo is missing diagralId $model"
                        )

                    }

            } else {
                result.exceptionOrNull()?.let { error ->
                    emit(
                        PostDataResult.Error(
                            error
                        )
                    )
                    Log.e(TAG, "authenticateResource() error = $error")

                }

            }
        }
    }

    private suspend fun saveUser(authUserInfo: AuthUserInfoApiModel) {
        // Missing fields become empty strings; diagralId is known to be non-null here because
        // getCustomer only calls this from its non-null branch.
        val userDto = UserDto(
            authUserInfo.diagralId.orEmpty(),
            authUserInfo.firstName.orEmpty(),
            authUserInfo.lastName.orEmpty(),
            authUserInfo.username.orEmpty(),
        )
        authUserRepository.saveAuthUser(userDto)
    }

    fun disconnect(): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        authUserRepository.logout()
        // Success is emitted only after logout returns.
        emit(PostDataResult.Success(Unit))
    }

    /**
     * Unlike getCustomer and disconnect, no Loading is emitted first; observers receive only the
     * final Success or Error.
     */
    fun getNextScreen(context: Context): LiveData<PostDataResult<Any>> = liveData(Dispatchers.IO) {
        systemNavigationUseCase.getNextStep(context).let { result ->
            if (result.isSuccess) {
                val nextScreenModel = result.getOrThrow()
                emit(PostDataResult.Success(nextScreenModel))
            }
            result.exceptionOrNull()?.let {
                emit(PostDataResult.Error(it))
            }
        }
    }


    fun getUpsell(): LiveData<Upsell?> = liveData(Dispatchers.IO) {
        // Only the language part of the default locale is sent, for example "fr" for a French
        // locale whatever the country.
        val language = Locale.getDefault().language
        // A failed lookup emits null, so observers see the same value as when no upsell is
        // returned.
        emit(upsellRepository.getUpsell(language).getOrNull())
    }

    fun checkFcmToken() {
        // The result is discarded. The job is cancelled when the ViewModel is cleared. A failed
        // token request (no network) ends as a failure result, not as an uncaught exception.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { notificationRepository.getTokenFcm() }
                .onFailure { Log.e(TAG, "checkFcmToken() error = $it") }
        }
    }
}
