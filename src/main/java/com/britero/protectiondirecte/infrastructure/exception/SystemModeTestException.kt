/*
 * Exception that carries a HagerSystemModel and no message.
 */
package com.britero.protectiondirecte.infrastructure.exception

import com.britero.protectiondirecte.ui.systemhome.HagerSystemModel

class SystemModeTestException(
    val hagerSystemModel: HagerSystemModel
) : Exception()
