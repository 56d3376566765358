/*
 * Defines the notification channel types, each with the string value used to match it in
 * getNameByValue.
 */
package com.britero.protectiondirecte.domain.notification

enum class ChannelType(val apiValue: String) {
    OTHER("OTHER"),
    ALARM("ALARM"),
    ANOMALY("ANOMALY"),
    STATE("STATE"),
    ;

    companion object {
        /**
         * Scans all constants for one whose apiValue equals value exactly, so the match is
         * case-sensitive. For example, "ALARM" gives ALARM, while "alarm" or an empty string
         * matches nothing and gives OTHER. If more than one constant matched, the loop would stop
         * at the second match and the result would also be OTHER.
         */
        fun getNameByValue(value: String): ChannelType {
            var result: ChannelType? = null
            var duplicates = false
            for (type in values()) {
                if (type.apiValue == value) {
                    if (result == null) {
                        result = type
                    } else {
                        duplicates = true
                        break
                    }
                }
            }
            return when {
                duplicates -> {
                    OTHER
                }
                result != null -> {
                    result
                }
                else -> {
                    OTHER
                }
            }
        }
    }
}
