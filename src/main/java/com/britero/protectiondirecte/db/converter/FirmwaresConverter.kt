/*
 * Stores a Firmwares object in one column as a Gson JSON string and parses it back.
 */
package com.britero.protectiondirecte.db.converter

import androidx.room.TypeConverter
import com.britero.protectiondirecte.domain.Firmwares
import com.google.gson.Gson

class FirmwaresConverter {
    @TypeConverter
    fun toFirmwares(value: String): Firmwares {
        // A new Gson instance is built on each call. Gson throws if the stored text is malformed
        // JSON.
        return Gson().fromJson(value, Firmwares::class.java)
    }

    @TypeConverter
    fun toJson(firmwares: Firmwares): String {
        return Gson().toJson(firmwares)
    }
}
