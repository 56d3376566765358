package com.britero.protectiondirecte.utils.extension

import java.util.Date

/**
 * Interprets this value as seconds since the epoch.
 */
fun Int.toDate(): Date = Date(this.toLong() * 1000)
