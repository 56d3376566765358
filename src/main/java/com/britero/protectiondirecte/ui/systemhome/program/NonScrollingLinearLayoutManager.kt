package com.britero.protectiondirecte.ui.systemhome.program

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LayoutManager for a RecyclerView that does not scroll vertically by itself.
 */
internal class NonScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * Vertical scrolling is turned off, so the list never scrolls itself.
     */
    override fun canScrollVertically() = false
}
