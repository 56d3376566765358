/*
 * Pairs an executed Favorite with its command result, which may be null.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.domain.Favorite

class FavoriteExecuteResultModel(
    val favorite: Favorite,
    val commandResultModel: SystemCommandResultModel? = null
)
