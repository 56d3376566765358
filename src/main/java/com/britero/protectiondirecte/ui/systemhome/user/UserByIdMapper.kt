package com.britero.protectiondirecte.ui.systemhome.user

import androidx.arch.core.util.Function

internal class UserByIdMapper(private val userId: String) : Function<Pair<List<AbstractUserModel>?, PrimaryUserModel?>?, AbstractUserModel?> {
    /**
     * Applies this function to the given input.
     *
     * @param input the input
     * @return the output
     */
    override fun apply(input: Pair<List<AbstractUserModel>?, PrimaryUserModel?>?): AbstractUserModel? {
        // A null pair gives null without checking either user.
        val (secondaryUsers, ownerUser) = input ?: return null
        // Secondary users are matched before the owner; a null list falls straight through to the
        // owner check.
        return secondaryUsers?.firstOrNull { user -> user.userId == userId } ?: if (ownerUser?.userId == userId) ownerUser else null
    }

}
