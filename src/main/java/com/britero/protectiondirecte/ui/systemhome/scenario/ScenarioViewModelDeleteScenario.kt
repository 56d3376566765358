/*
 * Deletes one scenario of a system through the repository and reports Loading, then one Success or
 * Error, on the LiveData scope.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import androidx.lifecycle.LiveDataScope

import com.britero.protectiondirecte.infrastructure.PostDataResult

suspend fun LiveDataScope<PostDataResult<Unit>>.deleteScenario(
    scenarioModel: ScenarioModel,
    viewModel: ScenarioViewModel,
    systemId: Int
) {
    emit(PostDataResult.Loading())
    // Without an id nothing can be deleted, so Error is emitted and the repository is never
    // called.
    val scenarioId = scenarioModel.id ?: run {
        emit(PostDataResult.Error(Exception("No id in scenario: $scenarioModel")))
        return
    }
    viewModel.scenarioRepository.deleteScenario(
        systemId = systemId,
        scenarioId = scenarioId,
    ).onSuccess {
        // Only a favorite scenario triggers a reload of the favorite list, and that reload runs
        // before Success is emitted.
        if (scenarioModel.isFavorite) {
            viewModel.favoriteUseCase.loadFavorites(systemId)
        }
        emit(
            PostDataResult.Success(
                Unit
            )
        )
    }.onFailure {
        emit(PostDataResult.Error(it))
    }
}
