/*
 * Exception holding a SystemModel and a gprsPhone string, without message.
 */
package com.britero.protectiondirecte.infrastructure.exception

import com.britero.protectiondirecte.ui.systemlist.SystemModel

class SystemGPRSException(
    val system: SystemModel,
    val gprsPhone: String
) : Exception()
