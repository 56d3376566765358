/*
 * Stores a list of AutomatismCommand enum values in one text column as comma-joined names, and
 * parses that text back into the list.
 */
package com.britero.protectiondirecte.db.converter

import androidx.room.TypeConverter
import com.britero.protectiondirecte.domain.automatism.AutomatismCommand

class AutomatismConverter {
    companion object {
        val TAG = AutomatismConverter::class.java.simpleName
        internal const val AUTOMATISM_CMD_DELIMITER = ","
    }

    @TypeConverter
    fun automatismCommandsToString(automatismCommands: List<AutomatismCommand>): String {
        return automatismCommands.joinToString(AUTOMATISM_CMD_DELIMITER)
    }

    @TypeConverter
    fun stringToAutomatismCommands(automatismCommands: String): List<AutomatismCommand> {
        // A piece that matches no enum constant name is dropped by mapNotNull. Renaming a constant
        // therefore silently removes it from lists read out of existing rows.
        return automatismCommands.split(AUTOMATISM_CMD_DELIMITER).mapNotNull { commandString ->
            AutomatismCommand.values().find {
                it.name == commandString
            }
        }
    }
}
