// Stand-in for com.lokalise.sdk (see Lokalise.kt): wraps a context so that it reads its strings
// through the translation layer, which here is the bundled resources.
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper

class LokaliseContextWrapper private constructor(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context): Context = LokaliseContextWrapper(context)
    }
}
