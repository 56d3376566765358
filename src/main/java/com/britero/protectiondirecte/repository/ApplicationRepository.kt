/*
 * Declares app-wide rating prompt timing and first-launch checks.
 */
package com.britero.protectiondirecte.repository

interface ApplicationRepository {
    fun isTimeToRateApp(): Boolean
    fun resetLastRatingDisplayTime(isFirstTime: Boolean = false)

    fun getIsFirstLaunch(): Boolean
}
