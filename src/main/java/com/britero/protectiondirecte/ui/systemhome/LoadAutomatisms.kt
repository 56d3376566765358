/*
 * Refreshes the system's automatisms, then marks them ready by posting true.
 */
package com.britero.protectiondirecte.ui.systemhome

suspend fun SystemHomeViewModel.loadAutomatisms(hagerSystemModel: HagerSystemModel) {
    automatismRepository.refreshAutomatisms(hagerSystemModel.systemId)
    isAutomatismsReady.postValue(true)
}
