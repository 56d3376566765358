/*
 * Callback for moving a list item from one position to another.
 */
package com.britero.protectiondirecte.utils.itemTouch

interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
