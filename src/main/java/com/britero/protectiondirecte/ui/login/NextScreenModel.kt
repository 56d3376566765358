/*
 * Pairs a target Screen with a payload of any type T.
 */
package com.britero.protectiondirecte.ui.login

data class NextScreenModel<T>(
    val screen: Screen,
    val model: T
)
