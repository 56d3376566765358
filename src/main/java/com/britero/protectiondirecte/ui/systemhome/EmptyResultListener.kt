/*
 * A single stateless callback for command results that ignores every result it receives.
 */
package com.britero.protectiondirecte.ui.systemhome

import com.britero.protectiondirecte.infrastructure.PostDataResult

internal object EmptyResultListener: (PostDataResult<SystemCommandResultModel>) -> Unit {
    override fun invoke(result: PostDataResult<SystemCommandResultModel>) {

    }
}
