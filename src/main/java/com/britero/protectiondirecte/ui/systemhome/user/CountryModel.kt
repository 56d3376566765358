/*
 * Holds an ISO code with its display label; toString returns the label, so lists show names rather
 * than codes.
 */
package com.britero.protectiondirecte.ui.systemhome.user

class CountryModel(private val isoCode: String,
                   private val label: String): Comparable<CountryModel> {

    fun getIsoCode(): String {
        return isoCode
    }

    fun getLabel(): String {
        return label
    }

    override fun toString(): String {
        return label
    }

    override fun compareTo(other: CountryModel): Int {
        // When exactly one side has code "XX", that side sorts last (this "XX" against any other
        // returns 1). Otherwise, or when both are "XX", labels are compared.
        if ((isoCode == "XX") != (other.isoCode == "XX")) {
            return if (isoCode == "XX") 1 else -1
        }
        return label.compareTo(other.label)
    }
}
