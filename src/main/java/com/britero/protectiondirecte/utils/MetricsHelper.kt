/*
 * Gives display density information: a label for the density bucket, and a dimension resource
 * converted to dp.
 */
package com.britero.protectiondirecte.utils

import android.content.Context

object MetricsHelper {
    /**
     * Branches are tested in order, so 3.0 matches "xxhdpi" first. A value such as 1.25 matches no
     * range and returns only the number.
     */
    fun getDensity(context: Context) =
        when (val density = context.resources.displayMetrics.density) {
            in 4f..Float.POSITIVE_INFINITY -> "$density -> xxxhdpi"
            in 3f..4f -> "$density -> xxhdpi"
            in 2f..3f -> "$density -> xhdpi"
            in 1.5f..2f -> "$density -> hdpi"
            in 0.75f..1f -> "$density -> mdpi"
            in Float.NEGATIVE_INFINITY..0.75f -> "$density -> ldpi"
            else -> "$density"
        }

    /**
     * Pixels divided by density, truncated. For example, 42px at density 2.0 gives 21.
     */
    fun getDpValue(context: Context, dimensionResourceId: Int) =
        (context.resources.getDimension(dimensionResourceId) / context.resources.displayMetrics.density).toInt()

}
