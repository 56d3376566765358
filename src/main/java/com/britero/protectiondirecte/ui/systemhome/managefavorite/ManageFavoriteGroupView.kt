/*
 * Shows a favorite group's name and icon. The layout is inflated once when the view is built, and
 * each setGrouping call stores the model and then redraws.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.databinding.ViewManageGroupingFavoriteBinding

class ManageFavoriteGroupView(context: Context, attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs)
{
    private var favoriteGroupingModel: FavoriteGroupingModel? = null
    /**
     * Passing attachToRoot true puts the inflated layout directly inside this ConstraintLayout.
     */
    private val binding: ViewManageGroupingFavoriteBinding = ViewManageGroupingFavoriteBinding
        .inflate(LayoutInflater.from(context), this, true)

    private fun displayView() {
        // Before setGrouping is called, the model is null, so the label text is set to null.
        binding.manageGroupingFavoriteViewLabel.text = favoriteGroupingModel?.groupingName

        // The icon is set only when a model is present, so with no model the icon stays unchanged.
        favoriteGroupingModel?.let {
            val resId = it.groupingIconResId
            binding.manageGroupingFavoriteViewIc.setImageResource(resId)
        }
    }

    fun setGrouping(favoriteGroupingModel: FavoriteGroupingModel) {
        this.favoriteGroupingModel = favoriteGroupingModel
        displayView()
    }
}
