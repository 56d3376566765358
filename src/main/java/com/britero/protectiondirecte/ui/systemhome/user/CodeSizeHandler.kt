/*
 * Passes each reported code size unchanged to the fragment's getCodeSizeObserver.
 */
package com.britero.protectiondirecte.ui.systemhome.user

internal class CodeSizeHandler(private val fragment: SecondaryUserFragment) : Function1<Int, Unit> {
    override fun invoke(codeSize: Int) {
        fragment.getCodeSizeObserver(codeSize)
    }
}
