/*
 * Bundles a single DemoAuthUser into one value for demo account data.
 */
package com.britero.protectiondirecte.api.demo

data class DemoUsers(
    val authUser: DemoAuthUser
)
