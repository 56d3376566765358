/*
 * Callback contract for handling a back press inside a fragment.
 */
package com.britero.protectiondirecte.ui.systemhome

interface FragmentOnBackPressedListener {
    fun onBackPressed()
}
