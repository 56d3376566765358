/*
 * Lets the user view and edit one user's personal data: it loads the user by id from the shared
 * UserViewModel, fills the form, and tracks edits in a working copy that is compared against a
 * baseline. Text watchers and the country spinner write into the working copy and re-run
 * checkIsFormValid, which enables Save only when the form is both valid and different from the
 * baseline. Saving sends the working copy to the view model; on success the copy becomes the new
 * baseline and is pushed back with updateUser. Address, country and phone fields are shown only
 * when the role argument is 1 and the loaded user is a PrimaryUserModel. Back and Cancel ask for
 * confirmation while unsaved changes exist.
 */
package com.britero.protectiondirecte.ui.systemhome.user

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentUserPersonalDataBinding
import com.britero.protectiondirecte.domain.configuration.Country
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.infrastructure.exception.ApiException
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FragmentOnBackPressedListener
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.setText
import com.britero.protectiondirecte.utils.extension.show
import com.britero.protectiondirecte.utils.extension.value
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

class UserPersonalDataFragment : Fragment(), FragmentOnBackPressedListener {

    companion object {
        /**
         * Used as the tag when the error and confirmation dialogs are shown on the child fragment
         * manager.
         */
        private val TAG = UserPersonalDataFragment::class.java.simpleName
        /**
         * Factory that stores the role id and user id in the arguments Bundle, where onViewCreated
         * reads them back under the same two keys.
         */
        fun create(userRoleId: Int, userId: String): UserPersonalDataFragment {
            val fragment = UserPersonalDataFragment()
            val args = Bundle()
            args.putInt("USER_ROLE_EXTRA_KEY", userRoleId)
            args.putString("USER_ID_EXTRA_KEY", userId)
            fragment.arguments = args
            return fragment
        }
    }

    private val userViewModel by sharedViewModel<UserViewModel>()
    private lateinit var binding: FragmentUserPersonalDataBinding
    private var userId = ""
    /**
     * Role taken from the arguments; 1 turns on the address rules in isAddressValid and the
     * address fields in getUserObserver.
     */
    private var userRoleId = 0
    /**
     * Kind of the loaded user, set by getUserObserver: 1 for a PrimaryUserModel, 0 for a
     * SecondaryUserModel.
     */
    private var selectedUserRoleId = 0
    /**
     * Baseline for change detection; isFormUpdated compares each edited field against it.
     */
    private var initialUser: AbstractUserModel = PrimaryUserModel()
        set(value) {
            field = value
            // Every assignment of the baseline resets the working copy to field.copy(). Edits
            // written to user only differ from the baseline if copy() returns a separate object.
            user = field.copy()
        }
    /**
     * Working copy that the watchers and the spinner listener write into and that
     * updatePersonalData sends.
     */
    private var user: AbstractUserModel = PrimaryUserModel()
    /**
     * The user comes again after each save: the watchers and the countries observer are attached
     * once per view.
     */
    private var isFormBehaviorSet = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserPersonalDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.personalDataFragmentToolbar) {
            setHomeNavigation(requireActivity())
        }

        userRoleId = requireArguments().getInt("USER_ROLE_EXTRA_KEY")
        userId = requireArguments().getString("USER_ID_EXTRA_KEY").orEmpty()
        // A recreated view has new bindings with no watchers on them, so the flag is cleared
        // before the user is observed again.
        isFormBehaviorSet = false
        userViewModel.getUserById(userId).observe(viewLifecycleOwner, this::getUserObserver)
        with(binding) {
            // Save starts disabled; checkIsFormValid decides its state once the user has arrived.
            personalDataFragmentBtnSave.isEnabled = false
            personalDataFragmentBtnSave.setOnClickListener { updatePersonalData() }
            personalDataFragmentBtnCancel.setOnClickListener { onBackPressed() }
        }
    }

    private fun getUserObserver(user: AbstractUserModel?) {
        if (user != null) {
            when (user) {
                is PrimaryUserModel -> {
                    selectedUserRoleId = 1
                    // Setting the baseline here also replaces the working copy through the setter,
                    // so any unsaved edits are discarded when a new user value arrives.
                    initialUser = user
                }
                is SecondaryUserModel -> {
                    selectedUserRoleId = 0
                    initialUser = user
                }
            }
            with(binding) {
                // Reads the working copy, which the setter has just refreshed from the new
                // baseline.
                personalDataFragmentToolbar.title = this@UserPersonalDataFragment.user.userName
                // On the first fill the fields are set before any watcher exists, so filling them
                // does not run the watchers.
                initFormInput()
                val isFirstFill = !isFormBehaviorSet
                // Watchers and the countries observer are attached only on the first value; later
                // values reuse them so they are not stacked.
                if (isFirstFill) initFormBehavior()
                isFormBehaviorSet = true
                // Right after a fill the working copy matches the baseline, so isFormUpdated is
                // false and Save stays disabled.
                checkIsFormValid()
                if (userRoleId == 1) {
                    // A secondary user's names are read-only for role 1, and both buttons are
                    // hidden, so nothing can be saved from this screen.
                    if (selectedUserRoleId == 0) {
                        personalDataFragmentFirstname.isEnabled = false
                        personalDataFragmentLastname.isEnabled = false
                        personalDataFragmentBtnCancel.gone()
                        personalDataFragmentBtnSave.gone()
                    } else {
                        // Countries are observed once per view for the same reason the watchers
                        // are attached once.
                        if (isFirstFill) this@UserPersonalDataFragment.userViewModel.getAvailableCountries().observe(viewLifecycleOwner, this@UserPersonalDataFragment::getCountriesObserver)
                        with(binding) {
                            personalDataFragmentAddressStreet.show()
                            personalDataFragmentAddressZipCode.show()
                            personalDataFragmentAddressCity.show()
                            personalDataFragmentAddressCountry.show()
                            personalDataFragmentPhone.show()
                        }
                    }
                }
            }
        }
    }

    private fun initFormInput() {
        with(binding) {
            personalDataFragmentLastname.setText(user.lastName)
            personalDataFragmentFirstname.setText(user.firstName)
            personalDataFragmentAddressStreet.setText(user.street)
            personalDataFragmentAddressZipCode.setText(user.zipCode)
            personalDataFragmentAddressCity.setText(user.city)
            personalDataFragmentPhone.setText(user.phone)
        }
    }

    private fun getCountriesObserver(availableCountries: List<Country>) {
        val countries = mapCountries(availableCountries)
        val adapter = SpinnerCountryAdapter(requireContext(), countries)
        // singleOrNull yields null when no country matches the baseline's code or when more than
        // one does; indexOf(null) then returns -1.
        val selectedCountry = countries.singleOrNull { it.getIsoCode() == initialUser.countryIsoCode }
        val index = countries.indexOf(selectedCountry)

        with(binding) {
            personalDataFragmentAddressCountry.adapter = adapter
            personalDataFragmentAddressCountry.setSelection(index)
            personalDataFragmentAddressCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                ) {
                    // The selected entry's ISO code is written into the working copy, so picking a
                    // different country alone is enough to count as an update.
                    user.countryIsoCode = (parent?.getItemAtPosition(position) as CountryModel).getIsoCode()
                    checkIsFormValid()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun mapCountries(availableCountries: List<Country>): List<CountryModel> {
        // When the country list is empty, a fallback list is built from the user's current code
        // plus the "XX" entry, so the user's country can still be selected.
        return availableCountries
                .ifEmpty {
                    listOf(
                        Country(user.countryIsoCode),
                        Country("XX")
                    )
                }
                .map {
                    // "XX" gets a localized label from resources; any other code is named by
                    // Locale.displayCountry in the default locale. For example, "FR" shows as
                    // "France" under an English default locale.
                    CountryModel(
                        it.isoCode,
                        if (it.isoCode == "XX") getString(R.string.user_edit_country_other) else
                            Locale("", it.isoCode).displayCountry
                    )
                }
                .sortedBy { it }
    }

    private fun checkIsFormValid() {
        // Both conditions are required. For example, a valid but untouched form, or a changed form
        // with a blank last name, leaves Save disabled.
        binding.personalDataFragmentBtnSave.isEnabled = isFormValid() && isFormUpdated()
    }

    private fun isFormUpdated() : Boolean {
        // Seven fields are compared. The same check decides in onBackPressed whether to warn about
        // losing changes.
        return user.lastName != initialUser.lastName ||
                user.firstName != initialUser.firstName ||
                user.street != initialUser.street ||
                user.zipCode != initialUser.zipCode ||
                user.city != initialUser.city ||
                user.countryIsoCode != initialUser.countryIsoCode ||
                user.phone != initialUser.phone
    }

    private fun isFormValid() : Boolean {
        // Last name and first name must be non-blank, the address must pass the role rules, and
        // the phone must pass isPhoneValid.
        return user.lastName.isNotBlank() && user.firstName.isNotBlank() && isAddressValid() && isPhoneValid(user.phone)
    }

    private fun isPhoneValid(phoneNumber: String) =
        phoneNumber.isEmpty() || PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)

    private fun isAddressValid(): Boolean {
        // Zip code, city and country are required only for role 1; the street is never required.
        // For any other role the address check passes.
        if (userRoleId == 1) {
            return user.zipCode.isNotBlank() && user.city.isNotBlank() && user.countryIsoCode.isNotBlank()
        }
        return true
    }

    /**
     * Attaches one watcher per field. Each watcher copies the new text into the matching field of
     * the working copy and then re-evaluates Save.
     */
    private fun initFormBehavior() {
        with(binding) {
            with(personalDataFragmentLastname) {
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // The required-field error comes from the layout's value extension, while
                        // the stored text comes from s.
                        if (value.isBlank())
                            error = getString(R.string.user_edit_required_field)
                        else
                            error = null
                        user.lastName = s?.toString().orEmpty()
                        checkIsFormValid()
                    }
                })
            }

            with(personalDataFragmentFirstname) {
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        if (value.isBlank())
                            error = getString(R.string.user_edit_required_field)
                        else
                            error = null
                        user.firstName = s?.toString().orEmpty()
                        checkIsFormValid()
                    }
                })
            }

            // The street has no error display because isAddressValid never requires it.
            personalDataFragmentAddressStreet.editText?.addTextChangedListener(object :
                                                                                       TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                ) {
                    user.street = s?.toString().orEmpty()
                    checkIsFormValid()
                }
            })

            with(personalDataFragmentAddressZipCode) {
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        if (value.isBlank())
                            error = getString(R.string.user_edit_required_field)
                        else
                            error = null
                        user.zipCode = s?.toString().orEmpty()
                        checkIsFormValid()
                    }
                })
            }

            with(personalDataFragmentAddressCity) {
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        if (value.isBlank())
                            error = getString(R.string.user_edit_required_field)
                        else
                            error = null
                        user.city = s?.toString().orEmpty()
                        checkIsFormValid()
                    }
                })
            }

            with(binding.personalDataFragmentPhone) {
                editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}

                    override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The phone error follows isPhoneValid, so an empty phone clears the
                        // error.
                        if (!isPhoneValid(value))
                            error = getString(R.string.user_edit_required_field)
                        else
                            error = null
                        user.phone = s?.toString().orEmpty()
                        checkIsFormValid()
                    }
                })
            }
        }
    }

    private fun updatePersonalData() {
        AnalyticsUtils.logEventClick(AnalyticsEventName.USER_ACCESS_RIGHTS_CLIC_SAVE)
        // Sends the working copy. Each click observes the LiveData returned by this call, and the
        // result drives updatePersonalDataObserver.
        userViewModel.updateUserPersonalData(user).observe(viewLifecycleOwner, this@UserPersonalDataFragment::updatePersonalDataObserver)
    }

    private fun updatePersonalDataObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
                // While the request runs, every view is disabled, including both buttons, so no
                // edits or repeat saves can happen.
                enableAllView(false)
            }
            is PostDataResult.Success -> {
                // The saved copy becomes the new baseline; the setter then resets the working copy
                // from it.
                initialUser = user.copy()
                // Hands the saved user back to the view model, which is how the user can arrive
                // again at getUserObserver.
                userViewModel.updateUser(initialUser)
                hideLoading()
                enableAllView(true)
                // enableAllView(true) has just forced Save on, so validity is recomputed. With the
                // working copy equal to the new baseline, Save turns off again.
                checkIsFormValid()
            }
            is PostDataResult.Error -> {
                hideLoading()
                enableAllView(true)
                // The ApiException's own message is used when it yields one for this context;
                // otherwise a generic update-failed text is shown.
                val errorMessage = if (result.exception is ApiException && result.exception.getErrorMessage(requireContext()) != null) result.exception.getErrorMessage(requireContext())!! else getString(R.string.user_edit_error_update)
                val dialog = GenericDialogFragment.createInformativeDialog(errorMessage)
                dialog.show(childFragmentManager, TAG)
            }
        }
    }

    private fun enableAllView(isEnabled: Boolean) {
        with(binding) {
            // allViews walks the container and all of its descendants. The two buttons are also
            // set directly below.
            personalDataFragmentView.allViews.forEach { it.isEnabled = isEnabled }
            personalDataFragmentBtnSave.isEnabled = isEnabled
            personalDataFragmentBtnCancel.isEnabled = isEnabled
        }
    }

    private fun showLoading() {
        binding.personalDataFragmentProgress.show()
    }

    private fun hideLoading() {
        binding.personalDataFragmentProgress.gone()
    }

    override fun onBackPressed() {
        // Unsaved changes require confirmation: only the dialog's validate callback pops the back
        // stack. Cancelling the dialog leaves the screen as it is.
        if (isFormUpdated()) {
            val dialog = GenericDialogFragment.createOkCancelDialog(getString(R.string.user_edit_warning_lost_updates_message))
            dialog.setListener(object : GenericDialogFragment.Listener {
                override fun onValidate() {
                    // The pop is immediate on the activity's fragment manager, so this fragment is
                    // removed synchronously.
                    requireActivity().supportFragmentManager.popBackStackImmediate()
                }
            })
            dialog.show(childFragmentManager, TAG)
        } else {
            requireActivity().supportFragmentManager.popBackStackImmediate()
        }
    }
}
