/*
 * Finds every binding class by listing the binding source directory, calls each class's static
 * inflate(LayoutInflater) by reflection with the inflater of a themed Robolectric activity, and
 * collects one message for each class whose inflation throws.
 */
package com.britero.protectiondirecte.res

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.britero.protectiondirecte.AppTestRunner
import com.britero.protectiondirecte.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.io.File

/** Every view binding inflates its layout: no id missing, each view of the type its binding casts to. */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // The theme is set before any inflation, so layouts that resolve theme attributes can find
        // them.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get().apply { setTheme(R.style.Theme_App) }
        val inflater = LayoutInflater.from(activity)
        // The path is relative to the test's working directory; list() returns null when the
        // directory is missing, and the !! then fails the test.
        val bindings = File("src/main/java/com/britero/protectiondirecte/databinding").list()!!.map { it.removeSuffix(".java") }
        val failures = bindings.mapNotNull { name ->
            val type = Class.forName("com.britero.protectiondirecte.databinding.$name")
            // invoke wraps the exception thrown inside inflate, so the message reports its cause
            // when there is one.
            runCatching { type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()?.let { "$name: ${(it.cause ?: it)}" }
        }
        // Adding or removing a binding changes this count.
        assertEquals(98, bindings.size)
        assertEquals(emptyList<String>(), failures)
    }
}
