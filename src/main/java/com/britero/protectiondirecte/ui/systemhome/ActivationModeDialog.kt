package com.britero.protectiondirecte.ui.systemhome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.DialogActivationModeBinding
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.domain.SystemCommand
import com.britero.protectiondirecte.domain.favorite.FavoriteType
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageAddFavoriteModel
import com.britero.protectiondirecte.ui.systemhome.managefavorite.ManageFavoriteViewModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.ColorHelper
import com.britero.protectiondirecte.utils.ErrorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.showCustomToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Bottom sheet that sends an activation command through a listener and lets the user star or
 * unstar each of the three activation modes as a favorite for one system.
 */
class ActivationModeDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogActivationModeBinding
    private val scopeProvider: ScopeProvider by inject()
    /**
     * Assigned in onViewCreated, so it must not be touched before then.
     */
    private lateinit var manageFavoriteViewModel: ManageFavoriteViewModel
    /**
     * When no listener is set, tapping a mode still dismisses the sheet but sends nothing.
     */
    private var listener: ActivationModeListener? = null
    private var hasUnauthorizedGroup: Boolean = false
    private var systemId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogActivationModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model comes from the Koin scope held by scopeProvider and is owned by this
        // dialog, so it lives as long as the fragment rather than its view.
        manageFavoriteViewModel = scopeProvider.scope.getViewModel(null, owner = {
            ViewModelOwner.from(this@ActivationModeDialog)
        })

        // requireArguments throws if the dialog was built without create, which is the only place
        // these arguments are written.
        requireArguments().apply {
            hasUnauthorizedGroup = getBoolean(HAS_AUTHORIZED_GROUP, false)
            systemId = getInt(SYSTEM_ID_EXTRA_KEY)
        }

        // Command buttons get click handlers only when the flag is false; otherwise they are
        // hidden along with their label and separator, and the favorite stars stay visible either
        // way.
        if (!hasUnauthorizedGroup) {
            binding.activationModeDialogBtnPartialOne.setOnClickListener {
                onSendCommand(SystemCommand.PARTIAL_1)
            }
            binding.activationModeDialogBtnPartialTwo.setOnClickListener {
                onSendCommand(SystemCommand.PARTIAL_2)
            }
            binding.activationModeDialogBtnPresence.setOnClickListener {
                onSendCommand(SystemCommand.PRESENCE)
            }
        }
        else {
            binding.activationModeDialogSeparator.gone()
            binding.activationModeDialogActivateLabel.gone()
            binding.activationModeDialogBtnPartialOne.gone()
            binding.activationModeDialogBtnPartialTwo.gone()
            binding.activationModeDialogBtnPresence.gone()
        }

        // Each emission redraws all three stars; observing on viewLifecycleOwner stops updates
        // once the view is destroyed.
        manageFavoriteViewModel.getSystemStateFavorite(systemId).observe(viewLifecycleOwner) {
            getSystemStateFavoriteObserver(it)
        }

        // Draws every star as not favorite with a working click handler before the observer
        // delivers its first list.
        displayFavorite()
    }

    fun getSystemStateFavoriteObserver(favorites: List<Favorite>) {
        displayFavorite(favorites)
    }

    /**
     * The default empty list makes all three modes render as not favorite.
     */
    private fun displayFavorite(favorites: List<Favorite> = emptyList()) {
        Log.d(TAG, "setFavoriteDisplay: favorites=$favorites")

        // singleOrNull gives null for zero or for more than one match, so a command stored twice
        // is shown as not favorite.
        val partial1 = favorites.singleOrNull { it.command == "partial1" }
        val partial2 = favorites.singleOrNull { it.command == "partial2" }
        val presence = favorites.singleOrNull { it.command == "presence" }

        if(partial1 != null) {
            showIsFavorite(binding.activationModeDialogFavoritePartialOne, partial1.id, partial1.topazeId, SystemCommand.PARTIAL_1 )
        } else {
            showIsNotFavorite(binding.activationModeDialogFavoritePartialOne, SystemCommand.PARTIAL_1)
        }

        if(partial2 != null) {
            showIsFavorite(binding.activationModeDialogFavoritePartialTwo, partial2.id, partial2.topazeId, SystemCommand.PARTIAL_2)
        } else {
            showIsNotFavorite(binding.activationModeDialogFavoritePartialTwo, SystemCommand.PARTIAL_2)
        }

        if(presence != null) {
            showIsFavorite(binding.activationModeDialogFavoritePresence, presence.id, presence.topazeId, SystemCommand.PRESENCE)
        } else {
            showIsNotFavorite(binding.activationModeDialogFavoritePresence, SystemCommand.PRESENCE)
        }
    }

    /**
     * Captures the favorite's id and topazeId in the click handler, so tapping a filled star
     * removes that exact favorite; each call replaces the star's previous handler.
     */
    private fun showIsFavorite(view: ImageView, favoriteId: Int, topazeId: Int, systemCommand: SystemCommand) {
        view.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_COMMANDS_PANEL_CLIC_ITEM, mapOf(
                AnalyticsParameterKey.TYPE to systemCommand.command)
            )
            removeFavorite(favoriteId, topazeId)
        }

        view.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_selected))
        view.imageTintList = ColorHelper.getSecondaryColorStateList(requireContext())
    }

    /**
     * Tapping an empty star adds a favorite keyed only by the command string, since no favorite id
     * exists yet.
     */
    private fun showIsNotFavorite(view: ImageView, systemCommand: SystemCommand) {
        view.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_COMMANDS_PANEL_CLIC_ITEM, mapOf(
                AnalyticsParameterKey.TYPE to systemCommand.command)
            )
            addFavorite(systemCommand)
        }

        view.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_star_border))

        view.imageTintList = ColorHelper.getIconUnSelectedColorStateList(requireContext())
    }

    fun setListener(activationModeListener: ActivationModeListener) {
        listener = activationModeListener
    }

    /**
     * The listener is called before dismiss, so it receives the command while the dialog is still
     * attached.
     */
    private fun onSendCommand(systemCommand: SystemCommand) {
        listener?.sendActivationCommand(systemCommand)
        dismiss()
    }

    /**
     * Only the favorite type and the command are filled in; every other field is passed as null or
     * an empty string.
     */
    private fun addFavorite(systemCommand: SystemCommand) {
        ManageAddFavoriteModel(
            null,
            null,
            FavoriteType.SYSTEM_STATE,
            null,
            null,
            systemCommand.command,
            ""
        ).let { manageAddFavoriteModel ->
            manageFavoriteViewModel.addFavorite(
                systemId = systemId,
                favorite = manageAddFavoriteModel
            ).observe(viewLifecycleOwner) {
                // Only Error results produce feedback here; any other result leaves the view as it
                // is, and the star is redrawn only through displayFavorite.
                if (it is PostDataResult.Error) {
                    // Uses the message derived from the exception when ErrorHelper finds one,
                    // otherwise the generic add-failure string.
                    val errorMessage = ErrorHelper.getErrorMessage(requireContext(), it.exception) ?: getString(R.string.manage_favorite_add_favorite_error_message)
                    Toast(requireContext()).showCustomToast(requireActivity(), errorMessage)
                }
            }
        }
    }

    /**
     * Each tap registers a new observer on the returned LiveData for the lifetime of the view.
     */
    private fun removeFavorite(favoriteId: Int, topazeId: Int) {
        manageFavoriteViewModel.removeFavorite(systemId, favoriteId, topazeId).observe(viewLifecycleOwner) {
            if (it is PostDataResult.Error) {
                // Unlike addFavorite, a failed removal always shows the fixed message and ignores
                // the exception.
                val errorMessage = getString(R.string.manage_favorite_remove_favorite_error_message)
                Toast(requireContext()).showCustomToast(requireActivity(), errorMessage)
            }
        }
    }

    /**
     * Implemented by the host, which must register itself through setListener to receive the
     * chosen mode.
     */
    interface ActivationModeListener {
        fun sendActivationCommand(systemCommand: SystemCommand)
    }

    companion object {
        private const val TAG = "ActivationModeDialog"
        /**
         * This key carries the value passed to create as hasUnauthorizedGroup.
         */
        private const val HAS_AUTHORIZED_GROUP = "HAS_AUTHORIZED_GROUP"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"

        /**
         * Builds the dialog with its arguments set, for example create(7, true) yields a sheet for
         * system 7 with the command buttons hidden.
         */
        fun create(systemId: Int, hasUnauthorizedGroup: Boolean): ActivationModeDialog {
            val fragment = ActivationModeDialog()

            val bundle = Bundle().apply {
                putBoolean(HAS_AUTHORIZED_GROUP, hasUnauthorizedGroup)
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            }

            // Fragment arguments are restored when Android recreates the fragment, so both values
            // survive recreation.
            fragment.arguments = bundle

            return fragment
        }
    }
}
