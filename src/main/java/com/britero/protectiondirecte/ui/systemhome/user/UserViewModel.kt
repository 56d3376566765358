/*
 * Holds the user-management state for one system and turns repository calls into LiveData streams
 * of PostDataResult. getUsers is the main load: it fetches the owner, installer, restricted users
 * and service codes, maps them into UI models with the private mappers at the bottom, and posts
 * them into private MutableLiveData fields that the public read-only properties expose.
 * getUserById and updateUser read and patch that cached state, so they only see data after a load
 * has posted it. Each create, update, delete or fetch method returns its own liveData block that
 * emits Loading and then Success or Error for a single request.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.api.dto.AlarmRightsConfiguration
import com.britero.protectiondirecte.api.dto.GroupRightsConfiguration
import com.britero.protectiondirecte.api.dto.RestrictedUserInputDto
import com.britero.protectiondirecte.api.dto.RestrictedUserRightsConfiguration
import com.britero.protectiondirecte.api.dto.RightConfiguration
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.api.model.InstallerUserConfigurationApiModel
import com.britero.protectiondirecte.api.model.OwnerUserConfigurationApiModel
import com.britero.protectiondirecte.api.model.RestrictedUserConfigurationApiModel
import com.britero.protectiondirecte.api.model.ServiceCodeUserApiModel
import com.britero.protectiondirecte.db.entity.SystemEntity
import com.britero.protectiondirecte.domain.SystemGroup
import com.britero.protectiondirecte.domain.configuration.Country
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AuthUserRepository
import com.britero.protectiondirecte.repository.ConfigurationRepository
import com.britero.protectiondirecte.repository.GroupRepository
import com.britero.protectiondirecte.repository.SystemRepository
import com.britero.protectiondirecte.repository.UserRepository
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess
import com.britero.protectiondirecte.utils.extension.combineEagerly
import com.britero.protectiondirecte.utils.extension.map
import kotlinx.coroutines.Dispatchers
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Repositories are injected so the ViewModel only maps and caches results and never talks to the
 * network or database itself.
 */
class UserViewModel(
    private val userRepository: UserRepository,
    private val systemRepository: SystemRepository,
    private val authUserRepository: AuthUserRepository,
    private val groupRepository: GroupRepository,
    private val configurationRepository: ConfigurationRepository
) : ViewModel() {

    /**
     * Backing fields are written only inside this class, either by postValue from the IO liveData
     * blocks or by direct assignment in updateUser; the matching public getters expose them as
     * read-only LiveData.
     */
    private val _primaryUser: MutableLiveData<PrimaryUserModel> = MutableLiveData()
    private val _restrictedUsers: MutableLiveData<List<AbstractUserModel>> = MutableLiveData()
    private val _installerUser: MutableLiveData<InstallerUserModel> = MutableLiveData()
    /**
     * True once the combined count of restricted users and service codes reaches the server's
     * maxSecondaryUsers limit.
     */
    private val _secondaryUserThresholdReached: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Both code lengths fall back to 0 when the response carries no user configuration.
     */
    private val _codeLength: MutableLiveData<Int> = MutableLiveData()
    private val _restrictedCodeLength: MutableLiveData<Int> = MutableLiveData()

    val primaryUser: LiveData<PrimaryUserModel>
        get() = _primaryUser
    val restrictedUsers: LiveData<List<AbstractUserModel>>
        get() = _restrictedUsers
    val installerUser: LiveData<InstallerUserModel>
        get() = _installerUser
    val isSecondaryUserThresholdReached: LiveData<Boolean>
        get() = _secondaryUserThresholdReached
    val codeLength: LiveData<Int>
        get() = _codeLength
    val restrictedCodeLength: LiveData<Int>
        get() = _restrictedCodeLength

    /**
     * The block runs on Dispatchers.IO once the returned LiveData is observed, so shared fields
     * must be set with postValue rather than value.
     */
    fun getUsers(systemId: Int): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        // onSuccess and exceptionOrNull are inline, which lets the suspending emit be called
        // inside them; only one of the two branches can fire for a given Result.
        userRepository.getUsers(systemId).run {
            onSuccess {
                val restrictedUsers = mutableListOf<AbstractUserModel>()

                // A missing owner or installer leaves the previously posted value in place instead
                // of clearing it.
                it.owner?.let { user ->
                    _primaryUser.postValue(userToPrimaryUserModel(user))
                }

                it.installer?.let { installer ->
                    _installerUser.postValue(installerUserApiModelToInstallerUserModel(installer))
                }

                // Restricted users are sorted case-insensitively by last name, so "adam" and
                // "Baker" sort as a, b.
                it.restrictedUsers?.let { restrictedUserApiModels ->
                    restrictedUsers.addAll(
                        restrictedUserToSecondaryUserModel(
                            restrictedUserApiModels
                        ).sortedBy { secondaryUser -> secondaryUser.lastName.lowercase() }
                    )
                }

                // Service codes are appended after the restricted users, ordered by index, so the
                // list posted below holds both kinds in that fixed order.
                it.serviceCodes?.let { serviceCodeUserApiModels ->
                    restrictedUsers.addAll(
                        serviceCodeApiModelToServiceCodeUserModelList(
                            serviceCodeUserApiModels.sortedBy { serviceCode -> serviceCode.index }
                        )
                    )
                }

                _restrictedUsers.postValue(restrictedUsers)

                // Counts service codes as well as restricted users: with maxSecondaryUsers 5,
                // three restricted users plus two service codes gives 5 >= 5, so true; a missing
                // configuration or limit yields false.
                _secondaryUserThresholdReached.postValue(
                    it.userConfiguration?.maxSecondaryUsers?.let { maxSecondaryUsers ->
                        restrictedUsers.size >= maxSecondaryUsers
                    } ?: false
                )
                _codeLength.postValue(it.userConfiguration?.codeLength ?: 0)
                _restrictedCodeLength.postValue(it.userConfiguration?.restrictedCodeLength ?: 0)

                emit(PostDataResult.Success(Unit))
            }
            exceptionOrNull()?.let {
                emit(PostDataResult.Error(it))
            }
        }
    }

    /**
     * Lookup by id is delegated to UserByIdMapper over the restricted-user list and the primary
     * user, both of which are filled by getUsers, getSecondaryUser or updateUser.
     */
    fun getUserById(userId: String) = restrictedUsers.combineEagerly(
        primaryUser
    ).map { pair -> UserByIdMapper(userId).apply(pair) }

    /**
     * Uses value rather than postValue, so it must run on the main thread. A match on the primary
     * user's id replaces the primary user; otherwise the matching entry in the restricted list is
     * swapped in, and nothing happens if that list was never loaded.
     */
    fun updateUser(updatedUser: AbstractUserModel) {
        if (_primaryUser.value?.userId == updatedUser.userId) _primaryUser.value =
            updatedUser as? PrimaryUserModel else _restrictedUsers.value?.map {
            if (it.userId == updatedUser.userId) updatedUser else it
        }?.let { _restrictedUsers.value = it }
    }

    fun getSecondaryUser(systemId: Int): LiveData<PostDataResult<SecondaryUserModel>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        // mapCatching passes a failed fetch straight through to onFailure and also turns any
        // exception thrown in the block into a failure.
        userRepository.getUsers(systemId).mapCatching { users ->
            users.restrictedUsers?.let {
                // single() throws unless exactly one restricted user is returned; that exception
                // is caught by mapCatching and reported through onFailure as an Error.
                val secondaryUserModel = restrictedUserToSecondaryUserModel(it).single()
                // Overwrites the cached restricted list with just this one user, replacing
                // whatever getUsers posted.
                _restrictedUsers.postValue(listOf(secondaryUserModel))
                emit(PostDataResult.Success(secondaryUserModel))
            } ?: emit(PostDataResult.Error(Exception("restricted user is null")))
        }.onFailure {
            Log.e(TAG, "getSecondaryUser: error $it")
            emit(PostDataResult.Error(it))
        }
    }

    fun getInstallerAccess(systemId: Int): LiveData<PostDataResult<String>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        // Same mapCatching plus onFailure pattern: emit Success inside the transform and log, then
        // emit Error, on failure.
        systemRepository.getInstallerAccess(systemId).mapCatching {
            emit(PostDataResult.Success(it))
        }.onFailure {
            Log.e(TAG, "getInstallerAccess: error $it")
            emit(PostDataResult.Error(it))
        }
    }

    fun setInstallerAccess(
        systemId: Int, installerAccess: InstallerAccess
    ): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())
        systemRepository.setInstallerAccess(systemId, installerAccess).mapCatching {
            emit(PostDataResult.Success(it))
        }.onFailure {
            Log.e(TAG, "setInstallerAccess: error $it")
            emit(PostDataResult.Error(it))
        }
    }

    /**
     * Converts the repository flow directly, so the list updates whenever the source emits,
     * without a Loading state.
     */
    fun getSystemGroups(systemId: Int): LiveData<List<SystemGroup>> =
        groupRepository.getSystemGroups(systemId).asLiveData()

    fun createRestrictedUser(systemId: Int, secondaryUserModel: SecondaryUserModel): LiveData<PostDataResult<Unit>> =
        liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            // Built before the call so the create and update paths send identical payloads for the
            // same model.
            val restrictedUserInputDto = createRestrictedUserRequest(secondaryUserModel)

            userRepository.createUserRestricted(systemId, restrictedUserInputDto).run {
                onSuccess {
                    emit(PostDataResult.Success(Unit))
                }
                exceptionOrNull()?.let {
                    emit(PostDataResult.Error(it))
                }
            }
        }

    fun updateRestrictedUser(systemId: Int, secondaryUserModel: SecondaryUserModel): LiveData<PostDataResult<Unit>> =
        liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            val restrictedUserInputDto = createRestrictedUserRequest(secondaryUserModel)

            userRepository.updateUserRestricted(
                systemId,
                secondaryUserModel.userId.toInt(),
                restrictedUserInputDto
            ).run {
                onSuccess {
                    emit(PostDataResult.Success(Unit))
                }
                exceptionOrNull()?.let {
                    emit(PostDataResult.Error(it))
                }
            }
        }

    /**
     * These update methods delegate to shared emit helpers that receive the repository and run
     * inside this IO liveData scope.
     */
    fun updateOwnerUser(systemId: Int, primaryUserModel: PrimaryUserModel): LiveData<PostDataResult<Unit>> =
        liveData(Dispatchers.IO) {
            emitUpdateOwnerUser(userRepository, primaryUserModel, systemId)
        }

    fun updateUserPersonalData(user: AbstractUserModel): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emitUserPersonalDataUpdate(user, userRepository)
    }

    fun updateUserEmail(user: AbstractUserModel): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emitUpdateUserEmail(userRepository, user)
    }

    fun updateUserAccessCodes(
        systemId: Int,
        userId: String,
        systemCode: String,
        videoCode: String?
    ): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emitUpdateUserAccessCodes(userRepository, systemCode, videoCode, systemId, userId)
    }

    fun updateUserAccessRights(
        systemId: Int,
        userId: String,
        rights: UserRightsModel
    ): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emitUpdateUserAccessRights(userRepository, rights, systemId, userId)
    }

    fun deleteRestrictedUser(systemId: Int, userId: Int): LiveData<PostDataResult<Unit>> = liveData(Dispatchers.IO) {
        emit(PostDataResult.Loading())

        userRepository.deleteRestrictedUser(systemId, userId).run {
            onSuccess {
                emit(PostDataResult.Success(Unit))
            }
            exceptionOrNull()?.let {
                emit(PostDataResult.Error(it))
            }
        }
    }

    fun getUserCodes(systemId: Int, codeId: String): LiveData<PostDataResult<GetUserCodesApiModel>> =
        liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            userRepository.getUserCodes(systemId, codeId).run {
                onSuccess {
                    emit(PostDataResult.Success(it))
                }
                exceptionOrNull()?.let {
                    emit(PostDataResult.Error(it))
                }
            }
        }

    /**
     * Returns synchronously with no LiveData wrapper, so callers get the configuration on the
     * calling thread.
     */
    fun getChangePasswordServiceConfiguration(): AuthorizationServiceConfiguration =
        authUserRepository.getChangePasswordServiceConfiguration()

    fun getSystemById(systemId: Int): LiveData<SystemEntity?> =
        systemRepository.getSystemById(systemId).asLiveData()

    /**
     * No dispatcher is given, so the block runs with the liveData builder's default main-thread
     * context.
     */
    fun getAvailableCountries(): LiveData<List<Country>> = liveData {
        emit(configurationRepository.getSupportedCountries())
    }

    /**
     * Null text fields become empty strings so the UI model never holds null for them; email and
     * the ids are passed through unchanged.
     */
    private fun userToPrimaryUserModel(user: OwnerUserConfigurationApiModel) = PrimaryUserModel(
        user.codeId,
        user.userId,
        user.lastName ?: "",
        user.firstName ?: "",
        user.email,
        user.address ?: "",
        user.zipCode ?: "",
        user.city ?: "",
        user.country ?: "",
        user.phone ?: ""
    )

    /**
     * Each right flag defaults to false when the rights block or that universe is missing, and
     * alarm group rights default to an empty mutable list.
     */
    private fun restrictedUserToSecondaryUserModel(
        restrictedUsers: List<RestrictedUserConfigurationApiModel>
    ) = restrictedUsers.map { restricted ->
        SecondaryUserModel(
            restricted.codeId,
            restricted.userId.toString(),
            restricted.firstName ?: "",
            restricted.lastName ?: "",
            restricted.email,
            UserRightsModel(
                restricted.rights?.alarms?.active ?: false,
                restricted.rights?.videos?.active ?: false,
                restricted.rights?.automatism?.active ?: false,
                restricted.rights?.scenarios?.active ?: false,
                restricted.rights?.alarms?.groupRights?.map {
                    // Keeps each alarm group's index and active flag so
                    // createRestrictedUserRequest can map them back one to one.
                    RightGroupModel(it.index, it.active)
                }?.toMutableList() ?: mutableListOf()
            )
        )
    }

    /**
     * Same empty-string defaults as the owner mapping, applied to the installer's names and phone.
     */
    private fun installerUserApiModelToInstallerUserModel(
        installerUserApiModel: InstallerUserConfigurationApiModel
    ) = InstallerUserModel(
        installerUserApiModel.userId,
        installerUserApiModel.email,
        installerUserApiModel.lastName ?: "",
        installerUserApiModel.firstName ?: "",
        installerUserApiModel.phone ?: "",
        installerUserApiModel.codeId
    )

    /**
     * Entries missing either codeId or index are dropped, so the returned list can be shorter than
     * the input.
     */
    private fun serviceCodeApiModelToServiceCodeUserModelList(
        serviceCodes: List<ServiceCodeUserApiModel>
    ) = serviceCodes.mapNotNull {
        // The !! is reached only after the null checks in this branch, since these properties are
        // not smart-cast.
        if (it.codeId == null || it.index == null) null
        else ServiceCodeUserModel(it.codeId!!, it.index!!)
    }

    /**
     * Mirrors restrictedUserToSecondaryUserModel in reverse: a null serviceCode is sent as an
     * empty string, alarm rights carry the per-group list, each other universe becomes a
     * RightConfiguration wrapping one flag passed by position, and one slot is always sent as
     * false.
     */
    private fun createRestrictedUserRequest(secondaryUserModel: SecondaryUserModel) =
        RestrictedUserInputDto(
            secondaryUserModel.serviceCode ?: "",
            secondaryUserModel.email,
            secondaryUserModel.firstName,
            secondaryUserModel.lastName,
            RestrictedUserRightsConfiguration(
                AlarmRightsConfiguration(
                    secondaryUserModel.rights.universeAlarms,
                    secondaryUserModel.rights.rightGroups.map {
                        // Rebuilds the per-group alarm rights from the model's index and active
                        // pairs in their existing order.
                        GroupRightsConfiguration(it.index, it.active)
                    }
                ),
                RightConfiguration(secondaryUserModel.rights.universeAutomatism),
                RightConfiguration(secondaryUserModel.rights.universeAutomatism),
                RightConfiguration(false),
                RightConfiguration(secondaryUserModel.rights.universeScenarios),
                RightConfiguration(secondaryUserModel.rights.universeVideo),
            ),
            secondaryUserModel.serviceCodeIndex
        )


    companion object {
        // Log tag used by the failure branches of getSecondaryUser, getInstallerAccess and
        // setInstallerAccess.
        private const val TAG = "UserViewModel"
    }
}
