/*
 * Demo implementation of TopazeConfigurationApiProvider whose only method throws
 * DemoApiNotImplementedException instead of returning a Result.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.model.TopazeConfigurationApiModel
import com.britero.protectiondirecte.api.provider.TopazeConfigurationApiProvider
import com.britero.protectiondirecte.infrastructure.exception.DemoApiNotImplementedException

class DemoTopazeConfigurationApiProviderImpl : TopazeConfigurationApiProvider {
    override suspend fun getTopazeConfiguration(): Result<TopazeConfigurationApiModel> {
        throw DemoApiNotImplementedException()
    }
}
