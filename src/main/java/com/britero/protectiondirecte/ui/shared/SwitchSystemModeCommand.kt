/*
 * Modes a system can be switched to, each paired with the string that is sent.
 */
package com.britero.protectiondirecte.ui.shared

enum class SwitchSystemModeCommand(val command: String) {
    INSTALLATION("INSTALLATION"),
    TEST("TEST"),
    USAGE("UTILISATION")
}
