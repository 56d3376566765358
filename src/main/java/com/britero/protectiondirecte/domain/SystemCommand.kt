/*
 * Pairs each system command with its lowercase string form in command.
 */
package com.britero.protectiondirecte.domain

enum class SystemCommand(val command: String) {
    ON("on"),
    OFF("off"),
    PARTIAL_1("partial1"),
    PARTIAL_2("partial2"),
    PRESENCE("presence"),
    GROUP("group");
}
