/*
 * Turns FavoriteUseCase calls into LiveData for the favorites screen. The favorites list is a Flow
 * from the use case that is converted with asLiveData. Both execute calls run on Dispatchers.IO
 * and emit Loading first, then either Success or Error from the use case's result. The scenario
 * lookup maps a stored ScenarioEntity to the UI ScenarioModel, or emits null.
 */
package com.britero.protectiondirecte.ui.systemhome.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import com.britero.protectiondirecte.db.entity.ScenarioEntity
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.domain.scenario.ScenarioActionType
import com.britero.protectiondirecte.domain.scenario.ScenarioTriggerType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.ui.systemhome.FavoriteExecuteResultModel
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioActionModel
import com.britero.protectiondirecte.ui.systemhome.scenario.ScenarioModel
import com.britero.protectiondirecte.usecase.FavoriteUseCase
import kotlinx.coroutines.Dispatchers

class FavoriteViewModel(
    private val favoriteUseCase: FavoriteUseCase
) : ViewModel() {

    /**
     * asLiveData collects the use case's Flow only while the LiveData has active observers.
     */
    fun getFavoritesBySystemId(systemId: Int): LiveData<List<Favorite>> {
        return favoriteUseCase.getMyFavorites(systemId).asLiveData()
    }

    /**
     * Each call builds a new LiveData, so an observer sees exactly one Loading followed by one
     * Success or one Error.
     */
    fun executeFavorite(
        systemId: Int,
        favoriteId: Int
    ): LiveData<PostDataResult<FavoriteExecuteResultModel>> =
        liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            favoriteUseCase.executeFavorite(systemId, favoriteId).onSuccess {
                emit(PostDataResult.Success(it))

            }.onFailure {
                emit(PostDataResult.Error(it))
            }
        }

    /**
     * Emits null when the use case finds no scenario for this favorite.
     */
    fun getScenarioFromFavorite(favoriteId: Int): LiveData<ScenarioModel?> {
        return liveData(Dispatchers.IO) {
            val scenario = favoriteUseCase.getScenarioFromFavorite(favoriteId)
            emit(scenario?.toScenarioModel())
        }
    }

    /**
     * Works the same way as executeFavorite but calls the alert-scenario variant of the use case.
     */
    fun executeAlertScenarioFavorite(
        systemId: Int,
        favoriteId: Int
    ): LiveData<PostDataResult<FavoriteExecuteResultModel>> =
        liveData(Dispatchers.IO) {
            emit(PostDataResult.Loading())

            favoriteUseCase.executeAlertScenarioFavorite(systemId, favoriteId).onSuccess {
                emit(PostDataResult.Success(it))

            }.onFailure {
                emit(PostDataResult.Error(it))
            }
        }

    /**
     * A null name becomes an empty string. Action and trigger types are converted through their
     * apiValue lookups. The actions become a mutable list, and a fixed true is passed in the
     * position after the trigger type.
     */
    private fun ScenarioEntity.toScenarioModel(): ScenarioModel {
        return ScenarioModel(
            this.id,
            this.name ?: "",
            this.actions.map {
                ScenarioActionModel(
                    it.command,
                    it.rank,
                    ScenarioActionType.getNameByApiValue(it.type.apiValue),
                    it.typeId,
                    it.value,
                    it.label
                )
            }.toMutableList(),
            this.isActive,
            ScenarioTriggerType.getNameByApiValue(this.triggerType.apiValue),
            true,
            this.isActionPending
        )
    }
}
