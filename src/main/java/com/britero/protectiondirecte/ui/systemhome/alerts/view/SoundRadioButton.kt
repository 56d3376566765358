package com.britero.protectiondirecte.ui.systemhome.alerts.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.systemhome.alerts.model.SoundModel
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * Custom view corresponding to a sound radio button.
 *
 * @param context The context in which the view is running, through which it can
 * access the current theme, resources, etc.
 *
 * @param attrs The attributes of the XML tag that is inflating the view.
 * This corresponds to the attribute set in xml.
 */
internal class SoundRadioButton(context: Context, attrs: AttributeSet? = null) :
    MaterialRadioButton(context, attrs) {

    init {
        // These params make the button fill its parent's width. They are replaced if the parent
        // adds the view with its own params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        background = ContextCompat.getDrawable(context, R.drawable.background_bottom_line)

        // Right-to-left direction moves the radio indicator to the side opposite its default
        // position.
        layoutDirection = View.LAYOUT_DIRECTION_RTL

        setTextAppearance(R.style.TextBriteroBlue01Small)
    }

    fun setSound(soundModel: SoundModel) {
        text = soundModel.name
        // The view id is the sound's id, so a checked id maps straight back to its SoundModel. Ids
        // must be unique within one group.
        id = soundModel.id
    }
}
