/*
 * Refreshes the system's scenarios, then marks them ready by posting true.
 */
package com.britero.protectiondirecte.ui.systemhome

suspend fun SystemHomeViewModel.loadScenarios(hagerSystemModel: HagerSystemModel) {
    scenarioRepository.refreshScenarios(hagerSystemModel.systemId)
    isScenariosReady.postValue(true)
}
