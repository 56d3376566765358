/*
 * Runs a firmware update for one system, using the update description passed in the launching
 * Intent. On creation it looks up a stored PIN for that system. Without one, it shows a PIN entry
 * fragment. Otherwise it starts the update, or, when recreated from saved state, only queries the
 * update status. Once a PIN is submitted, the view model starts the update, and a successful start
 * is followed by a status query. Loading results show progress, while a final error or success
 * opens a dialog that closes the activity when validated or dismissed.
 */
package com.britero.protectiondirecte.ui.firmwareupdate

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ActivityFirmwareUpdateBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.BaseActivity
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeDto
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.scope.getViewModel

class FirmwareUpdateActivity : BaseActivity(),
    PinCodeFragment.PinCodeListener {

    private lateinit var binding: ActivityFirmwareUpdateBinding
    private lateinit var firmwareUpdateViewModel: FirmwareUpdateViewModel
    private lateinit var firmwareUpdateDto: FirmwareUpdateDto
    /**
     * PIN passed to runUpdate; null until found in the view model or entered through sendPinCode,
     * and launchFirmwareUpdate does nothing while it is null.
     */
    private var savedPinCode: String? = null

    companion object {
        private val TAG = FirmwareUpdateActivity::class.java.simpleName
        private const val PIN_CODE_FRAGMENT_TAG = "PIN_CODE_FRAGMENT_TAG"
        private const val FIRMWARE_UPDATE_EXTRA_KEY = "FIRMWARE_UPDATE_EXTRA_KEY"

        /**
         * The DTO travels as a Parcelable extra; onCreate requires it and throws if it is absent.
         */
        fun startActivity(activity: Activity, firmwareUpdate: FirmwareUpdateDto) {
            val intent = Intent(activity, FirmwareUpdateActivity::class.java).apply {
                putExtra(FIRMWARE_UPDATE_EXTRA_KEY, firmwareUpdate)
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate: ")

        super.onCreate(savedInstanceState)
        binding = ActivityFirmwareUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        firmwareUpdateViewModel = scope.getViewModel(null, owner, FirmwareUpdateViewModel::class)

        // API 33 and later use the typed overload, older versions use the deprecated one with a
        // safe cast; in both cases !! throws NullPointerException when the extra is missing or of
        // another type.
        firmwareUpdateDto =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(FIRMWARE_UPDATE_EXTRA_KEY,
                            FirmwareUpdateDto::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(FIRMWARE_UPDATE_EXTRA_KEY) as? FirmwareUpdateDto
                }!!

        savedPinCode = firmwareUpdateViewModel.getPinCodeForSystem(firmwareUpdateDto.systemId)
        // A non-null savedInstanceState means the activity was recreated after the update had
        // already been launched, so only the status is queried and the update is not started a
        // second time.
        if (savedPinCode == null) {
            askPinCode()
        } else if (savedInstanceState == null) {
            launchFirmwareUpdate()
        } else {
            getFirmwareUpdateStatus()
        }
    }

    private fun askPinCode() {
        binding.firmwareUpdateActivityFrameLayout.show()
        binding.firmwareUpdateActivityProgressLabel.gone()

        // Each emission of the reminder replaces the PIN fragment, and hideLoading first acts on
        // any PIN fragment already present.
        firmwareUpdateViewModel
            .getPinCodeReminder(firmwareUpdateDto.systemId)
            .observe(this) { reminder ->
                hideLoading()
                // The PIN request carries the user role of this update and the reminder fetched
                // for its system.
                val pinCode = PinCodeDto("", PinCodeDto.PinType.FIRMWARE, firmwareUpdateDto.userRoleId,
                        false, false, reminder)
                val fragment = PinCodeFragment.create(pinCode)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.firmware_update_activity_frame_layout, fragment, PIN_CODE_FRAGMENT_TAG)
                    .commit()
            }
        }

    override fun sendPinCode(pinCode: String, rememberPinCode: Boolean) {
        // Hides the PIN container and keeps the entered PIN so launchFirmwareUpdate can send it.
        supportFragmentManager.popBackStackImmediate()
        binding.firmwareUpdateActivityFrameLayout.gone()
        savedPinCode = pinCode

        launchFirmwareUpdate()
    }

    private fun launchFirmwareUpdate() {
        Log.d(TAG, "launchFirmwareUpdate: ")
        savedPinCode?.let { pinCode ->
            firmwareUpdateViewModel
                .runUpdate(pinCode, firmwareUpdateDto)
                .observe(this) { result ->
                    if (result is PostDataResult.Success) {
                        getFirmwareUpdateStatus()
                    } else {
                        firmwareUpdateObserver(result)
                    }
                }
        }
    }

    private fun getFirmwareUpdateStatus() {
        Log.d(TAG, "getFirmwareUpdateStatus: ")
        firmwareUpdateViewModel
            .getUpdateStatus(firmwareUpdateDto.systemId)
            .observe(this) { result ->
                firmwareUpdateObserver(result)
            }
    }

    /**
     * Shared by the start request and the status query.
     */
    private fun firmwareUpdateObserver(result: PostDataResult<Unit>) {
        Log.d(TAG, "runFirmwareUpdateObserver: result=$result")
        when (result) {
            is PostDataResult.Loading -> {
                binding.firmwareUpdateActivityProgress.show()
                binding.firmwareUpdateActivityProgressLabel.show()
            }
            is PostDataResult.Error -> {
                // Empties the PIN entry of the PIN fragment, if one is still attached.
                clearPinCode()
                var text = getString(R.string.firmware_update_error_message)
                // A non-null message from an ApiException replaces the generic error text; any
                // other exception keeps the generic text.
                if (result.exception is ApiException) {
                    result.exception.getErrorMessage(this)?.let { message ->
                        text = message
                    }
                }
                showFinishMessage(text)
            }
            is PostDataResult.Success -> {
                val text = getString(R.string.firmware_update_success_message)
                showFinishMessage(text)
            }
        }
    }

    private fun showFinishMessage(message: String) {
        // Both callbacks call finish, so the activity ends whichever way this dialog is closed.
        GenericDialogFragment.createInformativeDialog(message).apply {
            setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    finish()
                }

                override fun onDismiss() {
                    finish()
                }
            })
        }.show(supportFragmentManager, TAG)
    }

    private fun clearPinCode() {
        // This tag is only given to a PinCodeFragment in this class, so the cast matches whatever
        // is found.
        val fragment = supportFragmentManager.findFragmentByTag(PIN_CODE_FRAGMENT_TAG)
        fragment?.let {
            (it as PinCodeFragment).clearPin()
        }
    }

    private fun hideLoading() {
        val fragment = supportFragmentManager.findFragmentByTag(PIN_CODE_FRAGMENT_TAG)
        fragment?.let {
            (it as PinCodeFragment).hideLoading()
        }
    }

    /**
     * Back presses are swallowed; the activity closes through the result dialog.
     */
    override fun onBackPressed() {}
}
