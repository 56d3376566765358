package com.britero.protectiondirecte

import android.app.Activity
import com.britero.protectiondirecte.ui.splashscreen.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): runs the app in its host, Robolectric, from its launcher activity, twice (a fresh
 * install, then the next start), following each activity the app opens; prints each screen's texts and
 * writes its screenshot to target/screens/. Not part of the test run (its name ends in neither Test nor Tests).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private var shot = 0

    private fun show(activity: Activity) {
        AppHost.idle()
        println("== ${activity.javaClass.name}")
        AppHost.texts(activity).forEach { println("   $it") }
        val file = File("target/screens/${++shot}-${activity.javaClass.simpleName}.png")
        AppHost.screenshot(activity, file)
        println("   screenshot: $file")
    }

    @Test
    fun start() {
        repeat(2) {
            val splash = AppHost.launch(SplashScreenActivity::class.java)
            show(splash)
            AppHost.follow(splash, onScreen = ::show)
        }
    }
}
