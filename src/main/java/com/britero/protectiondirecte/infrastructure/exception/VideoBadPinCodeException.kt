/*
 * Exception whose message is the fixed code transmitter.connection.badvideocode, also mapped by
 * ApiException.
 */
package com.britero.protectiondirecte.infrastructure.exception

class VideoBadPinCodeException : Exception("transmitter.connection.badvideocode")
