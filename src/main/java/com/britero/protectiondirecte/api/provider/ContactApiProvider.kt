/*
 * Declares the suspend calls that create, delete and update a system's contacts, each returning
 * Result<Unit> with no data on success.
 */
package com.britero.protectiondirecte.api.provider

import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto

interface ContactApiProvider {
    suspend fun createContact(systemId: Int, addContactInputDto: AddContactInputDto): Result<Unit>

    suspend fun deleteContact(systemId: Int, contactId: Int): Result<Unit>

    suspend fun updateContact(
        systemId: Int,
        contactId: Int,
        updateContactInputDto: UpdateContactInputDto,
    ): Result<Unit>
}
