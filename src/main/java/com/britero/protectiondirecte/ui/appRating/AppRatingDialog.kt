/*
 * Shows a bottom sheet that asks for an app rating. The like button opens the store listing and
 * closes the sheet, while the review path swaps the rating layout for a text editor and posts the
 * message through AppRatingViewModel. All listeners are wired in onViewCreated after the view
 * model is obtained. The sheet observes the PostDataResult values of each send to toggle the
 * progress, the buttons and the thanks message.
 */
package com.britero.protectiondirecte.ui.appRating

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.britero.protectiondirecte.databinding.DialogAppRatingBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.utils.extension.addTextChangedListener
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class AppRatingDialog : BottomSheetDialogFragment() {

    private val scopeProvider: ScopeProvider by inject()
    private lateinit var appRatingViewModel: AppRatingViewModel

    lateinit var binding: DialogAppRatingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAppRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model comes from the injected Koin scope, with this fragment as its owner, so
        // the same instance is returned while the fragment's view model store lives.
        appRatingViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        // Runs each time the view is created, so recreating the sheet resets the stored rating
        // display time again.
        appRatingViewModel.resetRatingDisplayTime()

        binding.reviewNavigateBtn.setOnClickListener {
            binding.ratingLayout.gone()
            binding.reviewEditingLayout.show()
        }

        binding.reviewCancelBtn.setOnClickListener {
            binding.ratingLayout.show()
            binding.reviewEditingLayout.gone()
        }

        // The send button is enabled only while the field holds at least one character, and
        // clearing the text disables it again.
        binding.reviewEdittext.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            binding.reviewValidateBtn.isEnabled = !text.isNullOrEmpty()
        })

        binding.reviewValidateBtn.setOnClickListener {
            // Each tap starts a fresh request and attaches a new observer tied to the view
            // lifecycle.
            val action = appRatingViewModel.sendFeedback(binding.reviewEdittext.text.toString())
            action.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is PostDataResult.Loading -> {
                        binding.dialogSwitchSystemProgress.show()
                        binding.reviewValidateBtn.gone()
                        binding.reviewCancelBtn.gone()
                    }
                    is PostDataResult.Success -> {
                        binding.thanksMessage.show()
                        binding.reviewEditingLayout.gone()
                    }
                    is PostDataResult.Error -> {
                        // On failure the progress is hidden and both buttons return, keeping the
                        // typed text for another attempt.
                        binding.dialogSwitchSystemProgress.gone()
                        binding.reviewValidateBtn.show()
                        binding.reviewCancelBtn.show()
                    }
                }
            }
        }

        binding.likeBtn.setOnClickListener {
            val context = requireContext()
            appRating(context)
            dismiss()
        }
    }

    // go to play store
    private fun appRating(context: Context) {
        val uri: Uri = Uri.parse("market://details?id=${context.packageName}")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        // With no handler for the market scheme, startActivity would throw, so the tap then only
        // dismisses the sheet.
        if (myAppLinkToMarket.resolveActivity(context.packageManager) != null) {
            context.startActivity(myAppLinkToMarket)
        }
    }

    companion object {
        fun create(): AppRatingDialog {
            return AppRatingDialog()
        }
    }
}
