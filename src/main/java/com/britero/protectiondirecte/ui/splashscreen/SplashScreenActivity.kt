/*
 * Shows the splash layout for two seconds each time the activity resumes. It then asks the view
 * model whether this is the first launch, opens FirstLaunchActivity or LoginActivity, and finishes
 * itself. The pending jump lives on a main-looper handler. onPause clears that handler, so leaving
 * early cancels navigation and the next resume restarts the full 2000 ms wait.
 */
package com.britero.protectiondirecte.ui.splashscreen

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.login.FirstLaunchActivity
import com.britero.protectiondirecte.ui.login.LoginActivity
import com.britero.protectiondirecte.utils.MetricsHelper
import org.koin.androidx.viewmodel.scope.getViewModel

class SplashScreenActivity : BaseActivity() {

    private lateinit var splashScreenViewModel : SplashScreenViewModel
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // The view model comes from the Koin scope. It must be set here, before onResume posts the
        // callback that reads it.
        splashScreenViewModel = scope.getViewModel(owner = owner)
        Log.d(TAG, "screen density is ${MetricsHelper.getDensity(this)}")
    }

    override fun onResume() {
        super.onResume()
        showSplashScreen()
    }

    override fun onPause() {
        super.onPause()
        // A null token removes every pending callback, so the delayed navigation cannot fire while
        // the activity is paused.
        handler.removeCallbacksAndMessages(null)
    }

    private fun showSplashScreen(){
        handler.postDelayed({
            var isFirstLaunch = splashScreenViewModel.getIsFirstLaunch()
            if (isFirstLaunch) {
                FirstLaunchActivity.start(this)
            } else {
                LoginActivity.start(this)
            }
            // Finishing takes the splash screen off the back stack, so pressing back on the next
            // screen does not return here.
            finish()
        }, 2000)
    }

    companion object {
        private val TAG: String = SplashScreenActivity::class.java.simpleName
    }
}
