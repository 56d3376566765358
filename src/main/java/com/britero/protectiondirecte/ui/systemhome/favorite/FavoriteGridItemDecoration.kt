package com.britero.protectiondirecte.ui.systemhome.favorite

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the tiles of the two-column favorite grid: a gap between the columns and one between the
 * rows, none on the outer edges.
 */
class FavoriteGridItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 2
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, view.resources.displayMetrics
        ).toInt()
        val column = position % spanCount

        // Each column takes its share of the gap, so every tile keeps the same width.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Every row but the first is pushed down by the gap.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    companion object {
        private const val SPACING_DP = 8f
    }
}
