/*
 * Declares, as Retrofit annotations, the HTTP calls the app makes to its backend: authentication
 * tokens, push-notification registration, per-system settings, logbook and video retrieval,
 * firmware updates, contacts, users, state commands, scenarios, schedules, automatisms, favorites
 * and feedback. Retrofit generates the implementation, builds each URL relative to its configured
 * base URL, serializes the @Body DTOs and deserializes the returned models with whatever converter
 * that Retrofit instance uses. Most routes are keyed by an integer systemId path segment under a
 * v5 or v6 prefix, while a few use unversioned paths and carry their arguments in the body. All
 * methods are suspend functions and must run in a coroutine. Methods returning a body type throw
 * on a non-2xx status, while those returning Response hand the status back for the caller to
 * check.
 */
package com.britero.protectiondirecte.api

import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.AuthTokenDto
import com.britero.protectiondirecte.api.dto.AutomatismCommandInputDto
import com.britero.protectiondirecte.api.dto.ConnectSystemInputDto
import com.britero.protectiondirecte.api.dto.DisconnectTokenDto
import com.britero.protectiondirecte.api.dto.FavoriteInputDto
import com.britero.protectiondirecte.api.dto.FeedbackInputDto
import com.britero.protectiondirecte.api.dto.FirmwareUpdateInputDto
import com.britero.protectiondirecte.api.dto.ForceDisconnectInputDto
import com.britero.protectiondirecte.api.dto.GetSystemConfigurationInputDto
import com.britero.protectiondirecte.api.dto.GrantVideoAccessInputDto
import com.britero.protectiondirecte.api.dto.InstallationIsConnectedInputDto
import com.britero.protectiondirecte.api.dto.KeepAliveInputDto
import com.britero.protectiondirecte.api.dto.NotificationUpdateInputDto
import com.britero.protectiondirecte.api.dto.OwnerUserInputDto
import com.britero.protectiondirecte.api.dto.RecordingsInputDto
import com.britero.protectiondirecte.api.dto.RegisterBySystemInputDto
import com.britero.protectiondirecte.api.dto.RestrictedUserInputDto
import com.britero.protectiondirecte.api.dto.ScheduleActivationInputDto
import com.britero.protectiondirecte.api.dto.SetGprsPhoneInputDto
import com.britero.protectiondirecte.api.dto.SetInstallerInputDto
import com.britero.protectiondirecte.api.dto.SetSystemNameInputDto
import com.britero.protectiondirecte.api.dto.StateCommandInputDto
import com.britero.protectiondirecte.api.dto.UnRegisterDeviceBySystemInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto
import com.britero.protectiondirecte.api.dto.UserAccessCodesInputDto
import com.britero.protectiondirecte.api.dto.UserAccessRightsInputDto
import com.britero.protectiondirecte.api.dto.UserEmailInputDto
import com.britero.protectiondirecte.api.dto.UserPersonalDataInputDto
import com.britero.protectiondirecte.api.model.AsyncResponseLogbookApiModel
import com.britero.protectiondirecte.api.model.AuthUserInfoApiModel
import com.britero.protectiondirecte.api.model.AutomatismResponseApiModel
import com.britero.protectiondirecte.api.model.CarirCaptureStatusApiModel
import com.britero.protectiondirecte.api.model.CommandResponseApiModel
import com.britero.protectiondirecte.api.model.ConfigurationApiModel
import com.britero.protectiondirecte.api.model.ConnectResultApiModel
import com.britero.protectiondirecte.api.model.ContactApiModel
import com.britero.protectiondirecte.api.model.DisconnectSystemResponseApiModel
import com.britero.protectiondirecte.api.model.FavoriteApiModel
import com.britero.protectiondirecte.api.model.FeedbackApiModel
import com.britero.protectiondirecte.api.model.FirmwareUpdateResponseApiModel
import com.britero.protectiondirecte.api.model.GetUpsellApiModel
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.api.model.GrantVideoAccessApiModel
import com.britero.protectiondirecte.api.model.InstallationConnectionStatusApiModel
import com.britero.protectiondirecte.api.model.IsDeviceRegisteredResponseModel
import com.britero.protectiondirecte.api.model.NewScenarioApiModel
import com.britero.protectiondirecte.api.model.NotificationUserApiModel
import com.britero.protectiondirecte.api.model.OnOffProgramApiModel
import com.britero.protectiondirecte.api.model.RecordingsResponseApiModel
import com.britero.protectiondirecte.api.model.ScenarioApiModel
import com.britero.protectiondirecte.api.model.ScenarioAvailableActionListApiModel
import com.britero.protectiondirecte.api.model.ScenarioConfigurationApiModel
import com.britero.protectiondirecte.api.model.ScenarioListResponseApiModel
import com.britero.protectiondirecte.api.model.ScheduleApiModel
import com.britero.protectiondirecte.api.model.SystemApiModel
import com.britero.protectiondirecte.api.model.SystemConfigApiModel
import com.britero.protectiondirecte.api.model.TemplateScenarioListApiModel
import com.britero.protectiondirecte.api.model.TopazeConfigurationApiModel
import com.britero.protectiondirecte.api.model.UpgradeStatusApiModel
import com.britero.protectiondirecte.api.model.UserListConfigurationApiModel
import com.britero.protectiondirecte.ui.systemhome.userPreferences.installer.InstallerAccess

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Retrofit's create() builds the implementation from these annotations, and the interface holds no
 * state of its own. Paths without a leading slash are resolved against the base URL's path.
 */
interface TopazeApi {

    // region Authentication

    @POST("authenticate/token")
    suspend fun userTokenAccess(@Body authToken: AuthTokenDto): AuthUserInfoApiModel

    /**
     * With no return type, Retrofit discards the response body, but a failing status still throws
     * HttpException.
     */
    @POST("authenticate/keepAlive")
    suspend fun keepAlive(@Body keepAliveInputDto: KeepAliveInputDto)

    /**
     * Posts the same DisconnectTokenDto type as logout, but to authenticate/disconnect. Neither
     * call returns a body, so success shows only as the absence of an exception.
     */
    @POST("authenticate/disconnect")
    suspend fun disconnectSystem(@Body disconnectTokenDto: DisconnectTokenDto)

    /**
     * Only the path tells this request apart from disconnectSystem.
     */
    @POST("authenticate/logout")
    suspend fun logout(@Body disconnectTokenDto: DisconnectTokenDto)

    // endregion

    // region Notification

    @POST("v5/systems/{systemId}/notifications")
    suspend fun pushNotificationRegister(
        @Path("systemId") systemId: Int,
        @Body request: RegisterBySystemInputDto
    ): Response<Unit>

    @DELETE("v5/systems/{systemId}/notifications/all")
    suspend fun pushNotificationUnregisterAllDevicesBySystem(
        @Path("systemId") systemId: Int,
    ): Response<Unit>


    @HTTP(method = "DELETE", path = "v5/systems/{systemId}/notifications", hasBody = true)
    suspend fun pushNotificationUnRegister(
        @Path("systemId") systemId: Int,
        @Body request: UnRegisterDeviceBySystemInputDto
    ): Response<Unit>

    /**
     * The device token goes into the pnsHandle query parameter, which Retrofit URL-encodes. For
     * example, systemId 7 and token abc give v5/systems/7/notifications/registered?pnsHandle=abc.
     */
    @GET("v5/systems/{systemId}/notifications/registered")
    suspend fun isNotificationRegisteredForSystem(
        @Path("systemId") systemId: Int,
        @Query("pnsHandle") token: String
    ): IsDeviceRegisteredResponseModel

    /**
     * Same path as registration (POST) and unregistration (DELETE), so the HTTP method alone
     * selects the operation.
     */
    @GET("v5/systems/{systemId}/notifications")
    suspend fun getNotificationReceivers(
        @Path("systemId") systemId: Int,
    ): List<NotificationUserApiModel>

    /**
     * notificationId is a second path segment after the system id. Nothing is returned, and a
     * failing status throws.
     */
    @PUT("v5/systems/{systemId}/notifications/{notificationId}")
    suspend fun updateNotificationReceiver(
        @Path("systemId") systemId: Int,
        @Path("notificationId") notificationId: Int,
        @Body notificationUpdateInputDto: NotificationUpdateInputDto
    )

    // endregion

    // region System

    @GET("v5/systems")
    suspend fun getSystems(): List<SystemApiModel>

    /**
     * The new name travels in the body rather than the path. Response<Unit> leaves the status code
     * for the caller to read.
     */
    @PUT("v5/systems/{systemId}/name")
    suspend fun setSystemName(
        @Path("systemId") systemId: Int,
        @Body setSystemNameInputDto: SetSystemNameInputDto
    ): Response<Unit>

    /**
     * Has no path parameter, so whatever identifies the installation must be inside
     * InstallationIsConnectedInputDto.
     */
    @POST("installation/isConnected")
    suspend fun isSystemOnline(@Body installationIsConnectedInputDto: InstallationIsConnectedInputDto): InstallationConnectionStatusApiModel

    // endregion

    // region Installation


    @POST("v5/systems/{systemId}/connect")
    suspend fun connectSystem(
        @Path("systemId") systemId: Int,
        @Header("X-Vendor") vendor: String,
        @Body connectSystemInput: ConnectSystemInputDto,
    ): ConnectResultApiModel

    /**
     * Unlike connectSystem above, this call sends no X-Vendor header. The
     * DisconnectSystemResponseApiModel comes from the response body, and a failing status throws.
     */
    @POST("v5/systems/{systemId}/disconnect")
    suspend fun forceDisconnectSystem(
        @Path("systemId") systemId: Int,
        @Body forceDisconnectInputDto: ForceDisconnectInputDto
    ): DisconnectSystemResponseApiModel

    /**
     * A POST with no body at all. The refreshed ConfigurationApiModel arrives in the response.
     */
    @POST("v5/systems/{systemId}/refresh")
    suspend fun refreshSystem(@Path("systemId") systemId: Int): ConfigurationApiModel

    /**
     * The number travels in SetGprsPhoneInputDto, and only the status comes back through
     * Response<Unit>.
     */
    @PUT("v5/systems/{systemId}/gprs-phone-number")
    suspend fun setGprsPhone(
        @Path("systemId") systemId: Int,
        @Body setGprsPhoneInputDto: SetGprsPhoneInputDto
    ): Response<Unit>

    // region Installation - Installer

    @GET("v5/systems/{systemId}/installer/access")
    suspend fun getInstallerAccess(@Path("systemId") systemId: Int): Response<String>

    /**
     * The access value fills a path segment, so Retrofit converts the InstallerAccess value to
     * text through its string conversion, which defaults to toString(). getInstallerAccess above
     * returns a plain String, not an InstallerAccess.
     */
    @PUT("v5/systems/{systemId}/installer/access/{access}")
    suspend fun setInstallerAccess(
        @Path("systemId") systemId: Int,
        @Path("access") installerAccess: InstallerAccess
    )

    /**
     * Installer details go in the body. Nothing is returned, and a failing status throws.
     */
    @PUT("v5/systems/{systemId}/installer")
    suspend fun setInstaller(
        @Path("systemId") systemId: Int,
        @Body setInstallerInputDto: SetInstallerInputDto
    )

    // endregion

    // endregion

    // region Logbook

    @POST("v5/systems/{systemId}/logbook")
    suspend fun getLogbookStartTransaction(@Path("systemId") systemId: Int) : Response<Unit>

    /**
     * encoded = true inserts location without percent-encoding, so slashes inside it stay path
     * separators instead of becoming %2F. The request therefore goes to whatever relative path the
     * caller passes. getLogbookStartTransaction above returns a bare Response<Unit>, whose status
     * and headers stay available to its caller.
     */
    @GET("{location}")
    suspend fun getLogbookTransaction(@Path("location", encoded = true) location: String): AsyncResponseLogbookApiModel

    // endregion

    // region Configuration

    @GET("v5/configuration")
    suspend fun getTopazeConfiguration(): TopazeConfigurationApiModel

    /**
     * Unversioned route that sends its arguments as a POST body instead of path or query
     * parameters. It is distinct from the parameterless v5/configuration GET above.
     */
    @POST("configuration/getConfiguration")
    suspend fun getSystemConfiguration(@Body configurationInput: GetSystemConfigurationInputDto): SystemConfigApiModel

    /**
     * The String argument fills the {lang} segment. For example, "fr" requests v5/upsell/fr.
     */
    @GET("v5/upsell/{lang}")
    suspend fun getUpsell(@Path("lang") systemId: String): GetUpsellApiModel

    /**
     * Returns the system's users wrapped in a single UserListConfigurationApiModel.
     */
    @GET("v5/systems/{systemId}/users")
    suspend fun getSystemUsers(@Path("systemId") systemId: Int): UserListConfigurationApiModel

    /**
     * codeId is a String path segment, so Retrofit URL-encodes it. Note the singular code/
     * segment.
     */
    @GET("v5/systems/{systemId}/code/{codeId}")
    suspend fun getUserCodes(
        @Path("systemId") systemId: Int,
        @Path("codeId") codeId: String,
    ): GetUserCodesApiModel

    // endregion

    // region Video

    @POST("v5/systems/{systemId}/videos")
    suspend fun getVideosList(
        @Path("systemId") systemId: Int,
        @Body recordingsInput: RecordingsInputDto,
    ): RecordingsResponseApiModel

    /**
     * All four path segments together address one recording. For example, systemId 5, deviceType
     * cam, deviceUid u1 and filmId f9 give v5/systems/5/videos/cam/u1/f9.
     */
    @DELETE("v5/systems/{systemId}/videos/{deviceType}/{deviceUid}/{filmId}")
    suspend fun deleteVideo(
        @Path("systemId") systemId: Int,
        @Path("deviceType") deviceType: String,
        @Path("deviceUid") deviceUid: String,
        @Path("filmId") filmId: String
    ): Response<Unit>

    @GET("v5/systems/{systemId}/videos/{deviceType}/{deviceUid}/{filmId}/mpeg4")
    @Streaming
    suspend fun downloadVideo(
        @Path("systemId") systemId: Int,
        @Path("deviceType") deviceType: String,
        @Path("deviceUid") deviceUid: String,
        @Path("filmId") filmId: String
    ): Response<ResponseBody>

    /**
     * Posts GrantVideoAccessInputDto and returns the deserialized GrantVideoAccessApiModel. A
     * failing status throws.
     */
    @POST("v5/systems/{systemId}/grantVideoAccess")
    suspend fun connectToVideoScreen(
        @Path("systemId") systemId: Int,
        @Body grantVideoAccessInput: GrantVideoAccessInputDto
    ): GrantVideoAccessApiModel

    /**
     * Uses the same unencoded {location} template as getLogbookTransaction and differs from it
     * only in deserializing a CarirCaptureStatusApiModel.
     */
    @GET("{location}")
    suspend fun getCaptureStatus(@Path("location", encoded = true) location: String) : CarirCaptureStatusApiModel

    /**
     * Sends an empty POST for one carirId. The Response<Unit> carries only status and headers,
     * while getCaptureStatus reads a status model from a given location.
     */
    @POST("v5/systems/{systemId}/videos/capture/carir/{carirId}")
    suspend fun capture(
        @Path("systemId") systemId: Int,
        @Path("carirId") carirId: String
    ) : Response<Unit>

    // region Update

    @GET("v5/systems/{systemId}/updateFirmware")
    suspend fun getUpdateFirmwareStatus(@Path("systemId") systemId: Int) : UpgradeStatusApiModel

    /**
     * Shares its path with getUpdateFirmwareStatus. The GET reads an UpgradeStatusApiModel, while
     * this POST sends FirmwareUpdateInputDto and returns a FirmwareUpdateResponseApiModel.
     */
    @POST("v5/systems/{systemId}/updateFirmware")
    suspend fun updateFirmware(
        @Path("systemId") systemId: Int,
        @Body firmwareUpdateInputDto: FirmwareUpdateInputDto
    ) : FirmwareUpdateResponseApiModel

    // endregion

    // endregion

    // region Contacts

    @POST("v5/systems/{systemId}/contacts")
    suspend fun createContact(
        @Path("systemId") systemId: Int,
        @Body addContactInputDto: AddContactInputDto,
    )

    /**
     * Returns the server's ContactApiModel after the update, whereas createContact above returns
     * nothing.
     */
    @PUT("v5/systems/{systemId}/contacts/{contactId}")
    suspend fun updateContact(
        @Path("systemId") systemId: Int,
        @Path("contactId") contactId: Int,
        @Body updateContactInputDto: UpdateContactInputDto,
    ): ContactApiModel

    /**
     * contactId is an Int, as in updateContact. Response<Unit> exposes the status.
     */
    @DELETE("v5/systems/{systemId}/contacts/{contactId}")
    suspend fun deleteContact(
        @Path("systemId") systemId: Int,
        @Path("contactId") contactId: Int
    ): Response<Unit>

    // endregion

    // region User

    @POST("v5/systems/{systemId}/users/restricted")
    suspend fun createRestrictedUser(
        @Path("systemId") systemId: Int,
        @Body restrictedUserInputDto: RestrictedUserInputDto,
    )

    /**
     * Owner users are addressed by a String userId plus an /owner suffix, while the
     * restricted-user routes below take Int ids.
     */
    @PUT("v5/systems/{systemId}/users/{userId}/owner")
    suspend fun updateOwnerUser(
        @Path("systemId") systemId: Int,
        @Path("userId") userId: String,
        @Body ownerUserInputDto: OwnerUserInputDto,
    )

    /**
     * Reuses RestrictedUserInputDto from createRestrictedUser, but PUTs it to the user's path
     * without the /restricted suffix.
     */
    @PUT("v5/systems/{systemId}/users/{userId}")
    suspend fun updateRestrictedUser(
        @Path("systemId") systemId: Int,
        @Path("userId") userId: Int,
        @Body restrictedUserInputDto: RestrictedUserInputDto,
    )

    /**
     * Deletion keeps the /restricted suffix that updateRestrictedUser omits. The status comes back
     * in Response<Unit>.
     */
    @DELETE("v5/systems/{systemId}/users/{userId}/restricted")
    suspend fun deleteRestrictedUser(
        @Path("systemId") systemId: Int,
        @Path("userId") userId: Int
    ): Response<Unit>

    // region User - Rights

    @PUT("v6/systems/{systemId}/users/{userId}/rights")
    suspend fun updateUserAccessRights(
        @Path("systemId") systemId: Int,
        @Path("userId") userId: String,
        @Body userAccessRightsInputDto: UserAccessRightsInputDto,
    ): Response<Unit>

    // endregion

    // region User - Codes

    @PUT("v6/systems/{systemId}/users/{userId}/accessCodes")
    suspend fun updateUserAccessCodes(
        @Path("systemId") systemId: Int,
        @Path("userId") userId: String,
        @Body userAccessCodesInputDto: UserAccessCodesInputDto,
    ): Response<Unit>

    // endregion

    // region User - Personal data

    @PUT("v6/users/{userId}/personalInformation")
    suspend fun updateUserPersonalData(
        @Path("userId") userId: String,
        @Body userAccessCodesInputDto: UserPersonalDataInputDto,
    ): Response<Unit>

    // endregion

    // region User - Email

    @PUT("v6/users/{userId}/email")
    suspend fun updateUserEmail(
        @Path("userId") userId: String,
        @Body userEmailInputDto: UserEmailInputDto,
    ): Response<Unit>

    // endregion

    // endregion

    // region State

    @GET("v5/systems/{systemId}/state")
    suspend fun getSystemState(@Path("systemId") systemId: Int): CommandResponseApiModel

    /**
     * The command string becomes a URL-encoded path segment. For example, systemId 2 and command x
     * give v5/systems/2/switchMode/x. With no return type, only an exception signals failure.
     */
    @POST("v5/systems/{systemId}/switchMode/{command}")
    suspend fun setSystemMode(
        @Path("systemId") systemId: Int,
        @Path("command") command: String
    )

    /**
     * Targets the literal schedule/activate path, under the same prefix that editSchedule fills
     * with a numeric id.
     */
    @PUT("v5/systems/{systemId}/schedule/activate")
    suspend fun setGlobalActivation(
        @Path("systemId") systemId: Int,
        @Body scheduleActivation: ScheduleActivationInputDto
    ): Response<Unit>

    // endregion

    // region Scenario

    @GET("v5/systems/{systemId}/scenarios")
    suspend fun getScenarios(@Path("systemId") systemId: Int): ScenarioListResponseApiModel

    /**
     * A bodiless GET for one system's scenario configuration.
     */
    @GET("v5/systems/{systemId}/scenarios/configuration")
    suspend fun getScenarioConfiguration(@Path("systemId") systemId: Int): ScenarioConfigurationApiModel

    /**
     * Fetches the actions available to scenarios of this system.
     */
    @GET("v5/systems/{systemId}/scenarios/actions")
    suspend fun getScenarioAvailableActions(@Path("systemId") systemId: Int): ScenarioAvailableActionListApiModel

    /**
     * Only reads templates and creates nothing, unlike createDefaultScenarios below.
     */
    @GET("v5/systems/{systemId}/scenarios/templates")
    suspend fun getScenarioTemplates(@Path("systemId") systemId: Int): TemplateScenarioListApiModel

    /**
     * A bodiless POST that returns the same ScenarioListResponseApiModel type as getScenarios.
     */
    @POST("v5/systems/{systemId}/scenarios/default")
    suspend fun createDefaultScenarios(@Path("systemId") systemId: Int): ScenarioListResponseApiModel

    /**
     * Takes the same NewScenarioApiModel body as createScenario and returns the stored
     * ScenarioApiModel.
     */
    @PUT("v5/systems/{systemId}/scenarios/{scenarioId}")
    suspend fun updateScenario(
        @Path("systemId") systemId: Int,
        @Path("scenarioId") scenarioId: Int,
        @Body newScenarioApiModel: NewScenarioApiModel
    ): ScenarioApiModel

    /**
     * Returns the status in Response<Unit> instead of throwing on failure.
     */
    @DELETE("v5/systems/{systemId}/scenarios/{scenarioId}")
    suspend fun deleteScenario(
        @Path("systemId") systemId: Int,
        @Path("scenarioId") scenarioId: Int
    ): Response<Unit>

    /**
     * Posts to the collection path. The created scenario comes back as a ScenarioApiModel.
     */
    @POST("v5/systems/{systemId}/scenarios")
    suspend fun createScenario(
        @Path("systemId") systemId: Int,
        @Body scenarioModel: NewScenarioApiModel
    ): ScenarioApiModel

    /**
     * A bodiless POST to the launch sub-path. For example, system 4 and scenario 9 give
     * v5/systems/4/scenarios/9/launch.
     */
    @POST("v5/systems/{systemId}/scenarios/{scenarioId}/launch")
    suspend fun executeScenario(
        @Path("systemId") systemId: Int,
        @Path("scenarioId") scenarioId: Int,
    ): Response<Unit>


    //endregion

    // region Schedule

    @GET("v5/systems/{systemId}/schedule")
    suspend fun getSchedule(@Path("systemId") systemId: Int): ScheduleApiModel

    /**
     * Sends an OnOffProgramApiModel as the body. Nothing is returned.
     */
    @POST("v5/systems/{systemId}/schedule")
    suspend fun addSchedule(
        @Path("systemId") systemId: Int,
        @Body onOffProgramApiModel: OnOffProgramApiModel
    )

    /**
     * Uses the same body type as addSchedule, but addresses an existing entry by scheduleId.
     */
    @PUT("v5/systems/{systemId}/schedule/{scheduleId}")
    suspend fun editSchedule(
        @Path("systemId") systemId: Int,
        @Path("scheduleId") scheduleId: Int,
        @Body onOffProgramApiModel: OnOffProgramApiModel
    )

    /**
     * Removes one schedule entry. Its status comes back in Response<Unit>.
     */
    @DELETE("v5/systems/{systemId}/schedule/{scheduleId}")
    suspend fun deleteSchedule(
        @Path("systemId") systemId: Int,
        @Path("scheduleId") scheduleId: Int
    ): Response<Unit>

    // endregion

    // region Automatisms

    @GET("v5/systems/{systemId}/automatisms")
    suspend fun getAutomatisms(@Path("systemId") systemId: Int): AutomatismResponseApiModel

    /**
     * Device type and index are both Ints embedded in the path along with the action string. For
     * example, systemId 1, type 3, index 0 and action x give v5/systems/1/product/3/index/0/x.
     */
    @POST("v5/systems/{systemId}/product/{type}/index/{index}/{action}")
    suspend fun productActivation(
        @Path("systemId") systemId: Int,
        @Path("type") deviceType: Int,
        @Path("index") deviceIndex: Int,
        @Path("action") action: String
    )

    /**
     * Returns Response<Void>, so the body is always null and only status and headers are usable.
     * automatismId is a String here.
     */
    @POST("v5/systems/{systemId}/automatisms/{automatismId}/command")
    suspend fun sendAutomatismCommand(
        @Path("systemId") systemId: Int,
        @Path("automatismId") automatismId: String,
        @Body automatismCommandInputDto: AutomatismCommandInputDto
    ): Response<Void>

    /**
     * Returns the same CommandResponseApiModel type as getSystemState.
     */
    @POST("v5/systems/{systemId}/sendCommand")
    suspend fun sendCommand(
        @Path("systemId") systemId: Int,
        @Body stateCommand: StateCommandInputDto
    ): CommandResponseApiModel

    // endregion

    // region Favorites

    @GET("v5/systems/{systemId}/favorites")
    suspend fun getFavorites(@Path("systemId") systemId: Int): List<FavoriteApiModel>

    /**
     * Returns the created FavoriteApiModel.
     */
    @POST("v5/systems/{systemId}/favorites")
    suspend fun addFavorite(
        @Path("systemId") systemId: Int,
        @Body addFavoriteInputDto: FavoriteInputDto
    ): FavoriteApiModel

    /**
     * Removes a favorite by its Int favoriteId. The status comes back in Response<Unit>.
     */
    @DELETE("v5/systems/{systemId}/favorites/{favoriteId}")
    suspend fun removeFavorite(
        @Path("systemId") systemId: Int,
        @Path("favoriteId") favoriteId: Int
    ): Response<Unit>

    /**
     * Reuses FavoriteInputDto from addFavorite and returns the stored FavoriteApiModel.
     */
    @PUT("v5/systems/{systemId}/favorites/{favoriteId}")
    suspend fun updateFavorite(
        @Path("systemId") systemId: Int,
        @Path("favoriteId") favoriteId: Int,
        @Body addFavoriteInputDto: FavoriteInputDto
    ): FavoriteApiModel

    // endregion

    // region Feedback

    @POST("v5/users/{diagralId}/feedback")
    suspend fun addFeedback(
        @Path("diagralId") diagralId: String,
        @Body feedback: FeedbackInputDto
    ): FeedbackApiModel

    // endregion
}
