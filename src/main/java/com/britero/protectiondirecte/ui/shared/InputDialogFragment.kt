/*
 * Shows a dialog with a title, a message and one text field, then reports the entered text or a
 * cancel to a registered listener. create puts an InputDialogDto into the fragment arguments, and
 * onViewCreated reads it back, fills the views and sets the first state of the submit button.
 * initFormBehavior then attaches a text watcher chosen by input type. On each change, the watcher
 * sets an error message, stores the text in newInputValue and calls checkIsFormValid. That check
 * enables submit when the text passes the type's rule and, unless the DTO allows it, differs from
 * the default value.
 */
package com.britero.protectiondirecte.ui.shared

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogInputBinding
import com.britero.protectiondirecte.utils.extension.isValidEmail
import com.britero.protectiondirecte.utils.extension.isValidPhone
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.value
import com.google.android.material.textfield.TextInputLayout

class InputDialogFragment : BaseDialogFragment() {
    /**
     * Set through setListener; while null, both buttons still close the dialog but report nothing.
     */
    private var listener: InputDialogListener? = null
    private lateinit var binding: DialogInputBinding
    /**
     * Taken from the DTO's default value and compared with the typed text in isFormUpdated.
     */
    private lateinit var initialInputValue: String

    @Suppress("SpellCheckingInspection")
    companion object {
        private const val INPUT_DIALOG_DTO_EXTRA_KEY = "INPUT_DIALOG_DTO_EXTRA_KEY"
        /**
         * The DTO travels in the arguments bundle rather than a constructor, so the fragment can
         * be rebuilt from its arguments.
         */
        fun create(inputDialogDto: InputDialogDto): InputDialogFragment {
            val inputDialogFragment = InputDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(INPUT_DIALOG_DTO_EXTRA_KEY, inputDialogDto)
            inputDialogFragment.arguments = bundle
            return inputDialogFragment
        }
    }

    /**
     * Both methods have empty default bodies, so a listener overrides only the ones it needs.
     */
    interface InputDialogListener {
        fun onCancel() = Unit
        fun onValidate(input: String) = Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInputBinding.inflate(inflater, container, false)

        // A tap outside the dialog does not close it, so a stray tap cannot end it without either
        // callback.
        dialog?.setCanceledOnTouchOutside(false)

        return binding.root
    }

    /**
     * The when blocks compare this by exact equality, so only a value equal to
     * TYPE_TEXT_VARIATION_EMAIL_ADDRESS or TYPE_CLASS_PHONE gets the email or phone checks. Any
     * value with extra flags takes the plain-text path.
     */
    private var inputTypeId: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
    /**
     * When true, submit is enabled from the start and later depends only on validity, not on a
     * change from the default.
     */
    private var enableSubmitWithInputDefaultValue = false

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = requireArguments()
        // API 33 added the typed getParcelable. Older versions use the untyped call with a safe
        // cast, so a missing or wrong value gives null and the block below is skipped.
        val inputDialogDto = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(
                INPUT_DIALOG_DTO_EXTRA_KEY,
                InputDialogDto::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(INPUT_DIALOG_DTO_EXTRA_KEY) as? InputDialogDto
        }
        inputDialogDto?.let { inputParcel ->
            inputTypeId = inputParcel.inputTypeId
            initialInputValue = inputParcel.inputDefaultValue
            enableSubmitWithInputDefaultValue = inputParcel.enableSubmitWithInputDefaultValue
            binding.inputDialogTitle.setText(inputParcel.dialogTitle)
            binding.inputDialogMessage.setText(inputParcel.dialogMessage)
            binding.inputDialogInput.hint = inputParcel.inputPlaceHolder
            binding.inputDialogInputText.setInputType(inputParcel.inputTypeId)
            binding.inputDialogInput.setText(inputParcel.inputDefaultValue)
        }

        // This is the state before any typing; only the text watchers change it after this.
        binding.inputDialogSubmitButton.isEnabled = enableSubmitWithInputDefaultValue

        binding.inputDialogSubmitButton.setOnClickListener {
            // The dialog closes first, then the listener receives the field's current text.
            dismiss()
            listener?.onValidate(binding.inputDialogInput.value)
        }

        binding.inputDialogCancelButton.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }

        // This runs after the default text is placed, so that text fires no watcher; validation
        // first runs on the user's first edit.
        initFormBehavior()
    }

    /**
     * Only the text watchers write this, and checkIsFormValid runs only from them, so it is set
     * before isFormValid or isFormUpdated reads it.
     */
    private lateinit var newInputValue: String

    private fun initFormBehavior() {
        val inputDialogInputEditText: TextInputLayout = binding.inputDialogInput
        when (inputTypeId) {
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> {
                inputDialogInputEditText.editText?.doOnTextChanged { text, _, _, _ ->
                    if (inputDialogInputEditText.value.isBlank()) {
                        inputDialogInputEditText.error =
                            getString(R.string.user_edit_required_field)
                    } else if (!inputDialogInputEditText.value.isValidEmail()) {
                        inputDialogInputEditText.error =
                            getString(R.string.user_edit_email_invalid)
                    } else {
                        inputDialogInputEditText.error = null
                    }
                    // Null text becomes an empty string, which isFormValid rejects for every input
                    // type.
                    newInputValue = text?.toString() ?: ""

                    checkIsFormValid()
                }
            }
            InputType.TYPE_CLASS_PHONE -> {
                inputDialogInputEditText.editText?.doOnTextChanged { text, _, _, _ ->
                    if (inputDialogInputEditText.value.isBlank()) {
                        inputDialogInputEditText.error =
                            getString(R.string.user_edit_required_field)
                    } else if (!inputDialogInputEditText.value.isValidPhone()) {
                        inputDialogInputEditText.error =
                            getString(R.string.user_edit_invalid_phone_format)
                    } else {
                        inputDialogInputEditText.error = null
                    }
                    newInputValue = text?.toString() ?: ""

                    checkIsFormValid()
                }
            }
            else -> {
                inputDialogInputEditText.editText?.doOnTextChanged { text, _, _, _ ->
                    if (inputDialogInputEditText.value.isBlank()) {
                        inputDialogInputEditText.error =
                            getString(R.string.user_edit_required_field)
                    } else {
                        inputDialogInputEditText.error = null
                    }
                    newInputValue = text?.toString() ?: ""

                    checkIsFormValid()
                }
            }
        }
    }

    private fun checkIsFormValid() {
        if (enableSubmitWithInputDefaultValue) {
            binding.inputDialogSubmitButton.isEnabled = isFormValid()
        } else {
            binding.inputDialogSubmitButton.isEnabled = isFormValid() && isFormUpdated()
        }
    }

    private fun isFormValid(): Boolean {
        return when (inputTypeId) {
            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> {
                newInputValue.isNotEmpty() && newInputValue.isValidEmail()
            }
            InputType.TYPE_CLASS_PHONE -> {
                newInputValue.isNotEmpty() && newInputValue.isValidPhone()
            }
            else -> {
                newInputValue.isNotEmpty()
            }
        }
    }

    private fun isFormUpdated(): Boolean {
        return initialInputValue != newInputValue
    }

    fun setListener(listener: InputDialogListener) {
        this.listener = listener
    }
}
