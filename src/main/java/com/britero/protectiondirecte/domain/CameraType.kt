/*
 * Closed set of camera types, including an UNKNOWN entry.
 */
package com.britero.protectiondirecte.domain

enum class CameraType {
    DAHUA,
    HIK,
    EAGLE,
    SONY,
    UNKNOWN
}
