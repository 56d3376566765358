/*
 * Exposes contact create, update and delete calls on a system: each method logs its input, then
 * passes the matching topazeApi call to an inherited helper that turns the call into a
 * Result<Unit>.
 */
package com.britero.protectiondirecte.api.provider.impl

import android.content.Context
import android.util.Log
import com.britero.protectiondirecte.api.dto.AddContactInputDto
import com.britero.protectiondirecte.api.dto.UpdateContactInputDto
import com.britero.protectiondirecte.api.provider.ContactApiProvider
import com.britero.protectiondirecte.api.provider.CoreApiProvider

class ContactApiProviderImpl(context: Context) : CoreApiProvider(context), ContactApiProvider {
    override suspend fun createContact(systemId: Int, addContactInputDto: AddContactInputDto) : Result<Unit> {
        Log.d(TAG, "createContact(addContactInputDto=$addContactInputDto)")
        // The systemId selects the system the contact is added to.
        return getApiResult { topazeApi.createContact(systemId, addContactInputDto) }
    }

    override suspend fun updateContact(systemId: Int, contactId: Int, updateContactInputDto: UpdateContactInputDto) : Result<Unit> {
        Log.d(TAG, "updateContact(updateContactInputDto=$updateContactInputDto)")
        return getApiResult { topazeApi.updateContact(systemId, contactId, updateContactInputDto) }
    }

    override suspend fun deleteContact(systemId: Int, contactId: Int) : Result<Unit> {
        Log.d(TAG, "deleteContact(contactId=$contactId)")
        // Unlike create and update, delete is wrapped by getApiResponseResult rather than
        // getApiResult.
        return getApiResponseResult { topazeApi.deleteContact(systemId, contactId) }
    }

    companion object {
        /**
         * Resolves to "ContactApiProviderImpl" and tags every log line in this class.
         */
        private val TAG: String = ContactApiProviderImpl::class.java.simpleName
    }
}
