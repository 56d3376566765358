/*
 * Holds a SystemConfigModel and a throwable stored as field, not cause.
 */
package com.britero.protectiondirecte.infrastructure.exception

import com.britero.protectiondirecte.ui.systemconnection.SystemConfigModel

class SystemConnectionException(
    val systemConfig: SystemConfigModel,
    val connectionException: Throwable
) : Exception()
