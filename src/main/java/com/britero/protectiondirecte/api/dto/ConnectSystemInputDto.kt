/*
 * Holds the master code as the only field of the connect-system input.
 */
package com.britero.protectiondirecte.api.dto

data class ConnectSystemInputDto(val masterCode: String)
