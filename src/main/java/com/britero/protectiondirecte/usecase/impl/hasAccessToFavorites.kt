/*
 * Grants favorites access when at least one of the alarm, automatism or scenario sections is
 * accessible. For example, false, false, true gives true. The flags are logged first.
 */
package com.britero.protectiondirecte.usecase.impl

import android.util.Log

fun hasAccessToFavorites(
    isAlarmAccessible: Boolean,
    isAutomatismAccessible: Boolean,
    isScenarioAccessible: Boolean,
): Boolean {
    Log.d(FavoriteUseCaseImpl.TAG, "hasAccessToFavorites: " +
            "alarm=$isAlarmAccessible " +
            "automatism=$isAutomatismAccessible " +
            "scenarios=$isScenarioAccessible")

    return isAlarmAccessible
            || isAutomatismAccessible
            || isScenarioAccessible
}
