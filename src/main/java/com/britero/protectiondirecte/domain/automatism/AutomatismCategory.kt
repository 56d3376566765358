/*
 * Maps each automatism category to the drawable resource shown as its icon.
 */
package com.britero.protectiondirecte.domain.automatism

import androidx.annotation.DrawableRes
import com.britero.protectiondirecte.R

enum class AutomatismCategory(@DrawableRes val iconResId: Int) {
    GARAGE(R.drawable.ic_garage_partial),
    GATE(R.drawable.ic_gate_close),
    LIGHT(R.drawable.ic_light_on),
    PLUG(R.drawable.ic_plug_on),
    SHUTTER(R.drawable.ic_shutter_open),
    UNKNOWN(R.drawable.ic_automatism_default);
}
