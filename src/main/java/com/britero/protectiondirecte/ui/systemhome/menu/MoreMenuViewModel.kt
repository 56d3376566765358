/*
 * Gives the menu screen, as lifecycle-aware LiveData, the use case's Flow that tells whether a
 * system may use favorites.
 */
package com.britero.protectiondirecte.ui.systemhome.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.britero.protectiondirecte.usecase.FavoriteUseCase

class MoreMenuViewModel(
    private val favoriteUseCase: FavoriteUseCase,
) : ViewModel() {

    fun hasAccessToFavorite(systemId: Int): LiveData<Boolean> = favoriteUseCase.hasAccessToFavorites(systemId).asLiveData()
}
