/*
 * Shows one system's favorites in a two-column grid, lets the user run one, and passes navigation
 * and success results to the parent fragment. Two LiveData sources drive what is visible: a
 * readiness flag from the activity-scoped view model and the favorites list from the fragment's
 * own view model. Each update stores its value and then calls displayScreen, which picks the
 * loading, empty or list state. Running a favorite first looks up its scenario: alert launchers
 * need a confirmation dialog, while others run at once. Both paths feed one result observer, which
 * toggles loading and either reports success or shows an error dialog.
 */
package com.britero.protectiondirecte.ui.systemhome.favorite

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentFavoriteBinding
import com.britero.protectiondirecte.domain.Favorite
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.FavoriteExecuteResultModel
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.ui.systemhome.scenario.AlertScenarioExecutionConfirmationDialog
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsParameterKey
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.hide
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.getViewModel

class FavoriteFragment : Fragment(), FavoriteAdapter.FavoriteAdapterListener {
    /**
     * Scoped to the activity, so the readiness flag is shared with other fragments of the same
     * activity rather than owned by this one.
     */
    private val systemHomeViewModel: SystemHomeViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )
    private lateinit var favoriteViewModel: FavoriteViewModel
    private val scopeProvider: ScopeProvider by inject()
    private lateinit var binding: FragmentFavoriteBinding
    /**
     * Stays 0 if the fragment has no arguments. Otherwise it is read from the key written by
     * create.
     */
    private var systemId: Int = 0
    /**
     * Starts false, so displayScreen shows loading even if the favorites list arrives before the
     * shared flag does.
     */
    private var isFavoritesReady: Boolean = false

    private var listener: FavoriteFragmentListener? = null

    private lateinit var favoriteAdapter: FavoriteAdapter

    companion object {

        private val TAG = FavoriteFragment::class.java.simpleName

        /**
         * Stores the id under "SYSTEM_ID_EXTRA_KEY". onViewCreated reads the same literal key
         * back, so the two strings must stay identical.
         */
        fun create(
            systemId: Int
        ): FavoriteFragment {
            val favoriteFragment: FavoriteFragment = FavoriteFragment()

            val arguments: Bundle = Bundle()
            arguments.putInt("SYSTEM_ID_EXTRA_KEY", systemId)

            favoriteFragment.arguments = arguments

            return favoriteFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The check is on parentFragment, not on the context named in the message. Hosting this
        // fragment directly in an activity throws here.
        if (parentFragment !is FavoriteFragmentListener) {
            throw Exception("context $context is not type ${FavoriteFragmentListener::class.java.name}")
        }

        listener = parentFragment as FavoriteFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before favoriteViewModel is observed a few lines below, because the lateinit
        // field is uninitialised until then.
        favoriteViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        arguments?.let {
            systemId = it.getInt("SYSTEM_ID_EXTRA_KEY")
        }

        // LiveData only delivers to an observer once its owner is started, so these callbacks fire
        // after favoriteAdapter is assigned below, even though they are registered first.
        systemHomeViewModel.getIsFavoritesReady().observe(viewLifecycleOwner, ::getIsFavoritesReadyObserver)
        favoriteViewModel.getFavoritesBySystemId(systemId).observe(viewLifecycleOwner, ::getFavoritesObserver)

        binding.favoriteFragmentBtnManage.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.SYSTEM_HOME_FAVS_CLIC_CONFIGURE)
            goToManageFavorite()
        }

        // Two columns. FavoriteGridItemDecoration adds the spacing between cells.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        favoriteAdapter = FavoriteAdapter(requireContext(), this)

        binding.favoriteFragmentList.layoutManager = layoutManager
        binding.favoriteFragmentList.adapter = favoriteAdapter
        binding.favoriteFragmentList.addItemDecoration(FavoriteGridItemDecoration())
    }

    private fun getIsFavoritesReadyObserver(isFavoritesReady: Boolean) {
        this.isFavoritesReady = isFavoritesReady
        displayScreen()
    }

    private fun getFavoritesObserver(favorites: List<Favorite>) {
        favoriteAdapter.setFavorites(favorites)
        displayScreen()
    }

    /**
     * Readiness takes priority: while the flag is false, loading shows whatever the list holds.
     * Once ready, an empty adapter shows the clickable "no favorite" view, and any other state
     * shows the grid.
     */
    private fun displayScreen() {
        if (!isFavoritesReady) {
            showLoading()
        } else if (favoriteAdapter.isFavoritesEmpty()) {
            hideLoading()
            binding.favoriteFragmentList.gone()
            binding.favoriteFragmentNoFavorite.show()
            binding.favoriteFragmentNoFavorite.setOnClickListener {
                goToManageFavorite()
            }
        } else {
            hideLoading()
            binding.favoriteFragmentNoFavorite.hide()
            binding.favoriteFragmentList.show()
        }
    }

    private fun goToManageFavorite() {
        listener?.navigateToManageFavorite()
    }

    override fun executeFavorite(favoriteId: Int) {
        // Each tap observes a fresh LiveData for the scenario. A null scenario falls to the else
        // branch and runs as an ordinary favorite tagged "other".
        favoriteViewModel.getScenarioFromFavorite(favoriteId).observe(viewLifecycleOwner) { scenario ->
            // Alert scenarios need a user confirmation before being executed
            if (scenario != null && scenario.isAlertLauncher()) {
                val alertScenarioExecutionConfirmationDialog =
                    AlertScenarioExecutionConfirmationDialog.create(scenario)
                alertScenarioExecutionConfirmationDialog.setListener(
                    object : AlertScenarioExecutionConfirmationDialog.AlertScenarioExecutionConfirmationListener {
                        // Logs the click with type "alertScenario" only after the user confirms,
                        // so a cancelled dialog records no execute event.
                        override fun confirmAlertScenarioExecution() {
                            AnalyticsUtils.logEventClick(
                                AnalyticsEventName.SYSTEM_HOME_FAVS_CLIC_EXECUTE,
                                mapOf(AnalyticsParameterKey.FAVORITE_TYPE to "alertScenario")
                            )
                            Log.d(TAG, "Alert Scenario execution confirmed")
                            // The scenario id only gates the call. What gets executed is
                            // identified by systemId and favoriteId, not by the scenario id.
                            scenario.id?.let {
                                favoriteViewModel.executeAlertScenarioFavorite(systemId, favoriteId)
                                    .observe(viewLifecycleOwner, ::executeFavoriteObserver)
                            }
                        }

                        override fun cancelAlertScenarioExecution() {
                            Log.d(TAG, "Alert Scenario execution cancelled")
                        }
                    })
                // Shown on childFragmentManager so that the dialog is tied to this fragment.
                alertScenarioExecutionConfirmationDialog.show(childFragmentManager, TAG)
            } else {
                AnalyticsUtils.logEventClick(
                    AnalyticsEventName.SYSTEM_HOME_FAVS_CLIC_EXECUTE,
                    mapOf(AnalyticsParameterKey.FAVORITE_TYPE to "other")
                )
                favoriteViewModel.executeFavorite(systemId, favoriteId).observe(viewLifecycleOwner, ::executeFavoriteObserver)
            }
        }
    }

    /**
     * Both execution paths land here. Loading locks the grid, Success unlocks it and forwards the
     * result data to the parent, and Error unlocks it and shows the execute-error informative
     * dialog.
     */
    private fun executeFavoriteObserver(postDataResult: PostDataResult<FavoriteExecuteResultModel>) {
        when (postDataResult) {
            is PostDataResult.Loading -> {
                showLoading()
            }

            is PostDataResult.Success -> {
                hideLoading()
                listener?.onExecuteFavoriteSucceed(postDataResult.data)
            }

            is PostDataResult.Error -> {
                hideLoading()
                GenericDialogFragment.createInformativeDialog(getString(R.string.system_home_favorite_execute_error))
                    .show(childFragmentManager, TAG)
            }
        }
    }

    /**
     * Disables the RecyclerView and each child attached at this moment. childCount only counts
     * attached views, so items bound later keep their own enabled state.
     */
    private fun showLoading() {
        binding.favoriteFragmentList.isEnabled = false

        for (i: Int in 0 until binding.favoriteFragmentList.childCount) {
            val child = binding.favoriteFragmentList.getChildAt(i)
            child.isEnabled = false
        }

        binding.favoriteFragmentProgress.show()
    }

    /**
     * Mirrors showLoading and re-enables the currently attached children. The progress view is
     * removed from layout with gone rather than only hidden.
     */
    private fun hideLoading() {
        binding.favoriteFragmentList.isEnabled = true

        for (i: Int in 0 until binding.favoriteFragmentList.childCount) {
            val child = binding.favoriteFragmentList.getChildAt(i)
            child.isEnabled = true
        }

        binding.favoriteFragmentProgress.gone()
    }

    /**
     * Implemented by the parent fragment (enforced in onAttach). It receives the manage-favorites
     * navigation and the successful execution result.
     */
    interface FavoriteFragmentListener {
        fun navigateToManageFavorite()
        fun onExecuteFavoriteSucceed(favoriteExecuteResult: FavoriteExecuteResultModel)
    }
}
