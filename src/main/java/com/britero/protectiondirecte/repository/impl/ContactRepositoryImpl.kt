/*
 * Passes each contact create, update and delete request for a system straight to
 * ContactApiProvider and returns the provider's Result unchanged. It adds no caching, logging or
 * error mapping of its own.
 */
package com.britero.protectiondirecte.repository.impl

import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto
import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.repository.ContactRepository

class ContactRepositoryImpl(
    private val contactApiProvider: ContactApiProvider
) : ContactRepository {

    companion object {
        private const val TAG = "ContactRepositoryImpl"
    }

    /**
     * Success or failure comes only from the provider's Result, and this method neither retries
     * nor catches anything.
     */
    override suspend fun createContact(
        systemId: Int,
        addContactInputDto: AddContactInputDto
    ): Result<Unit> {
        return contactApiProvider.createContact(systemId, addContactInputDto)
    }

    override suspend fun updateContact(
        systemId: Int,
        contactId: Int,
        updateContactInputDto: UpdateContactInputDto
    ): Result<Unit> {
        return contactApiProvider.updateContact(systemId, contactId, updateContactInputDto)
    }

    /**
     * The contact is identified by both systemId and contactId, and they are passed to the
     * provider in that order.
     */
    override suspend fun deleteContact(systemId: Int, contactId: Int): Result<Unit> {
        return contactApiProvider.deleteContact(systemId, contactId)
    }
}
