/*
 * Wraps a list of ChannelIdentifier values as one data-class value.
 */
package com.britero.protectiondirecte.domain.notification

data class Channels(
    val channelIdentifiers: List<ChannelIdentifier>
)
