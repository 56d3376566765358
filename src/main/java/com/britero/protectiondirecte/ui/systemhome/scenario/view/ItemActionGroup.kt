/*
 * Shows a group's label as a plain header row above that group's command rows. It has no listener,
 * and its text is fixed at construction.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.britero.protectiondirecte.databinding.ItemScenarioActionGroupBinding

class ItemActionGroup @JvmOverloads constructor(
    context: Context,
    groupLabel: String,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding: ItemScenarioActionGroupBinding =
        ItemScenarioActionGroupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.itemScenarioActionGroupLabel.text = groupLabel
    }

}
