/*
 * Runs the PIN-code connection step for a system's video screen, then hands off to the host when
 * the connection succeeds. The fragment arguments give the system id and, optionally, an error
 * code. onViewCreated reads the remembered-PIN and biometric flags from VideoConnectionViewModel.
 * It then either shows the error or tries an automatic connection, and in both cases it shows the
 * PIN form in a child PinCodeFragment. A typed PIN comes back through sendPinCode into
 * connectToVideoScreen, whose observed result drives the loading state, the stored PIN and
 * biometric choice, and the error dialogs. systemId and the two flag fields are shared by these
 * methods, so they must be set before any connection attempt.
 */
package com.britero.protectiondirecte.ui.systemhome.video.connection

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentVideoConnectionBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeDto
import com.britero.protectiondirecte.ui.shared.pincode.PinCodeFragment
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * The host activity must implement VideoConnectionListener, and the fragment expects arguments
 * built by create or createWithError.
 */
class VideoConnectionFragment: Fragment(), PinCodeFragment.PinCodeListener {

    private lateinit var binding: FragmentVideoConnectionBinding
    private lateinit var videoConnectionViewModel: VideoConnectionViewModel

    private val scopeProvider: ScopeProvider by inject()
    private val systemHomeViewModel: SystemHomeViewModel by sharedViewModel()

    private var listener: VideoConnectionListener? = null
    /**
     * Stays 0 until onViewCreated reads it from the arguments.
     */
    private var systemId: Int = 0
    private var shouldPreCheckRememberPinCodeForSystemVideo = false
    /**
     * Null means the view model returned no biometric choice for this system. That null state is
     * what lets connectToVideoScreen offer to turn biometrics on.
     */
    private var isBiometricAuthActive: Boolean? = null

    companion object {
        private const val TAG = "VideoConnectionFragment"
        private const val CODE_ERROR_EXTRA_KEY = "CODE_ERROR_EXTRA_KEY"

        /**
         * The literal key must match the one read with getInt in onViewCreated.
         */
        fun create(systemId: Int): VideoConnectionFragment {
            val fragment = VideoConnectionFragment()
            val args: Bundle = Bundle()
            args.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            fragment.arguments = args
            return fragment
        }
        /**
         * errorMessage is an error code of the kind mapped by getExceptionErrorMessage. If it is
         * null, the Bundle returns null for it, so the fragment behaves as if built by create.
         */
        fun createWithError(systemId: Int, errorMessage: String?): VideoConnectionFragment {
            val fragment = VideoConnectionFragment()
            val args: Bundle = Bundle()
            args.putString(CODE_ERROR_EXTRA_KEY, errorMessage)
            args.putInt("SYSTEM_ID_EXTRA_KEY", systemId)
            fragment.arguments = args
            return fragment
        }
    }

    interface VideoConnectionListener {
        fun goToVideoScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoConnectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fails fast when the host does not implement the listener, because every successful
     * connection ends in listener?.goToVideoScreen().
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoConnectionListener) {
            listener = context
        } else {
            throw Exception("context $context is not type ${VideoConnectionListener::class.java.name}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the ScopeProvider's Koin scope, with this fragment as owner.
        // It is assigned here, so it must stay ahead of every call that reads it.
        videoConnectionViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        // On a first creation no PinCodeFragment is tagged yet, so this does nothing. It only
        // takes effect when a restored child form exists.
        showLoading()
        // Without arguments nothing runs, and the PIN form is never shown.
        arguments?.run {
            systemId = this.getInt("SYSTEM_ID_EXTRA_KEY")
            // Read before tryAutoConnect, which decides between the remembered PIN and biometrics
            // on this flag.
            shouldPreCheckRememberPinCodeForSystemVideo = videoConnectionViewModel.shouldPreCheckRememberPinCodeForSystemVideo(systemId)
            val codeError = this.getString(CODE_ERROR_EXTRA_KEY)
            // On the error path the biometric flag is still loaded, so the PIN form can show it,
            // but no automatic connection is tried.
            codeError?.let {
                isBiometricAuthActive = videoConnectionViewModel.isBiometricAuthActive(systemId)
                systemHomeViewModel.setVideoFragmentIsConnected(false)
                showErrorDialog(getExceptionErrorMessage(codeError))
            } ?: run {
                tryAutoConnect()
            }
            // Runs on both paths, so the PIN form appears even while an automatic connection or a
            // biometric prompt is still pending.
            askPinCode()
        }
    }

    /**
     * Acts only when the view model returns both a biometric flag and a stored PIN, and the
     * remembered PIN wins over biometrics. Example: with a stored PIN and the remember flag true,
     * it connects at once. With both remember and biometrics false, nothing happens and the user
     * must type the PIN.
     */
    private fun tryAutoConnect() {
        videoConnectionViewModel.isBiometricAuthActive(systemId)?.let { isActive ->
            isBiometricAuthActive = isActive
            videoConnectionViewModel.getPinCodeForVideo(systemId)?.let { pin ->
                if (shouldPreCheckRememberPinCodeForSystemVideo) {
                    connectToVideoScreen(systemId, pin)
                } else if(isBiometricAuthActive == true) {
                    authenticateWithBiometrics(systemId, pin)
                }
            }
        }
    }

    /**
     * Each emission of the reminder LiveData replaces the child form with a new one built from the
     * current flags. Tagging it with TAG lets clearPinCode, showLoading and hideLoading find it.
     */
    private fun askPinCode() {
        videoConnectionViewModel.getVideoPinCodeReminder(systemId).observe(viewLifecycleOwner) {
            hideLoading()
            binding.videoConnectionFragmentFrameLayout.show()
            val args = PinCodeDto(
                displayLabel = "",
                pinType = PinCodeDto.PinType.VIDEO,
                userRoleId = 0,
                isRememberPinChecked = shouldPreCheckRememberPinCodeForSystemVideo,
                isRememberBiometricAuth = isBiometricAuthActive,
                codeReminder = it
            )
            val pinCodeFragment = PinCodeFragment.create(args)
            childFragmentManager.beginTransaction().replace(R.id.video_connection_fragment_frame_layout, pinCodeFragment, TAG).commit()
        }
    }

    /**
     * The checkbox value overwrites the field before connecting, so the success branch saves the
     * PIN according to the user's latest choice.
     */
    override fun sendPinCode(pinCode: String, rememberPinCode: Boolean) {
        AnalyticsUtils.logEventClick(AnalyticsEventName.VIDEO_CODE_CLIC_CONNECT, mapOf(AnalyticsParameterKey.REMEMBER_ME to rememberPinCode.toString()))
        this.shouldPreCheckRememberPinCodeForSystemVideo = rememberPinCode
        connectToVideoScreen(systemId, pinCode)
    }

    /**
     * Each call observes a fresh LiveData from the view model with the view lifecycle, so results
     * stop arriving once the view is destroyed.
     */
    private fun connectToVideoScreen(systemId: Int, codePin: String) {
        Log.d(TAG, "connectToVideoScreen()")
        videoConnectionViewModel.connectToVideoScreen(systemId, codePin).observe(viewLifecycleOwner) { result ->
            when (result) {
                is PostDataResult.Loading -> showLoading()
                is PostDataResult.Success -> {
                    hideLoading()
                    val canAuthenticate = BiometricManager.from(requireContext())
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                    // The biometric offer appears only while no biometric choice is recorded
                    // (null), the user did not ask to remember the PIN, and the device supports a
                    // weak or strong biometric. In every other case the
                    // code connects straight away.
                    if (isBiometricAuthActive == null && !shouldPreCheckRememberPinCodeForSystemVideo && canAuthenticate) {
                        showActivateBiometricAuthDialog(systemId, codePin)
                    } else {
                        // A remembered PIN is saved and marked. With biometrics on, only the PIN
                        // is saved, so tryAutoConnect can supply it after the prompt. In any other
                        // case the PIN is not stored.
                        if (shouldPreCheckRememberPinCodeForSystemVideo) {
                            videoConnectionViewModel.savePinCodeForVideo(systemId, codePin)
                            videoConnectionViewModel.shouldRememberPinCodeForSystemVideo(systemId)
                        } else if(isBiometricAuthActive == true) {
                            videoConnectionViewModel.savePinCodeForVideo(systemId, codePin)
                        }
                        systemHomeViewModel.setVideoFragmentIsConnected(true)
                        listener?.goToVideoScreen()
                    }
                }
                is PostDataResult.Error -> {
                    hideLoading()
                    val httpExceptionMessage = result.exception.message
                    // Starts from the code-to-text mapping of the exception message. A non-null
                    // localized message from an ApiException replaces it.
                    var errorMessage = getExceptionErrorMessage(httpExceptionMessage)
                    val exception = result.exception
                    if (exception is ApiException) {
                        // A wrong code also empties the digits already typed in the PIN form.
                        if (exception.errorMessage == "transmitter.connection.badvideocode") {
                            clearPinCode()
                        }
                        exception.getErrorMessage(requireContext())?.let { message ->
                            errorMessage = message
                        }
                    }
                    systemHomeViewModel.setVideoFragmentIsConnected(false)
                    showErrorDialog(errorMessage)
                }
            }
        }
    }

    /**
     * Only success is handled. A failed or cancelled prompt leaves the PIN form on screen for
     * manual entry. The negative button text is set because the builder requires it when device
     * credentials are not allowed.
     */
    private fun authenticateWithBiometrics(systemId: Int, codePin: String) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.system_connection_biometric_prompt_description))
            .setNegativeButtonText(getString(R.string.generic_cancel))
            .setConfirmationRequired(false)
            .build()

        val biometricPrompt = BiometricPrompt(this, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                connectToVideoScreen(systemId, codePin)
            }
        })

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Both answers connect and open the video screen. Accepting turns biometrics on and saves the
     * PIN for later prompts. Declining records biometrics as off and does not save the PIN.
     */
    private fun showActivateBiometricAuthDialog(systemId: Int, codePin: String) {
        val message = getString(R.string.system_connection_biometric_activate_dialog_message)
        val dialog = GenericDialogFragment.createCustomOkCancelDialog(message)
        dialog.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                videoConnectionViewModel.enableBiometricAuth(systemId)
                videoConnectionViewModel.savePinCodeForVideo(systemId, codePin)
                systemHomeViewModel.setVideoFragmentIsConnected(true)
                listener?.goToVideoScreen()
                dialog.dismiss()
            }
            override fun onCancel() {
                videoConnectionViewModel.disableBiometricAuth(systemId)
                systemHomeViewModel.setVideoFragmentIsConnected(true)
                listener?.goToVideoScreen()
                dialog.dismiss()
            }
        })
        dialog.show(parentFragmentManager, TAG)
    }

    /**
     * Null or unknown codes fall through to the generic connection-failed text.
     */
    private fun getExceptionErrorMessage(errorMessage: String?): String {
        return when (errorMessage) {
            "transmitter.connection.badvideocode" -> getString(R.string.video_connection_error_message_bad_pin_code)
            "transmitter.connection.videolocked" -> getString(R.string.video_connection_error_message_video_locked)
            else -> getString(R.string.video_connection_error_message_connection_failed)
        }
    }

    /**
     * Shown through the parent fragment manager, so it does not replace the PIN form in the child
     * container.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)
        dialog.show(parentFragmentManager, TAG)
    }

    /**
     * The cast is nullable, so the call is skipped when the form has not been added yet.
     */
    private fun clearPinCode() {
        val pin = childFragmentManager.findFragmentByTag(TAG) as PinCodeFragment?
        pin?.clearPin()
    }

    private fun showLoading() {
        val pin = childFragmentManager.findFragmentByTag(TAG) as PinCodeFragment?
        pin?.showLoading()
    }

    private fun hideLoading() {
        val pin = childFragmentManager.findFragmentByTag(TAG) as PinCodeFragment?
        pin?.hideLoading()
    }
}
