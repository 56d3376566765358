/*
 * Lists the four statuses a capture can report.
 */
package com.britero.protectiondirecte.ui.systemhome.video

enum class CaptureStatus {
    PENDING, KO, OK, TIMEOUT
}
