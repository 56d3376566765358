/*
 * Waits pollingDelay, then fetches the system state once. It writes that state and each group's
 * active flag into the view model's system model and calls postSystem, then may emit the command
 * result.
 */
package com.britero.protectiondirecte.ui.systemhome

import androidx.lifecycle.LiveDataScope
import com.britero.protectiondirecte.infrastructure.PostDataResult
import kotlinx.coroutines.delay

suspend fun SystemHomeViewModel.pollSystemState(
    scope: LiveDataScope<PostDataResult<SystemCommandResultModel>>,
    pollingDelay: Long
) {
    delay(pollingDelay)
    // A failed fetch does nothing: the model stays as it was and nothing is emitted.
    systemRepository.getSystemState(hagerSystemModel.systemId).fold(
        onSuccess = { result ->
            hagerSystemModel.systemState = result.systemState
            for (group in hagerSystemModel.systemGroups) {
                // A group with no match, or with several matches, is treated as inactive
                val groupData = result.groups.singleOrNull { it.id == group.groupIndex }
                group.isActive = groupData?.isActive ?: false
            }
            postSystem()

            if (!hagerSystemModel.isOnTempo()) {
                // Skipped while the model is on tempo, though the model and postSystem still
                // receive the new state.
                scope.emit(
                    PostDataResult.Success(
                        SystemCommandResultModel(
                            result.commandStatus,
                            result.defaults,
                            result.systemState,
                            result.openedIssueNumbers
                        )
                    )
                )
            }
        },
        onFailure = { }
    )
}
