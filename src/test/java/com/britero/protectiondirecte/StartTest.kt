package com.britero.protectiondirecte

import com.britero.protectiondirecte.ui.login.FirstLaunchActivity
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.ui.splashscreen.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start through the real App and manifest: the splash opens the first-launch screen on a fresh
 * install, and the login screen on the next start.
 */
@RunWith(AppTestRunner::class)
class StartTest {

    @Test
    fun splashOpensFirstLaunchOnFreshInstallThenLogin() {
        val first = AppHost.follow(AppHost.launch(SplashScreenActivity::class.java))
        assertEquals(FirstLaunchActivity::class.java, first.javaClass)

        val next = AppHost.follow(AppHost.launch(SplashScreenActivity::class.java))
        assertEquals(LoginActivity::class.java, next.javaClass)
    }
}
