/*
 * Adds a scenario to the favorites of one system through the view model's favorite use case and
 * reports the outcome on the calling LiveData scope. No Loading state is emitted, so the observer
 * sees only one Success or one Error.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.util.Log

import androidx.lifecycle.LiveDataScope

import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.usecase.dto.FavoriteDto

suspend fun LiveDataScope<PostDataResult<Unit>>.addToFavorite(
    scenarioModelId: Int,
    viewModel: ScenarioViewModel,
    systemId: Int
) {
    // The scenario is identified only by its id as text; command and title stay empty.
    val favoriteDto = FavoriteDto(
        type = FavoriteType.SCENARIO,
        actionId = scenarioModelId.toString(),
        command = "",
        favoriteTitle = ""
    )
    viewModel.favoriteUseCase.addFavorite(
        addFavoriteDto = favoriteDto,
        systemId = systemId,
    ).onSuccess {
        // Success carries Unit, so callers learn only that the add completed.
        emit(PostDataResult.Success(Unit))
    }.onFailure { exception ->
        emit(PostDataResult.Error(exception))
        Log.e(ScenarioViewModel.TAG, "addToFavorite: error: $exception")
    }
}
