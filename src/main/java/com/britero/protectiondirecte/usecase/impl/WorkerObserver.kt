/*
 * Turns a LiveData stream of WorkInfo into a single coroutine resumption. Updates are ignored
 * until the work reaches a finished state. It then detaches from the LiveData and resumes the
 * waiting continuation with that final WorkInfo.
 */
package com.britero.protectiondirecte.usecase.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WorkerObserver(
    private val useCase: FavoriteUseCaseImpl,
    private val workRequestId: UUID,
    private val continuation: Continuation<WorkInfo>,
    private val workInfoLiveData: LiveData<WorkInfo>
) : Observer<WorkInfo> {

    override fun onChanged(workInfo: WorkInfo?) {
        workInfo?.let { info ->
            if (info.state.isFinished) {
                // Removing itself before resuming stops later emissions from resuming the same
                // continuation again, which would throw.
                workInfoLiveData.removeObserver(this)
                continuation.resume(info)
            }
        }
    }
}
