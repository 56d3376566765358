/*
 * Loads favorites for the system's id through the favorite use case.
 */
package com.britero.protectiondirecte.ui.systemhome

suspend fun SystemHomeViewModel.loadFavorites(hagerSystemModel: HagerSystemModel) {
    favoriteUseCase.loadFavorites(hagerSystemModel.systemId)
}
