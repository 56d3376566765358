/*
 * Marker exception with no message, cause or fields of its own.
 */
package com.britero.protectiondirecte.infrastructure.exception

class CustomerTypeException : Exception()
