/*
 * Shows one system's favorites and lets the user remove, add or rename them. The system id comes
 * from the fragment arguments, and a view model is taken from an injected scope. Four observable
 * lists, one each for mine, alarms, automatisms and scenarios, each rebuild their own container of
 * rows. Every row is a ManageFavoriteView that gets this fragment as its listener. Its callbacks
 * call the view model, and the returned result is observed by a handler that toggles a progress
 * indicator and shows an error dialog on failure.
 */
package com.britero.protectiondirecte.ui.systemhome.managefavorite

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentManageFavoritesBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.ErrorHelper
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

/**
 * Implements the row listener, so every ManageFavoriteView built by the observers below reports
 * remove, add and rename actions back here.
 */
class ManageFavoritesFragment : Fragment(), ManageFavoriteView.ManageFavoriteViewListener {
    companion object {
        private const val TAG = "ManageFavoritesFragment"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"

        /**
         * Build the fragment through this factory so the id goes into the arguments bundle. A
         * fragment created any other way keeps systemId at 0.
         */
        fun create(systemId: Int): ManageFavoritesFragment {
            val fragment = ManageFavoritesFragment()
            val bundle = Bundle().apply {
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private val scopeProvider: ScopeProvider by inject()
    private lateinit var binding: FragmentManageFavoritesBinding
    private lateinit var manageFavoriteViewModel: ManageFavoriteViewModel
    /**
     * Stays 0 when no arguments were supplied, and every view model call below then uses 0.
     */
    private var systemId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched in onViewCreated, after the binding exists. The row callbacks depend on this
        // lateinit being set, which holds because rows are only created by observers registered
        // after this line.
        manageFavoriteViewModel = scopeProvider.scope.getViewModel<ManageFavoriteViewModel>(
            owner = {ViewModelOwner.from(this)}
        )

        binding.manageFavoritesFragmentToolbar.setHomeNavigation(requireActivity())
        // A missing bundle leaves the default id. A bundle without the key also yields 0, because
        // getInt falls back to 0.
        val extras = arguments
        if (extras != null) {
            systemId = extras.getInt(SYSTEM_ID_EXTRA_KEY)
        }

        // All four streams are bound to viewLifecycleOwner, so their observers stop when the view
        // is destroyed. Without that they could touch a binding that no longer belongs to a live
        // view. Unlike the other three calls, the scenario call takes no Context.
        manageFavoriteViewModel.getMyFavorites(requireContext(), systemId).observe(viewLifecycleOwner, ::myFavoritesObserver)
        manageFavoriteViewModel.getAlarmFavoriteList(requireContext(), systemId).observe(viewLifecycleOwner, ::getAlarmsObserver)
        manageFavoriteViewModel.getAutomatismFavoriteList(requireContext(), systemId).observe(viewLifecycleOwner, ::getAutomatismObserver)
        manageFavoriteViewModel.getScenarioFavoriteList(systemId).observe(viewLifecycleOwner, ::getScenariosObserver)
    }

    /**
     * Clears the container before adding rows, so each emission replaces the list instead of
     * appending to it. An empty list leaves the section blank, and this section has no title to
     * hide.
     */
    fun myFavoritesObserver(myFavoriteAbstracts: List<AbstractManageFavoriteModel>) {
        binding.manageFavoritesFragmentMine.removeAllViews()
        myFavoriteAbstracts.forEach { abstract ->
            ManageFavoriteView(requireContext()).let {
                it.setFavorite(abstract, this)
                binding.manageFavoritesFragmentMine.addView(it)
            }
        }
    }

    /**
     * An empty list hides only the alarm title, using gone. A non-empty list also shows the shared
     * add-others header, and none of these observers ever hides that header again.
     */
    fun getAlarmsObserver(alarmFavorites: List<ManageAddFavoriteModel>) {
        binding.manageFavoritesFragmentAlarms.removeAllViews()
        if (alarmFavorites.isEmpty()) {
            binding.manageFavoritesFragmentAlarmTitle.gone()
        } else {
            binding.manageFavoritesFragmentAddOthers.show()
            binding.manageFavoritesFragmentAlarmTitle.show()
            alarmFavorites.forEach { abstract ->
                ManageFavoriteView(requireContext()).let {
                    it.setFavorite(abstract, this)
                    binding.manageFavoritesFragmentAlarms.addView(it)
                }
            }
        }
    }

    /**
     * Adds group headers and their favorites to the same flat container. For example, groupings
     * holding 3 and 1 favorites produce 2 headers plus 4 rows, 6 children in total, ordered
     * header, rows, header, row.
     */
    fun getAutomatismObserver(automatismFavorites: List<FavoriteGroupingModel>) {
        binding.manageFavoritesFragmentAutomatisms.removeAllViews()
        if (automatismFavorites.isEmpty()) {
            binding.manageFavoritesFragmentAutomatismTitle.gone()
        } else {
            binding.manageFavoritesFragmentAddOthers.show()
            binding.manageFavoritesFragmentAutomatismTitle.show()
            automatismFavorites.forEach { grouping ->
                ManageFavoriteGroupView(requireContext()).let {
                    it.setGrouping(grouping)
                    binding.manageFavoritesFragmentAutomatisms.addView(it)
                }
                grouping.favorites.forEach { abstract ->
                    ManageFavoriteView(requireContext()).let {
                        it.setFavorite(abstract, this)
                        binding.manageFavoritesFragmentAutomatisms.addView(it)
                    }
                }
            }
        }
    }

    /**
     * Same pattern as the alarm observer, applied to the scenario container and its title.
     */
    fun getScenariosObserver(scenarioFavorites: List<ManageAddFavoriteModel>) {
        binding.manageFavoritesFragmentScenarios.removeAllViews()
        if (scenarioFavorites.isEmpty()) {
            binding.manageFavoritesFragmentScenarioTitle.gone()
        } else {
            binding.manageFavoritesFragmentAddOthers.show()
            binding.manageFavoritesFragmentScenarioTitle.show()
            scenarioFavorites.forEach { abstract ->
                ManageFavoriteView(requireContext()).let {
                    it.setFavorite(abstract, this)
                    binding.manageFavoritesFragmentScenarios.addView(it)
                }
            }
        }
    }

    /**
     * A failed removal always shows a fixed message. It does not look at the exception.
     */
    fun removeFavoriteObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
            }
            is PostDataResult.Success -> {
                hideLoading()
            }
            is PostDataResult.Error -> {
                hideLoading()
                GenericDialogFragment.createInformativeDialog(getString(R.string.manage_favorite_remove_favorite_error_message))
                    .show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * On error, ErrorHelper is asked for a message from the exception first. The generic
     * add-failure string is used only when that returns null.
     */
    fun addFavoriteObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
            }
            is PostDataResult.Success -> {
                hideLoading()
            }
            is PostDataResult.Error -> {
                hideLoading()
                GenericDialogFragment.createInformativeDialog(
                    ErrorHelper.getErrorMessage(requireContext(), result.exception)
                        ?: getString(R.string.manage_favorite_add_favorite_error_message))
                    .show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * Same flow as adding, with the edit-failure string as the fallback message.
     */
    fun updateFavoriteObserver(result: PostDataResult<Unit>) {
        when (result) {
            is PostDataResult.Loading -> {
                showLoading()
            }
            is PostDataResult.Success -> {
                hideLoading()
            }
            is PostDataResult.Error -> {
                hideLoading()
                GenericDialogFragment.createInformativeDialog(
                    ErrorHelper.getErrorMessage(requireContext(), result.exception)
                        ?: getString(R.string.manage_favorite_edit_favorite_error_message))
                    .show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * allViews covers the alarm container itself and every view inside it, so only alarm rows are
     * disabled while a request runs. Rows in the other sections stay enabled.
     */
    private fun showLoading() {
        binding.manageFavoritesFragmentProgress.show()
        binding.manageFavoritesFragmentAlarms.allViews.forEach { it.isEnabled = false }
    }

    /**
     * Re-enables the same set of views on both success and error, so the alarm rows never stay
     * locked after a request finishes.
     */
    private fun hideLoading() {
        binding.manageFavoritesFragmentProgress.hide()
        binding.manageFavoritesFragmentAlarms.allViews.forEach { it.isEnabled = true }
    }

    /**
     * Every tap starts a new observation of a fresh result. The systemId stored from the arguments
     * is added to the ids the row supplies.
     */
    override fun removeFavorite(favoriteId: Int, topazeId: Int) {
        manageFavoriteViewModel.removeFavorite(systemId, favoriteId, topazeId).observe(viewLifecycleOwner, ::removeFavoriteObserver)
    }

    override fun addFavorite(model: ManageAddFavoriteModel) {
        Log.d(TAG, "addFavorite: $model")
        manageFavoriteViewModel.addFavorite(systemId, model).observe(viewLifecycleOwner, ::addFavoriteObserver)
    }

    /**
     * The existing model and the new title are passed together, so the view model gets both the
     * current favorite and the text to apply.
     */
    override fun updateFavoriteTitle(
        favoriteId: Int,
        topazeId: Int,
        favorite: ManageExistingFavoriteModel,
        favoriteTitle: String
    ) {
        Log.d(TAG, "updateFavorite: $favorite")
        manageFavoriteViewModel.updateFavoriteTitle(systemId, favoriteId, topazeId, favorite, favoriteTitle).observe(viewLifecycleOwner, ::updateFavoriteObserver)
    }
}
