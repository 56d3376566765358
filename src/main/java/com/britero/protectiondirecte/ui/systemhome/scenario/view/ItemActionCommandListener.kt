/*
 * Callback through which a command row hands the chosen action to the view that contains it.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario.view

import com.britero.protectiondirecte.ui.systemhome.scenario.AddActionDto

interface ItemActionCommandListener {
    fun addAction(addActionDto: AddActionDto)
}
