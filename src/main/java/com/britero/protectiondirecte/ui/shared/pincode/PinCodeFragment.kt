/*
 * Collects a numeric code from on-screen digit buttons and passes it, along with the state of a
 * remember checkbox, to a host that implements PinCodeListener. The fragment must be built with
 * create, which stores a PinCodeDto in its arguments. onViewCreated reads that DTO back, and its
 * pinType sets the header, title and labels for a system, video or firmware code. Digits build up
 * in the pinCode string, up to six of them, and the connect button sends whatever has been
 * entered. Outside code can call clearPin, showLoading and hideLoading to reset the entry or swap
 * it for a progress view.
 */
package com.britero.protectiondirecte.ui.shared.pincode

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentPinCodeBinding
import com.britero.protectiondirecte.utils.ColorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show

class PinCodeFragment: Fragment() {

    private lateinit var binding: FragmentPinCodeBinding
    private var pinCode = ""
    /**
     * Set in onAttach, so it is ready before any click handler can call sendPinCode.
     */
    private lateinit var listener: PinCodeListener
    private lateinit var pinCodeDto: PinCodeDto

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPinCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and the parent fragment second. If neither implements the
        // listener, attaching throws, so this fragment cannot run without such a host.
        listener = if (context is PinCodeListener) {
            context as PinCodeListener
        } else {
            parentFragment as? PinCodeListener ?: throw Exception("context $context is not type of ${PinCodeListener::class.java.name}")
        }
    }

    /**
     * Called only from the connect button's click handler, with the digits typed so far and the
     * current checkbox state.
     */
    interface PinCodeListener {
        fun sendPinCode(pinCode: String, rememberPinCode: Boolean)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From API 33 the typed getParcelable overload is used, and older versions use the
        // deprecated one with a safe cast. If the argument is missing or has the wrong type, the
        // final cast fails, so the fragment must be created through create.
        pinCodeDto = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(SYSTEM_CODE_EXTRA_KEY, PinCodeDto::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable(SYSTEM_CODE_EXTRA_KEY) as? PinCodeDto
        } as PinCodeDto

        // Must come after pinCodeDto is assigned, because displayInformation reads it.
        displayInformation()


        binding.pinCodeFragmentBackButton.setOnClickListener {
            onBackButtonPressed()
        }
        //setup pin buttons
        binding.pinCodeFragmentPin0.setOnClickListener { clickPin(0) }
        binding.pinCodeFragmentPin1.setOnClickListener { clickPin(1) }
        binding.pinCodeFragmentPin2.setOnClickListener { clickPin(2) }
        binding.pinCodeFragmentPin3.setOnClickListener { clickPin(3) }
        binding.pinCodeFragmentPin4.setOnClickListener { clickPin(4) }
        binding.pinCodeFragmentPin5.setOnClickListener { clickPin(5) }
        binding.pinCodeFragmentPin6.setOnClickListener { clickPin(6) }
        binding.pinCodeFragmentPin7.setOnClickListener { clickPin(7) }
        binding.pinCodeFragmentPin8.setOnClickListener { clickPin(8) }
        binding.pinCodeFragmentPin9.setOnClickListener { clickPin(9) }


        // Delete wipes the whole entry, not just the last digit.
        binding.pinCodeFragmentDeletePin.setOnClickListener { clearPin() }
        //setup remember code
        binding.pinCodeFragmentRememberPin.isChecked = pinCodeDto.isRememberPinChecked
        //setup button
        binding.pinCodeFragmentConnectBtn.setOnClickListener {
            listener.sendPinCode(
                pinCode,
                binding.pinCodeFragmentRememberPin.isChecked
            )
        }
        //if has code reminder
        pinCodeDto.codeReminder?.let { codeReminder ->
            binding.pinCodeFragmentCodeReminder.text = codeReminder
        }
    }

    private fun onBackButtonPressed() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun displayInformation() {
        // Any other pin type keeps the layout as it was inflated.
        when (pinCodeDto.pinType) {
            PinCodeDto.PinType.SYSTEM -> {
                updateHeader(true)
                updateSystemName(pinCodeDto)
                binding.pinCodeFragmentSystemComposePin.text =
                    when (pinCodeDto.userRoleId) {
                        1 -> getString(R.string.system_connection_enter_pin)
                        2 -> getString(R.string.system_connection_enter_installer_pin)
                        else -> getString(R.string.system_connection_enter_service_pin)
                    }
            }
            PinCodeDto.PinType.VIDEO -> {
                updateHeader(false)
                updateTitle(getString(R.string.camera_video_code))
                binding.pinCodeFragmentRememberPin.text =
                    getString(R.string.camera_remember_code) //new text for video code Pin
                binding.pinCodeFragmentSystemComposePin.text =
                    getString(R.string.video_connection_enter_video_code) //new text for video code Pin
                binding.pinCodeFragmentConnectBtn.text =
                    getString(R.string.generic_validate) //new text for video code Pin

            }
            PinCodeDto.PinType.FIRMWARE -> {
                updateHeader(false)
                updateTitle(getString(R.string.user_edit_placeholder_master_code))
                binding.pinCodeFragmentRememberPin.gone()
                binding.pinCodeFragmentSystemComposePin.text =
                    getString(R.string.system_connection_enter_pin)
                binding.pinCodeFragmentConnectBtn.text =
                    getString(R.string.device_list_firmware_update)

            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Only the SYSTEM type passes true here, so the VIDEO and FIRMWARE screens have no back
     * button.
     */
    private fun updateHeader(shouldShowBackButton: Boolean) {
        if (shouldShowBackButton) {
            binding.pinCodeFragmentBackButton.show()
            moveLogoToTheRight()
        } else {
            binding.pinCodeFragmentBackButton.gone()
            centerLogo()
        }
    }

    private fun centerLogo() {
        // The new set is cloned from the root's current constraints, so applying it changes only
        // the logo's start link.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)

        constraintSet.connect(
            binding.pinCodeFragmentLogo.id, ConstraintSet.START,
            ConstraintSet.PARENT_ID, ConstraintSet.START
        )
        constraintSet.applyTo(binding.root)
    }

    private fun moveLogoToTheRight() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // With its start constraint removed, the logo is positioned by whatever constraints it has
        // left.
        constraintSet.clear(binding.pinCodeFragmentLogo.id, ConstraintSet.START)
        constraintSet.applyTo(binding.root)
    }

    /**
     * This and updateSystemName show opposite views: a title here, or the system name row there.
     */
    private fun updateTitle(title: String) {
        binding.pinCodeFragmentTitle.show()
        binding.pinCodeFragmentTitle.text = title
        binding.pinCodeFragmentSystemNameLayout.root.gone()
    }
    private fun updateSystemName(pinCodeDto: PinCodeDto) {
        binding.pinCodeFragmentSystemNameLayout.root.show()
        binding.pinCodeFragmentSystemNameLayout.systemItemName.text = pinCodeDto.displayLabel

        // Role 1 gets the primary icon and tint, and every other role gets the secondary ones.
        if (pinCodeDto.userRoleId == 1) {
            binding.pinCodeFragmentSystemNameLayout.systemItemRoleImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user_primary))
            binding.pinCodeFragmentSystemNameLayout.systemItemRoleImg.imageTintList = ColorHelper.getPrimaryColorStateList(requireContext())
        } else {
            binding.pinCodeFragmentSystemNameLayout.systemItemRoleImg.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_user_secondary))
            binding.pinCodeFragmentSystemNameLayout.systemItemRoleImg.imageTintList = ColorHelper.getSecondaryColorStateList(requireContext())
        }

        binding.pinCodeFragmentTitle.gone()
    }

    private fun clickPin(pinDigit: Int) {
        // Once six digits are entered, further taps are only logged. For example, with "123456"
        // entered, tapping 7 leaves it unchanged.
        if (pinCode.length >= CODE_PIN_MAX_SIZE) {
            Log.d(TAG, "clickPin(oversize)")
        } else {
            // Adding the Int to the string appends its decimal digit, so "12" followed by a tap on
            // 3 gives "123".
            pinCode += pinDigit
            binding.pinCodeFragmentPinText.setText(pinCode)
            // With a minimum of 1, the first digit enables the button, and later digits keep it
            // enabled.
            binding.pinCodeFragmentConnectBtn.isEnabled = pinCode.length >= CODE_PIN_MIN_SIZE
        }
    }

    /**
     * Public, so it can also be called from outside; it returns the button to disabled until a
     * digit is entered again.
     */
    fun clearPin() {
        pinCode = ""
        binding.pinCodeFragmentPinText.setText(pinCode)
        binding.pinCodeFragmentConnectBtn.isEnabled = false
    }

    /**
     * hideLoading reverses these two changes, but it removes the progress view with gone where
     * this method uses show.
     */
    fun showLoading() {
        binding.pinCodeFragmentGroup.hide()
        binding.pinCodeFragmentProgress.show()
    }

    fun hideLoading() {
        binding.pinCodeFragmentGroup.show()
        binding.pinCodeFragmentProgress.gone()
    }


    companion object {
        private const val SYSTEM_CODE_EXTRA_KEY = "SYSTEM_CODE_EXTRA_KEY"
        private const val CODE_PIN_MIN_SIZE = 1
        private const val CODE_PIN_MAX_SIZE = 6
        private const val TAG = "PinCodeFragment"

        /**
         * The DTO is stored under the private key that onViewCreated reads back, so building the
         * fragment any other way makes onViewCreated fail.
         */
        fun create(pinCodeDto: PinCodeDto): PinCodeFragment {
            val fragment = PinCodeFragment()
            val bundle = Bundle()
            bundle.putParcelable(SYSTEM_CODE_EXTRA_KEY, pinCodeDto)
            fragment.arguments = bundle
            return fragment
        }


    }

}
