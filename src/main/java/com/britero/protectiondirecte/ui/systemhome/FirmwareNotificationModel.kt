/*
 * Lists the three firmware notification kinds the UI can distinguish.
 */
package com.britero.protectiondirecte.ui.systemhome

enum class FirmwareNotificationModel {
    EMPTY,
    CLASSIC,
    CRITICAL
}
