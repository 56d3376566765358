/*
 * Exception carrying a ttmSessionId string and no message.
 */
package com.britero.protectiondirecte.infrastructure.exception

class RestrictedSystemModeException(val ttmSessionId: String) : Exception()
