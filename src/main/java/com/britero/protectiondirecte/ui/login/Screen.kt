/*
 * Lists the five destinations a NextScreenModel's screen can hold.
 */
package com.britero.protectiondirecte.ui.login

enum class Screen {
    SYSTEM_LIST,
    SYSTEM_CONNECTION,
    SYSTEM_HOME,
    VIDEO_CONNECTION,
    VIDEO_HOME,
}
