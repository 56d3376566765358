/*
 * Edits the owner user of one alarm system in a form that starts from the system id and user
 * passed in by create, and saves the changes through the view model. Two models drive the screen:
 * initialPrimaryUserModel is the baseline and primaryUserModel is the working copy. Each text
 * watcher and the country spinner write into the working copy and call checkIsFormValid, which
 * enables Save only when the copy is valid and differs from the baseline. The master and video
 * codes and the code length arrive later from the view model. When the codes arrive they are
 * merged into the baseline, and the working copy is rebuilt from it.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.api.model.GetUserCodesApiModel
import com.britero.protectiondirecte.databinding.FragmentPrimaryUserBinding
import com.britero.protectiondirecte.domain.configuration.Country
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.login.TokenReceiverActivity
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.VendorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.show
import com.britero.protectiondirecte.utils.extension.value
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import java.util.Locale

class PrimaryUserFragment : Fragment(), FragmentOnBackPressedListener {

    /**
     * Supplies the Koin scope that the user view model is taken from in onViewCreated.
     */
    private val scopeProvider: ScopeProvider by inject()
    private lateinit var binding: FragmentPrimaryUserBinding
    /**
     * Read from the fragment arguments in onViewCreated. It is passed to every view model call
     * that loads or saves data for this system.
     */
    private var systemId: Int = 0
    private lateinit var userViewModel: UserViewModel
    /**
     * Expected code length reported by the view model. It stays 0 until getCodeSizeObserver runs,
     * and it is used by both code validators and the wrong-size error message.
     */
    private var codeSize: Int = 0

    /**
     * Runs on the main looper so that the runnable below can touch the button's view state.
     */
    private val enableChangePasswordHandler = Handler(Looper.getMainLooper())

    /**
     * Re-enables the change-password button after goToChangePassword disabled it.
     */
    private val enableChangePasswordRunnable = Runnable {
        binding.userListFragmentChangePassword.apply {
            isEnabled = true
        }
    }

    /**
     * Working copy that the form edits. It is compared with initialPrimaryUserModel to detect
     * unsaved changes.
     */
    var primaryUserModel = PrimaryUserModel()
    var initialPrimaryUserModel = PrimaryUserModel()
        /**
         * Each assignment stores the baseline and also replaces the working copy with a new model
         * built from the baseline's fields. Later edits to the working copy therefore leave the
         * baseline untouched, and any edits already made to the copy are reset.
         */
        private set(value) {
            field = value
            primaryUserModel = PrimaryUserModel(
                codeId = value.codeId,
                userId = value.userId,
                lastName = value.lastName,
                firstName = value.firstName,
                email = value.email,
                street = value.street,
                zipCode = value.zipCode,
                city = value.city,
                countryIsoCode = value.countryIsoCode,
                phone = value.phone,
                masterCode = value.masterCode,
                videoCode = value.videoCode
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so every method that touches a view must run after this
        // inflate.
        binding = FragmentPrimaryUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the injected scope, with this fragment as its owner.
        userViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })
        binding.primaryUserFragmentToolbar.setHomeNavigation(requireActivity())
        // requireArguments throws when the fragment was not built through create. A missing key
        // gives 0.
        systemId = requireArguments().getInt("SYSTEM_ID_EXTRA_KEY")

        // The video code field starts hidden or shown according to the system's vendor, before any
        // user data is applied.
        initVideoCodeDisplay()

        arguments?.let {
            // From API 33 the typed getParcelable is used. Older versions use the deprecated call
            // plus a safe cast, which yields null if the stored object is not a PrimaryUserModel.
            val user = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("USER_EXTRA_KEY", PrimaryUserModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("USER_EXTRA_KEY") as? PrimaryUserModel
            }
            // Assigning the baseline must come before the next line. The setter has already copied
            // codeId into primaryUserModel by the time getUserCodes reads it.
            user?.let { user ->
                initialPrimaryUserModel = user

                // get user code to get master and video codes
                userViewModel.getUserCodes(systemId, primaryUserModel.codeId).observe(viewLifecycleOwner, ::getUserCodesObserver)
                // The code-length observer is only registered when a user was passed, so codeSize
                // stays 0 otherwise.
                userViewModel.codeLength.observe(viewLifecycleOwner, ::getCodeSizeObserver)

                binding.primaryUserFragmentToolbar.title = user.userName
                // These fields are filled before initFormBehavior adds the watchers, so these
                // calls do not write back into primaryUserModel or re-run validation.
                binding.primaryUserFragmentLastname.setText(user.lastName)
                binding.primaryUserFragmentFirstname.setText(user.firstName)
                binding.primaryUserFragmentEmail.setText(user.email)
                binding.primaryUserFragmentAddressStreet.setText(user.street)
                binding.primaryUserFragmentAddressZipCode.setText(user.zipCode)
                binding.primaryUserFragmentAddressCity.setText(user.city)
                binding.primaryUserFragmentPhone.setText(user.phone)
            }
        }

        // The country list is observed even without a user. The preselected entry is then looked
        // up against the baseline's empty or default ISO code.
        userViewModel.getAvailableCountries().observe(viewLifecycleOwner, ::getCountriesObserver)

        binding.primaryUserFragmentBtnSave.setOnClickListener {
            saveUser()
        }

        binding.primaryUserFragmentBtnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.userListFragmentChangePassword.setOnClickListener {
            goToChangePassword()
        }
        initFormBehavior()
    }


    /**
     * Drops a pending re-enable while the fragment is paused, so the runnable never touches views
     * when the screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        enableChangePasswordHandler.removeCallbacks(enableChangePasswordRunnable)
    }

    override fun onResume() {
        super.onResume()
        // After returning from the change-password flow, a button that is still disabled is
        // re-enabled at once rather than after the remaining delay.
        if (!binding.userListFragmentChangePassword.isEnabled) {
            enableChangePasswordHandler.post(enableChangePasswordRunnable)
        }
    }

    /**
     * Builds the spinner from the available countries and preselects the baseline country. It then
     * listens for user choices.
     */
    fun getCountriesObserver(availableCountries: List<Country>) {
        val countries = mapCountries(availableCountries)

        val countrySpinnerAdapter = SpinnerCountryAdapter(requireContext(), countries)

        // get selected country index
        val selectedCountry: CountryModel? =
            countries.singleOrNull { it.getIsoCode() == initialPrimaryUserModel.countryIsoCode }
        val selectedCountryIndex = countries.indexOf(selectedCountry)

        binding.primaryUserFragmentAddressCountry.apply {
            adapter = countrySpinnerAdapter
            setSelection(selectedCountryIndex)
            // A selection writes only the ISO code into the working copy and then re-checks the
            // form. The label shown in the spinner is not stored.
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The cast throws if the adapter ever holds an item that is not a
                    // CountryModel.
                    val country = parent?.getItemAtPosition(position) as CountryModel
                    primaryUserModel.countryIsoCode = country.getIsoCode()
                    checkIsFormValid()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    //do nothing
                }

            }
        }
    }

    /**
     * Turns the country list into labelled spinner entries. For example, "FR" becomes Locale("",
     * "FR").displayCountry, which is "France" under an English default locale. "XX" takes the
     * localized "other" string instead.
     */
    private fun mapCountries(availableCountries: List<Country>): List<CountryModel> {
        var list: List<Country> = availableCountries
        // With an empty list, the spinner still offers the working copy's current country plus the
        // "XX" entry.
        if (availableCountries.isEmpty()) {
            list = listOf(
                Country(primaryUserModel.countryIsoCode),
                Country("XX")
            )
        }
        // sortedBy { it } relies on CountryModel's own ordering.
        return list.map { country ->
            val label =
                if (country.isoCode == "XX") {
                    getString(R.string.user_edit_country_other)
                } else {
                    Locale("", country.isoCode).displayCountry
                }
            CountryModel(country.isoCode, label)
        }.sortedBy { it }
    }

    /**
     * Shows the video code field only for vendors that VendorHelper says have a video code. A null
     * system entity leaves the visibility unchanged.
     */
    private fun initVideoCodeDisplay() {
        userViewModel.getSystemById(systemId).observe(viewLifecycleOwner) { systemEntity ->
            systemEntity?.let {
                val hasVideoCode = VendorHelper.hasVideoCode(it.vendor)
                if (hasVideoCode) {
                    binding.primaryUserFragmentVideoCode.show()
                } else {
                    binding.primaryUserFragmentVideoCode.gone()
                }
            }
        }
    }

    /**
     * Every tap starts a new update call and registers a new observer for its result.
     */
    private fun saveUser() {
        Log.d(TAG, "saveUser")
        userViewModel.updateOwnerUser(systemId, primaryUserModel)
            .observe(viewLifecycleOwner) { result ->
                updateUserObserver(result)
            }
    }

    /**
     * Loading locks the whole form. Success pops the back stack and leaves the screen. Error
     * unlocks the form and shows an informative dialog.
     */
    fun updateUserObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
                disableScreen()
            }

            is PostDataResult.Success -> {
                hideLoading()
                enableScreen()
                finishFragment()
            }

            is PostDataResult.Error -> {
                hideLoading()
                enableScreen()
                // The message is chosen in this order: the ApiException's own localized message,
                // then a wrong-size message for the "zone.code.wrong.size" error key, then the
                // generic update error. Any other exception type gets the generic text.
                var messageToDisplay = getString(R.string.user_edit_error_update)
                result.exception.let {
                    if (it is ApiException) {
                        // display error message depending on exception
                        if (it.getErrorMessage(requireContext()) != null) {
                            messageToDisplay = it.getErrorMessage(requireContext())!!
                        } else if (it.errorMessage == "zone.code.wrong.size") {
                            // The expected length is inserted into the message. For example, with
                            // codeSize 6 the text states that the code must have 6 digits.
                            messageToDisplay = String.format(
                                getString(R.string.user_edit_error_code_wrong_size),
                                codeSize
                            )
                        }
                    }
                }
                GenericDialogFragment.createInformativeDialog(messageToDisplay)
                    .show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * Stores the code length and shows the code rules that UserHelper builds for that length.
     */
    fun getCodeSizeObserver(result: Int) {
        // A length of 0 shows an error dialog whose confirmation leaves the screen. The code below
        // still runs and sets codeSize to 0.
        if (result == 0) {
            Log.e(TAG, "getCodeSizeObserver: can't edit user, code size is 0")
            val messageToDisplay = getString(R.string.generic_error_message)
            showErrorDialog(messageToDisplay)
        }
        codeSize = result
        binding.primaryUserFragmentMasterCodeRulesList.text =
            UserHelper.getCodeRules(requireContext(), codeSize)
    }

    /**
     * Handles the loaded master and video codes. On error it shows a dialog that leaves the screen
     * when confirmed.
     */
    fun getUserCodesObserver(result: PostDataResult<GetUserCodesApiModel>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
            }

            is PostDataResult.Success -> {
                hideLoading()
                // The baseline must be updated before the fields are filled. Setting the master
                // code text fires its watcher, which checks against
                // initialPrimaryUserModel.masterCode and then copies the same value into the
                // working copy, so the form still counts as unchanged.
                updateInitialPrimaryUserModel(result.data)
                binding.primaryUserFragmentMasterCode.setText(result.data.code)
                // A null video code leaves the field's current text as it is.
                result.data.videoCode?.let {
                    binding.primaryUserFragmentVideoCode.setText(it)
                }
            }

            is PostDataResult.Error -> {
                hideLoading()
                val messageToDisplay = getString(R.string.generic_error_message)
                showErrorDialog(messageToDisplay)
            }
        }
    }

    /**
     * Merges the loaded codes into the baseline. The reassignment then rebuilds the working copy,
     * which also replaces any edits typed before the codes arrived.
     */
    private fun updateInitialPrimaryUserModel(apiModel: GetUserCodesApiModel) {
        initialPrimaryUserModel.masterCode = apiModel.code
        initialPrimaryUserModel.videoCode = apiModel.videoCode

        // force setter call
        initialPrimaryUserModel = initialPrimaryUserModel
    }

    /**
     * The dialog is shown on the parent fragment manager. Confirming it pops the activity's back
     * stack, which closes this screen.
     */
    private fun showErrorDialog(messageToDisplay: String) {
        GenericDialogFragment
            .createInformativeDialog(messageToDisplay).also { fragment ->
                fragment.setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }
                })
            }
            .show(parentFragmentManager, TAG)
    }

    /**
     * With unsaved changes, an OK/Cancel dialog asks before leaving. Only OK pops the back stack;
     * Cancel keeps the form as it is. With no changes, the screen closes at once.
     */
    override fun onBackPressed() {
        if (isFormUpdated()) {
            val messageToDisplay = getString(R.string.user_edit_warning_lost_updates_message)

            GenericDialogFragment.createOkCancelDialog(messageToDisplay).also { fragment ->
                fragment.setListener(object : GenericDialogFragment.Listener {
                    override fun onValidate() {
                        requireActivity().supportFragmentManager.popBackStackImmediate()
                    }
                })
            }.show(childFragmentManager, "SECONDARY_USER_FRAGMENT_TAG")
        } else {
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Adds one watcher per text field. Each watcher sets or clears the field's error, copies the
     * text into the matching primaryUserModel property, and re-checks the form. The email field
     * gets no watcher, so edits to it never reach the working copy or enable Save.
     */
    private fun initFormBehavior() {
        binding.primaryUserFragmentLastname.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // The check reads the layout's current value, while the model below stores the
                    // text passed to the watcher. A null text is stored as an empty string.
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        this@apply.error = null
                    }
                    primaryUserModel.lastName = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }

        binding.primaryUserFragmentFirstname.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        this@apply.error = null
                    }
                    primaryUserModel.firstName = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
        binding.primaryUserFragmentAddressStreet.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                // Street is optional, so its watcher never sets an error.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    primaryUserModel.street = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
        binding.primaryUserFragmentAddressZipCode.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        this@apply.error = null
                    }
                    primaryUserModel.zipCode = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
        binding.primaryUserFragmentAddressCity.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        this@apply.error = null
                    }
                    primaryUserModel.city = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
        binding.primaryUserFragmentPhone.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                // The field error only flags a blank phone. isFormValid, by contrast, accepts an
                // empty phone and rejects a non-empty number only when it is not a global phone
                // number.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        this@apply.error = null
                    }
                    primaryUserModel.phone = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
        binding.primaryUserFragmentMasterCode.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        // A non-blank code is checked against the baseline code and the current
                        // codeSize. The result can change once the code length arrives.
                        if (!isCodeValid(this@apply.value, initialPrimaryUserModel.masterCode)) {
                            this@apply.error = getString(R.string.user_edit_code_invalid)
                        } else {
                            this@apply.error = null
                        }
                    }
                    primaryUserModel.masterCode = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
        binding.primaryUserFragmentVideoCode.apply {
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // ignored
                }

                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (this@apply.value.isBlank()) {
                        this@apply.error = getString(R.string.user_edit_required_field)
                    } else {
                        // Validated like the master code, but against the baseline video code,
                        // which may be null.
                        if (!isVideoCodeValid(this@apply.value, initialPrimaryUserModel.videoCode)) {
                            this@apply.error = getString(R.string.user_edit_code_invalid)
                        } else {
                            this@apply.error = null
                        }
                    }
                    primaryUserModel.videoCode = text?.toString() ?: ""
                    checkIsFormValid()
                }

                override fun afterTextChanged(p0: Editable?) {
                    // ignored
                }
            })
        }
    }

    /**
     * Single place that sets Save's enabled state from validity and change detection. It is called
     * after every field or country change.
     */
    fun checkIsFormValid() {
        Log.d(TAG, "checkIsFormValid: isFormUpdated=${isFormUpdated()}")
        binding.primaryUserFragmentBtnSave.isEnabled = isFormValid() && isFormUpdated()
    }

    /**
     * Street and email are not required. Country must be non-blank. Both codes go through
     * UserHelper with the loaded code length.
     */
    private fun isFormValid(): Boolean {
        return (!primaryUserModel.lastName.isBlank()
                && !primaryUserModel.firstName.isBlank()
                && !primaryUserModel.zipCode.isBlank()
                && !primaryUserModel.city.isBlank()
                && !primaryUserModel.countryIsoCode.isBlank()
                && isPhoneValid(primaryUserModel.phone)
                && isCodeValid(primaryUserModel.masterCode, initialPrimaryUserModel.masterCode)
                && isVideoCodeValid(primaryUserModel.videoCode, initialPrimaryUserModel.videoCode))
    }

    private fun isPhoneValid(phoneNumber: String): Boolean {
        // An empty phone is accepted. Otherwise the number must pass
        // PhoneNumberUtils.isGlobalPhoneNumber, which checks for a dialable global format such as
        // "+33612345678".
        return phoneNumber.isEmpty() || PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)
    }

    /**
     * Delegates to UserHelper with codeSize. Before getCodeSizeObserver runs, codeSize is 0.
     */
    fun isCodeValid(code: String, initialCode: String): Boolean {
        return UserHelper.isCodeValidOrEmpty(code, initialCode, codeSize)
    }

    /**
     * Same rule as isCodeValid, but with nullable values because the video code is absent on
     * systems without one.
     */
    fun isVideoCodeValid(code: String?, initialCode: String?): Boolean {
        return UserHelper.isCodeValidOrEmpty(code, initialCode, codeSize)
    }

    /**
     * Any difference between the working copy and the baseline counts as an update, including a
     * difference that came from the spinner.
     */
    private fun isFormUpdated(): Boolean {
        return primaryUserModel != initialPrimaryUserModel
    }

    private fun showLoading() {
        binding.primaryUserFragmentProgress.apply {
            show()
        }
    }

    private fun hideLoading() {
        binding.primaryUserFragmentProgress.apply {
            gone()
        }
    }

    /**
     * Locks every input and both buttons while the save is in progress.
     */
    private fun disableScreen() {
        binding.apply {
            primaryUserFragmentLastname.isEnabled = false
            primaryUserFragmentFirstname.isEnabled = false
            primaryUserFragmentEmail.isEnabled = false
            primaryUserFragmentAddressStreet.isEnabled = false
            primaryUserFragmentAddressCity.isEnabled = false
            primaryUserFragmentAddressZipCode.isEnabled = false
            primaryUserFragmentAddressCity.isEnabled = false
            primaryUserFragmentAddressCountry.isEnabled = false
            primaryUserFragmentPhone.isEnabled = false
            primaryUserFragmentMasterCode.isEnabled = false
            primaryUserFragmentVideoCode.isEnabled = false
            primaryUserFragmentBtnSave.isEnabled = false
            primaryUserFragmentBtnCancel.isEnabled = false
        }
    }

    private fun enableScreen() {
        binding.apply {
            primaryUserFragmentLastname.isEnabled = true
            primaryUserFragmentFirstname.isEnabled = true
            primaryUserFragmentEmail.isEnabled = true
            primaryUserFragmentAddressStreet.isEnabled = true
            primaryUserFragmentAddressCity.isEnabled = true
            primaryUserFragmentAddressZipCode.isEnabled = true
            primaryUserFragmentAddressCity.isEnabled = true
            primaryUserFragmentAddressCountry.isEnabled = true
            primaryUserFragmentPhone.isEnabled = true
            primaryUserFragmentMasterCode.isEnabled = true
            primaryUserFragmentVideoCode.isEnabled = true
            // Save is not simply re-enabled. It gets the same valid-and-changed rule as
            // checkIsFormValid, so a failed save leaves it enabled only when changes still exist.
            primaryUserFragmentBtnSave.isEnabled = isFormValid() && isFormUpdated()
            primaryUserFragmentBtnCancel.isEnabled = true
        }
    }

    private fun finishFragment() {
        // Pops the activity's fragment back stack rather than this fragment's own stack.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Disables the button and schedules its re-enable after 2000 ms, so repeated taps cannot
     * launch the password flow again during that time. onPause cancels the delay, and onResume
     * re-enables the button if it is still disabled.
     */
    private fun goToChangePassword() {
        binding.userListFragmentChangePassword.apply {
            isEnabled = false
        }
        enableChangePasswordHandler.postDelayed(enableChangePasswordRunnable, 2000)
        UserHelper.goToChangePassword(
            context = requireContext(),
            changePasswordServiceConfiguration = userViewModel.getChangePasswordServiceConfiguration(),
            javaClass = TokenReceiverActivity::class.java,
        )
    }

    companion object {
        private const val TAG = "PrimaryUserFragment"
        /**
         * Builds the fragment with the system id and user under the same keys that onViewCreated
         * reads back.
         */
        fun create(systemId: Int, user: PrimaryUserModel): PrimaryUserFragment {
            return PrimaryUserFragment().apply {
                arguments = Bundle().apply {
                    putInt("SYSTEM_ID_EXTRA_KEY", systemId)
                    putParcelable("USER_EXTRA_KEY", user)
                }
            }
        }
    }
}
