/*
 * Presents demo mode: a language-specific screenshot, plus the master and video codes pushed by
 * DemoModeViewModel. Pressing the button swaps the content for the screenshot and a progress
 * indicator, then posts a delayed runnable on the main looper. That runnable switches the app mode
 * to DEMO, connects the demo user and, once connected, replaces this screen with the system list.
 * onPause removes the runnable, so leaving during the delay cancels the switch.
 */
package com.britero.protectiondirecte.ui.demo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ActivityDemoModeBinding
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.systemlist.SystemListActivity
import com.britero.protectiondirecte.utils.SystemHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.scope.getViewModel

class DemoModeActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, DemoModeActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityDemoModeBinding
    private lateinit var demoModeViewModel: DemoModeViewModel

    // Shared so that onPause can cancel the runnable posted in startDemoMode
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDemoModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        demoModeViewModel = scope.getViewModel(owner = owner, clazz = DemoModeViewModel::class)

        binding.demoModeActivityToolbar.setHomeNavigation(this)
        // Unlisted languages fall back to English, e.g. "pt" shows the en screenshot, same as
        // "en".
        binding.demoModeActivitySsoScreenShot.setImageResource(
            when (SystemHelper.getTwoLettersLanguage()) {
                "en" -> R.drawable.screen_shot_demo_sso_en
                "es" -> R.drawable.screen_shot_demo_sso_es
                "de" -> R.drawable.screen_shot_demo_sso_de
                "it" -> R.drawable.screen_shot_demo_sso_it
                "nl" -> R.drawable.screen_shot_demo_sso_nl
                "fr" -> R.drawable.screen_shot_demo_sso_fr
                else -> R.drawable.screen_shot_demo_sso_en
            }
        )

        // Reading codes builds a fresh LiveData, so it is read once here; text updates whenever
        // either code changes.
        demoModeViewModel.codes.observe(this) {
            binding.demoModeActivityMasterCode.text =
                getString(R.string.demo_mode_confirmation_master_code, it.masterCode)
            binding.demoModeActivityVideoCode.text =
                getString(R.string.demo_mode_confirmation_video_code, it.videoCode)
        }

        binding.demoModeActivityBtnStartDemoMode.setOnClickListener {
            startDemoMode()
        }
    }

    /**
     * The mode is set to DEMO before the user is fetched; each emission of connectUser finishes
     * this screen and starts the system list.
     */
    private val startDemoModeRunnable = Runnable {
        scopeProvider.appMode = ScopeProvider.AppMode.DEMO
        demoModeViewModel.connectUser().observe(this) {
            finish()
            SystemListActivity.start(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing within the 3000 ms cancels the pending start, leaving the app mode untouched;
        // once the runnable has run, nothing here reverts it.
        handler.removeCallbacks(startDemoModeRunnable)
    }

    private fun startDemoMode() {
        binding.demoModeScrollview.gone()
        // Hiding the button stops further clicks from posting the runnable again.
        binding.demoModeActivityBtnStartDemoMode.gone()
        binding.demoModeActivitySsoScreenShot.show()
        binding.demoModeActivityProgress.show()
        binding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.digital_grey_04))

        // The 3000 ms delay keeps the screenshot and progress visible before switching.
        handler.postDelayed(startDemoModeRunnable, 3000)
    }
}
