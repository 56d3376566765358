/*
 * Describes one system; role 1 marks the user primary, 0 secondary, and any other value neither.
 */
package com.britero.protectiondirecte.domain

data class HagerSystem(val id: Int, val name: String, val role: Int, val vendor: String) {

    val isUserPrimary: Boolean
        get() = role == 1

    val isUserSecondary: Boolean
        get() = role == 0
}
