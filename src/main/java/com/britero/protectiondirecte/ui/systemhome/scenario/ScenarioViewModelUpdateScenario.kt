/*
 * Sends an edited scenario of one system to the repository and reports Loading, then one Success
 * or Error, on the LiveData scope.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import androidx.lifecycle.LiveDataScope

import com.britero.protectiondirecte.infrastructure.PostDataResult

suspend fun LiveDataScope<PostDataResult<Unit>>.updateScenario(
    scenarioModel: ScenarioModel,
    viewModel: ScenarioViewModel,
    systemId: Int
) {
    emit(PostDataResult.Loading())
    // A missing id ends with Error before any conversion or repository call.
    val scenarioApiModelId = scenarioModel.id ?: run {
        emit(PostDataResult.Error(Exception("No id in scenario: $scenarioModel")))
        return
    }
    // toNewScenarioApiModel is resolved with the view model as receiver, so with(viewModel) brings
    // it into scope.
    val scenarioApiModel = with(viewModel) { scenarioModel.toNewScenarioApiModel() }
    viewModel.scenarioRepository.updateScenario(
        systemId = systemId,
        scenarioId = scenarioApiModelId,
        newScenarioApiModel = scenarioApiModel
    ).onSuccess {
        emit(PostDataResult.Success(Unit))
    }.onFailure { exception ->
        emit(PostDataResult.Error(exception))
    }
}
