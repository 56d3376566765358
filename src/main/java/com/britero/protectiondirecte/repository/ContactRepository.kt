/*
 * Declares contact creation, update and deletion for a system; update and delete address a contact
 * by integer id, and each call reports its outcome as Result<Unit>.
 */
package com.britero.protectiondirecte.repository

import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto

interface ContactRepository {
    suspend fun createContact(
        systemId: Int,
        addContactInputDto: AddContactInputDto,
    ): Result<Unit>

    suspend fun updateContact(
        systemId: Int,
        contactId: Int,
        updateContactInputDto: UpdateContactInputDto,
    ): Result<Unit>

    suspend fun deleteContact(
        systemId: Int,
        contactId: Int,
    ): Result<Unit>
}
