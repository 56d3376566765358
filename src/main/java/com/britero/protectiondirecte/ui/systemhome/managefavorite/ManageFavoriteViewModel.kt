/*
 * Builds the lists and request results for a favorites management screen from favorite, alarm,
 * automatism, scenario and access-right flows, exposing each one as LiveData. Each list method
 * starts from favoriteUseCase.getMyFavorites and combines it with a second source, so every
 * offered item is paired with the favorite that matches it, if there is one. The automatism and
 * scenario lists are also combined with an access-right flow and become empty when access is
 * false. The add, update and remove methods run on the IO dispatcher and emit Loading, followed by
 * Success or Error.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.domain.right.Universe
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.repository.AutomatismRepository
import com.britero.protectiondirecte.repository.RightRepository
import com.britero.protectiondirecte.repository.ScenarioRepository
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import com.britero.protectiondirecte.usecase.dto.FavoriteDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ManageFavoriteViewModel(
    private val favoriteUseCase: FavoriteUseCase,
    private val automatismRepository: AutomatismRepository,
    private val scenarioRepository: ScenarioRepository,
    private val rightRepository: RightRepository) :
    ViewModel() {

    /**
     * Each emission of the favorites flow is mapped to existing-favorite models and then padded
     * into the fixed slots by buildManageMyFavoriteList. The context is used there to resolve the
     * placeholder text.
     */
    fun getMyFavorites(context: Context, systemId: Int): LiveData<List<AbstractManageFavoriteModel>> {
        return favoriteUseCase
            .getMyFavorites(systemId)
            .map{
                mapToManageMyFavoritesModel(it)
            }
            .map{
                buildManageMyFavoriteList(context, it)
            }
            .asLiveData()
    }

    /**
     * Keeps only SYSTEM_STATE favorites and preserves their order.
     */
    fun getSystemStateFavorite(systemId: Int): LiveData<List<Favorite>> {
        return favoriteUseCase
            .getMyFavorites(systemId)
            .map {
                it.filter { x -> x.type == FavoriteType.SYSTEM_STATE }
            }
            .asLiveData()
    }

    /**
     * Emits only after both flows have produced a value, and again whenever either one changes.
     * singleOrNull returns null when zero or several favorites share the command, so in either
     * case the command shows with a null id and topazeId. When no label resource exists, the label
     * is an empty string.
     */
    fun getAlarmFavoriteList(context: Context, systemId: Int): LiveData<List<ManageAddFavoriteModel>> {
        return favoriteUseCase
            .getMyFavorites(systemId)
            .combine(getAlarmCommands(systemId)){ favorites, commands ->
                commands.map { command ->
                    val fav = favorites.singleOrNull { x -> x.type == FavoriteType.SYSTEM_STATE && x.command ==  command.command }
                    // actionId comes from the alarm entry, which always sets it to null in
                    // getAlarmCommands.
                    ManageAddFavoriteModel(
                        fav?.id,
                        fav?.topazeId,
                        command.type,
                        command.actionId,
                        command.favoriteTitle,
                        command.command,
                        getLabelForAddFavorite(command.type, command.command)?.let { x -> context.getString(x) } ?: "")
                }
            }
            .asLiveData()
    }

    /**
     * The inner combine pairs favorites with automatisms into one group per automatism. The outer
     * combine then replaces all groups with an empty list when the AUTOMATISM right is false.
     */
    fun getAutomatismFavoriteList(context: Context, systemId: Int): LiveData<List<FavoriteGroupingModel>> {
        return combine(
            favoriteUseCase
                .getMyFavorites(systemId)
                .combine(automatismRepository.getAutomatisms(systemId)) { favorites, automatisms ->
                    automatisms.map { automatism ->
                        val label = automatism.label
                        val iconResId = automatism.category.iconResId
                        // Only commands flagged isFavorite are offered. A command counts as an
                        // existing favorite when a COMMAND favorite has actionId equal to the
                        // automatism id and its command equals the command name.
                        val commands = automatism.availableCommands.filter {x -> x.isFavorite }.map { command ->
                            val favorite = favorites.singleOrNull { x ->
                                automatism.id == x.actionId
                                        && x.type == FavoriteType.COMMAND
                                        && x.command == command.name
                            }
                            // The title comes from the matched favorite and is null when there is
                            // none. The actionId is the automatism id.
                            ManageAddFavoriteModel(
                                favorite?.id,
                                favorite?.topazeId,
                                FavoriteType.COMMAND,
                                automatism.id,
                                favorite?.favoriteTitle,
                                command.name,
                                getLabelForAddFavorite(FavoriteType.COMMAND, command.name)?.let { x -> context.getString(x) } ?: "")
                        }
                        // A group is built even when none of the automatism's commands is offered,
                        // so an empty command list is possible.
                        FavoriteGroupingModel(label, iconResId, commands)
                    }
                },
            rightRepository.hasAccessToUniverse(systemId, Universe.AUTOMATISM)) { groupingModels, access ->
            if (access) groupingModels else listOf()
            }
            .asLiveData()
    }

    /**
     * Only MANUAL scenarios are listed. The match compares the scenario id as a string, so
     * scenario 12 matches a SCENARIO favorite whose actionId is "12".
     */
    fun getScenarioFavoriteList(systemId: Int): LiveData<List<ManageAddFavoriteModel>> {
        return combine(
            favoriteUseCase
                .getMyFavorites(systemId)
                .combine(scenarioRepository.getScenarios(systemId)) { favorites, scenarios ->
                    scenarios.filter { x -> x.triggerType == ScenarioTriggerType.MANUAL }
                            .map { scenario ->
                                val fav = favorites.singleOrNull { x -> x.type == FavoriteType.SCENARIO && x.actionId ==  scenario.id.toString() }
                                // Title and command are left blank. The scenario name serves as
                                // the label, or an empty string when the name is null.
                                ManageAddFavoriteModel(
                                    fav?.id,
                                    fav?.topazeId,
                                    FavoriteType.SCENARIO,
                                    scenario.id.toString(),
                                    "",
                                    "",
                                scenario.name ?: "")
                            } },
            rightRepository.hasAccessToUniverse(systemId, Universe.SCENARIO)) { scenarios, access ->
            if (access) scenarios else listOf() }
            .asLiveData()
    }

    /**
     * Each call returns a new LiveData whose block runs once it is observed. Loading is emitted
     * first, then exactly one of Success or Error, depending on the Result.
     */
    fun addFavorite(systemId: Int, favorite: ManageAddFavoriteModel) : LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())
            val result = favoriteUseCase.addFavorite(systemId, FavoriteDto(favorite.type,favorite.actionId,favorite.favoriteTitle,favorite.command))
            if(result.isSuccess) {
                emit(PostDataResult.Success(result.getOrThrow()))
            }
            // exceptionOrNull is non-null only for a failed Result, so this emits only when the
            // success branch above did not.
            result.exceptionOrNull()?.also { emit(PostDataResult.Error(it)) }
        }
    }

    /**
     * Type, actionId and command are kept from the existing favorite, and only the title is
     * replaced by favoriteTitle.
     */
    fun updateFavoriteTitle(systemId: Int, favoriteId: Int, topazeId: Int, favorite: ManageExistingFavoriteModel, favoriteTitle: String) : LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())
            val result = favoriteUseCase.updateFavorite(systemId, favoriteId, topazeId,
                FavoriteDto(favorite.type,favorite.actionId,favoriteTitle,favorite.command))
            if(result.isSuccess) {
                emit(PostDataResult.Success(result.getOrThrow()))
            }
            result.exceptionOrNull()?.also { emit(PostDataResult.Error(it)) }
        }
    }

    fun removeFavorite(systemId: Int, favoriteId: Int, topazeId: Int) : LiveData<PostDataResult<Unit>> {
        return liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())
            // The favorite is identified by both favoriteId and topazeId.
            val result = favoriteUseCase.removeFavorite(systemId, favoriteId, topazeId)
            if(result.isSuccess) {
                emit(PostDataResult.Success(result.getOrThrow()))
            }
            result.exceptionOrNull()?.also { emit(PostDataResult.Error(it)) }
        }
    }

    /**
     * Offers the three fixed alarm modes when alarm access is true, or nothing otherwise, which
     * empties getAlarmFavoriteList.
     */
    private fun getAlarmCommands(systemId: Int) : Flow<List<FavoriteDto>> {
        return favoriteUseCase
            .hasAccessToAlarm(systemId).map {
                if(it)
                    // Each entry has no actionId and an empty title. Only its command string is
                    // used for matching and labelling.
                    listOf(FavoriteDto(FavoriteType.SYSTEM_STATE, null, "", SystemCommand.PARTIAL_1.command),
                        FavoriteDto(FavoriteType.SYSTEM_STATE, null, "", SystemCommand.PARTIAL_2.command),
                        FavoriteDto(FavoriteType.SYSTEM_STATE, null, "", SystemCommand.PRESENCE.command))
                else
                    listOf()
            }

    }

    /**
     * Copies each favorite field for field, adding the icon resource from getIconResourceId.
     */
    private fun mapToManageMyFavoritesModel(favorites: List<Favorite>): List<ManageExistingFavoriteModel> {
        return favorites.map { fav ->
            ManageExistingFavoriteModel(
                fav.id,
                fav.topazeId,
                fav.position,
                fav.name,
                fav.type,
                fav.actionId,
                fav.favoriteTitle,
                fav.command,
                fav.getIconResourceId()
            )
        }
    }

    // Four favorite slots; a slot without a favorite gets a placeholder entry
    private fun buildManageMyFavoriteList(context: Context, favorites: List<AbstractManageFavoriteModel>): List<AbstractManageFavoriteModel>{
        val manageMyFavorites: ArrayList<AbstractManageFavoriteModel> = arrayListOf()
        // Favorites whose position is outside 0 to 3 never appear. If two favorites share a
        // position, singleOrNull yields null and that slot gets a placeholder.
        for (position in 0..3)
        {
            val favorite = favorites.singleOrNull{f -> f.position == position}
            if (favorite != null)
                manageMyFavorites.add(favorite)
            else
            {
                // The one-based slot number serves as both the plural quantity and the format
                // argument, so position 0 is shown as slot 1.
                val emptyMessage = context.resources.getQuantityString(R.plurals.manage_favorites_undefined_favorite, position + 1, position + 1)
                manageMyFavorites.add(ManageEmptyFavoriteModel(position, emptyMessage))
            }
        }
        return manageMyFavorites
    }

    /**
     * Resolves the string resource used as the label for an item offered for addition. A
     * SYSTEM_STATE command outside the three alarm modes gives null.
     */
    private fun getLabelForAddFavorite(favoriteType: FavoriteType, command: String?): Int?{
        return when(favoriteType){
            FavoriteType.SYSTEM_STATE -> {
                when(command){
                    SystemCommand.PARTIAL_1.command -> R.string.activation_mode_active_mode_partial_one
                    SystemCommand.PARTIAL_2.command -> R.string.activation_mode_active_mode_partial_two
                    SystemCommand.PRESENCE.command -> R.string.activation_mode_active_mode_presence
                    else -> null
                }
            }
            // valueOf requires the command to be an exact AutomatismCommand constant name and
            // throws IllegalArgumentException otherwise. A null command gives null.
            FavoriteType.COMMAND -> command?.let { AutomatismCommand.valueOf(it).txtResId }
            else -> R.string.todo
        }
    }

}
