/*
 * Passes the repository's first-launch flag to the splash screen, which uses it to pick the next
 * screen.
 */
package com.britero.protectiondirecte.ui.splashscreen

import androidx.lifecycle.ViewModel
import com.britero.protectiondirecte.repository.ApplicationRepository

class SplashScreenViewModel(private val applicationRepository: ApplicationRepository) : ViewModel() {

    fun getIsFirstLaunch(): Boolean = applicationRepository.getIsFirstLaunch()
}
