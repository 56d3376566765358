/*
 * Keeps app launch and rating-prompt state in SharedPreferences. getIsFirstLaunch returns true
 * only on the first call, because it clears the flag as it reads it. isTimeToRateApp compares the
 * current time with the stored last prompt time, allowing a week before the first prompt and sixty
 * days between later ones.
 */
package com.britero.protectiondirecte.repository.impl

import android.content.SharedPreferences

import com.britero.protectiondirecte.repository.ApplicationRepository

class ApplicationRepositoryImpl(
    private val sharedPreferences: SharedPreferences
): ApplicationRepository {

    override fun getIsFirstLaunch(): Boolean {
        val isFirstLaunch = sharedPreferences.getBoolean(IS_FIRST_LAUNCH, true)
        if (isFirstLaunch) {
            setIsFirstLaunch()
        }
        return isFirstLaunch
    }

    private fun setIsFirstLaunch() {
        sharedPreferences.edit().putBoolean(IS_FIRST_LAUNCH, false).apply()
    }

    override fun isTimeToRateApp(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isFirstRating = sharedPreferences.getBoolean(IS_FIRST_RATING, true)
        val lastRatingDisplay = sharedPreferences.getLong(LAST_RATING_DISPLAY, currentTime)
        // The key is absent only when the default equals now, so the first check records now and
        // returns false.
        if (currentTime == lastRatingDisplay) {
            resetLastRatingDisplayTime(true)
        }
        // Example: on a first rating, 8 days after the stored time is at least one week, so this
        // returns true.
        return !(
            (!isFirstRating && (currentTime - lastRatingDisplay < SIXTY_DAYS_MILLIS))
            ||
            (isFirstRating && (currentTime - lastRatingDisplay < WEEK_MILLIS))
        )
    }

    /**
     * Passing false also ends first-rating mode, which switches the wait to sixty days.
     */
    override fun resetLastRatingDisplayTime(isFirstTime: Boolean) {
        sharedPreferences.edit().putLong(LAST_RATING_DISPLAY, System.currentTimeMillis()).apply()
        if (!isFirstTime) {
            setIsFirstRating()
        }
    }

    private fun setIsFirstRating() {
        sharedPreferences.edit().putBoolean(IS_FIRST_RATING, false).apply()
    }

    companion object {
        private const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
        private const val IS_FIRST_RATING = "IS_FIRST_RATING"
        private const val LAST_RATING_DISPLAY = "LAST_RATING_DISPLAY"
        private const val SIXTY_DAYS_MILLIS = 5184000000L
        private const val WEEK_MILLIS = 604800000L
    }

}
