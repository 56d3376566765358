/*
 * Renders one row of a favorites management list, choosing one of three layouts from the subtype
 * of the model passed to setFavorite. Nothing is bound until setFavorite supplies a model and a
 * listener, and each call rebuilds the row from that model. Empty entries show a grey italic
 * label. Existing favorites show an editable title with remove, save and cancel controls. Add
 * entries show a star that either adds or removes the favorite. Each click is logged through
 * AnalyticsUtils and passed to the listener, which makes the actual change.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.ViewManageFavoriteBinding
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.ColorHelper
import com.britero.protectiondirecte.utils.extension.addTextChangedListener
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show

class ManageFavoriteView(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * Created in init with attachToParent set to true, so the inflated views become children of
     * this ConstraintLayout.
     */
    private var binding: ViewManageFavoriteBinding
    private var abstractManageFavorite: AbstractManageFavoriteModel? = null
    private var listener: ManageFavoriteViewListener? = null

    init {
        val view = LayoutInflater.from(context)
        binding = ViewManageFavoriteBinding.inflate(view, this, true)
    }

    fun setFavorite(
        abstractManageFavoriteModel: AbstractManageFavoriteModel,
        listener: ManageFavoriteViewListener
    ) {
        // Both fields are set before displayView runs. The click lambdas read the listener field
        // when they fire, so a later setFavorite call also redirects the callbacks already
        // installed.
        this.abstractManageFavorite = abstractManageFavoriteModel
        this.listener = listener
        displayView()
    }

    private fun displayView() {
        // A null model leaves the row unchanged. A model of any type other than the three handled
        // here also changes nothing.
        abstractManageFavorite?.let { favorite ->
            when (favorite) {
                is ManageEmptyFavoriteModel -> {
                    binding.manageFavoriteViewTextfieldlayout.gone()
                    binding.manageFavoriteViewIcStarAdd.gone()
                    binding.manageFavoriteViewIcStarMine.show()
                    binding.manageFavoriteViewLabel.setTextAppearance(R.style.TextGray50Small_Italic)
                    binding.manageFavoriteViewLabel.text = abstractManageFavorite?.label
                }

                is ManageExistingFavoriteModel -> {
                    binding.manageFavoriteViewLabel.gone()
                    // If the user's title is non-blank and differs from the label
                    // (case-sensitive), the title is edited and the label becomes helper text. For
                    // example, title "Home" with label "Main alarm" gives text "Home" and helper
                    // "Main alarm". A blank title, or "Main alarm" again, gives text "Main alarm"
                    // with an empty helper.
                    val (favoriteTitleText, helpMessage) =
                        if (favorite.favoriteTitle?.isNotBlank() == true && !favorite.favoriteTitle.equals(
                                abstractManageFavorite?.label,
                                false
                            )
                        ) {
                            Pair(favorite.favoriteTitle, abstractManageFavorite?.label)
                        } else {
                            Pair(abstractManageFavorite?.label, "")
                        }
                    binding.manageFavoriteViewTextfield.setText(favoriteTitleText)
                    binding.manageFavoriteViewTextfieldlayout.helperText = helpMessage
                    binding.manageFavoriteViewTextfieldlayout.setBoxStrokeColorStateList(
                        ContextCompat.getColorStateList(context, R.color.white)!!)
                    (abstractManageFavorite as ManageExistingFavoriteModel).iconResId?.let { iconResId ->
                        binding.manageFavoriteViewIcStarMine.setImageDrawable(
                            ContextCompat.getDrawable(context, iconResId)
                        )
                        // The star is shown only when the model carries an icon resource.
                        // Otherwise its visibility stays as the layout left it.
                        binding.manageFavoriteViewIcStarMine.show()
                    }

                    binding.manageFavoriteViewRemove.show()
                    // Removal is reported with both the favorite id and the topazeId. The row
                    // itself is not hidden here.
                    binding.manageFavoriteViewRemove.setOnClickListener {
                        AnalyticsUtils.logEventClick(AnalyticsEventName.FAVORITES_CONFIGURATION_CLIC_BIN_DELETE)
                        listener?.removeFavorite(
                            favorite.id,
                            favorite.topazeId
                        )
                    }
                    // Run once at bind time, while the field still holds favoriteTitleText, so
                    // save and cancel start hidden.
                    manageButtonsVisibility(favoriteTitleText)
                    binding.manageFavoriteViewSave.setOnClickListener {
                        AnalyticsUtils.logEventClick(AnalyticsEventName.FAVORITES_CONFIGURATION_CLIC_SAVE_TITLE)
                        // The typed title is trimmed before it reaches the listener.
                        val newTitleFavorite =
                            binding.manageFavoriteViewTextfield.text.toString().trim()
                        listener?.updateFavoriteTitle(
                            favorite.id,
                            favorite.topazeId,
                            favorite,
                            newTitleFavorite
                        )
                    }

                    // Restoring the original text fires the text watcher, which hides save and
                    // cancel again. The keyboard is then hidden and focus cleared, which ends the
                    // edit.
                    binding.manageFavoriteViewCancel.setOnClickListener {
                        binding.manageFavoriteViewTextfield.setText(favoriteTitleText)
                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(
                            binding.manageFavoriteViewTextfield.windowToken,
                            0
                        )
                        binding.manageFavoriteViewTextfield.clearFocus()
                    }

                    // The keyboard's Done action does the same as the save button. Returning true
                    // consumes it; any other action returns false and keeps its default handling.
                    binding.manageFavoriteViewTextfield.setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            AnalyticsUtils.logEventClick(AnalyticsEventName.FAVORITES_CONFIGURATION_CLIC_SAVE_TITLE)
                            val newTitleFavorite =
                                binding.manageFavoriteViewTextfield.text.toString().trim()
                            listener?.updateFavoriteTitle(
                                favorite.id,
                                favorite.topazeId,
                                favorite,
                                newTitleFavorite
                            )
                            true
                        } else {
                            false
                        }
                    }

                    // Runs after every edit, comparing the current text with the title captured at
                    // bind time.
                    binding.manageFavoriteViewTextfield.addTextChangedListener(onTextChanged = { _, _, _, _ ->
                        manageButtonsVisibility(
                            favoriteTitleText
                        )
                    })
                }

                is ManageAddFavoriteModel -> {
                    binding.manageFavoriteViewTextfieldlayout.gone()
                    binding.manageFavoriteViewIcStarMine.gone()
                    binding.manageFavoriteViewIcStarAdd.show()
                    // Only this branch forces the label to wrap its content.
                    val layoutParams = binding.manageFavoriteViewLabel.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.manageFavoriteViewLabel.layoutParams = layoutParams
                    binding.manageFavoriteViewLabel.text = abstractManageFavorite?.label

                    // Selected entries get the selected star in the secondary color, and tapping
                    // it removes the favorite. Unselected entries only change the tint, and
                    // tapping adds the whole model.
                    if (favorite.isSelected()) {
                        binding.manageFavoriteViewIcStarAdd.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_star_selected
                            )
                        )
                        binding.manageFavoriteViewIcStarAdd.imageTintList =
                            ColorHelper.getSecondaryColorStateList(context)
                        binding.manageFavoriteViewIcStarAdd.setOnClickListener {
                            listener?.removeFavorite(
                                favorite.id!!,
                                favorite.topazeId!!
                            )
                            AnalyticsUtils.logEventClick(AnalyticsEventName.FAVORITES_CONFIGURATION_CLIC_STAR_DELETE)
                        }
                    } else {
                        // No drawable is set here, so the star keeps whichever image it already
                        // shows.
                        binding.manageFavoriteViewIcStarAdd.imageTintList =
                            ColorHelper.getIconUnSelectedColorStateList(context)
                        binding.manageFavoriteViewIcStarAdd.setOnClickListener {
                            AnalyticsUtils.logEventClick(AnalyticsEventName.FAVORITES_CONFIGURATION_CLIC_STAR_ADD)
                            listener?.addFavorite(favorite)
                        }
                    }
                }
            }
        }
    }

    /**
     * The comparison uses the raw text, while saving trims it. Original "Home" edited to "Home "
     * therefore shows save and cancel, even though saving would send "Home". When the text
     * matches, the pencil end icon appears; otherwise the icon is removed.
     */
    private fun manageButtonsVisibility(initialFavoriteTitleText: String?) {
        if (initialFavoriteTitleText == binding.manageFavoriteViewTextfield.text.toString()) {
            binding.manageFavoriteViewSave.gone()
            binding.manageFavoriteViewCancel.gone()
            binding.manageFavoriteViewTextfieldlayout.setEndIconDrawable(R.drawable.ic_crayon)
        } else {
            binding.manageFavoriteViewSave.show()
            binding.manageFavoriteViewCancel.show()
            binding.manageFavoriteViewTextfieldlayout.setEndIconDrawable(null)
        }
    }

    /**
     * Implemented by the owner of the list. The view only reports user actions through it and
     * never updates models itself.
     */
    interface ManageFavoriteViewListener {
        /**
         * Receives the existing model together with the trimmed new title from either the save
         * button or the Done action.
         */
        fun updateFavoriteTitle(
            favoriteId: Int,
            topazeId: Int,
            favorite: ManageExistingFavoriteModel,
            favoriteTitle: String
        )

        /**
         * Called with the unselected add model when its star is tapped.
         */
        fun addFavorite(addFavorite: ManageAddFavoriteModel)
        /**
         * Called from the bin of an existing favorite and from the star of a selected add entry.
         */
        fun removeFavorite(favoriteId: Int, topazeId: Int)
    }

}
