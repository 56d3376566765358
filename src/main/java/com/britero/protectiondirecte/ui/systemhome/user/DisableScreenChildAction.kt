/*
 * Stateless action that disables any view it is applied to.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.view.View

internal object DisableScreenChildAction : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.isEnabled = false
    }
}
