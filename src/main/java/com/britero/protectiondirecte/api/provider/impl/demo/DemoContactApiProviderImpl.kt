/*
 * Contact editing is not available in demo mode: each create, update or delete call throws
 * DemoApiNotImplementedException. The exception escapes the suspend call itself instead of
 * arriving as a failed Result, so callers see it thrown rather than through Result.isFailure.
 */
package com.britero.protectiondirecte.api.provider.impl.demo

import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto
import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.infrastructure.exception.DemoApiNotImplementedException

class DemoContactApiProviderImpl: ContactApiProvider {
    override suspend fun createContact(systemId: Int, addContactInputDto: AddContactInputDto): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun updateContact(
        systemId: Int,
        contactId: Int,
        updateContactInputDto: UpdateContactInputDto
    ): Result<Unit> {
        throw DemoApiNotImplementedException()
    }

    override suspend fun deleteContact(systemId: Int, contactId: Int): Result<Unit> {
        throw DemoApiNotImplementedException()
    }
}
