/*
 * Shows a system's event logbook in a list. The system id arrives through the arguments bundle
 * written by create. onViewCreated gets the view model from the scope held by ScopeProvider and
 * observes the logbook it returns for that id. Each PostDataResult goes through the same three-way
 * handling: Loading hides the list and dims the filter icon, Error shows a dialog, and Success
 * fills the list. Clicks on the filter icon switch between the full and the filtered logbook, and
 * reuse the adapter once a first Success has built it.
 */
package com.britero.protectiondirecte.ui.systemhome.eventlogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentEventLogsBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.eventlogs.model.LogbookModel
import com.britero.protectiondirecte.utils.AnalyticsEventName
import com.britero.protectiondirecte.utils.AnalyticsUtils
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class EventLogsFragment : Fragment() {
    private val scopeProvider: ScopeProvider by inject()

    private lateinit var eventLogsViewModel: EventLogsViewModel

    /**
     * Stays 0 only if the arguments lack the key, which create always writes.
     */
    private var systemId: Int = 0

    private lateinit var binding: FragmentEventLogsBinding
    private lateinit var adapter: EventAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEventLogsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before getLogbook and before any filter click, since both reach the view model
        // through this property.
        this.eventLogsViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        systemId = requireArguments().getInt(SYSTEM_ID_EXTRA_KEY, 0)

        binding.eventLogsFragmentToolbar.setHomeNavigation(requireActivity())

        // Filter alert icon
        manageFilter()

        // Observing with viewLifecycleOwner limits delivery to the view's lifetime, so binding is
        // already inflated whenever an observer runs.
        eventLogsViewModel.getLogbook(requireContext(), systemId)
            .observe(viewLifecycleOwner, ::eventsObserver)
    }

    /**
     * Handles the first load, where an Error is fatal: the screen closes once the dialog is
     * validated or dismissed.
     */
    private fun eventsObserver(eventDays: PostDataResult<LogbookModel>) {
        Log.d(TAG, "eventsObserver: eventDays=$eventDays")
        when (eventDays) {
            is PostDataResult.Error -> {
                hideLoading()
                showErrorDialogAndFinish(getString(R.string.event_logs_error_recovering))
            }
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success -> {
                hideLoading()
                // Every Success builds a new adapter and layout manager, so a repeated emission
                // replaces the list instead of appending to it.
                adapter = EventAdapter(requireContext(), eventDays.data.days)
                binding.eventLogsFragmentEventsRecyclerView.layoutManager =
                    object : LinearLayoutManager(requireContext()) {}
                binding.eventLogsFragmentEventsRecyclerView.adapter = adapter
            }
        }
    }

    private fun showLoading() {
        binding.eventLogsFragmentProgress.show()
        binding.eventLogsFragmentEventsRecyclerView.gone()
        // While a request is loading, the filter icon is disabled and half transparent, so no
        // second request can be started from it.
        binding.eventLogsFragmentFilterIcon.isEnabled = false
        binding.eventLogsFragmentFilterIcon.alpha = 0.5f
    }

    private fun hideLoading() {
        binding.eventLogsFragmentProgress.gone()
        binding.eventLogsFragmentEventsRecyclerView.show()
        binding.eventLogsFragmentFilterIcon.isEnabled = true
        binding.eventLogsFragmentFilterIcon.alpha = 1f
    }

    private fun showErrorMessage(errorMessage: String) {
        val genericDialogFragment = GenericDialogFragment.createInformativeDialog(errorMessage)
        genericDialogFragment.show(childFragmentManager, TAG)
    }

    /**
     * Unlike showErrorMessage, this dialog pops the back stack when it is validated or dismissed,
     * while cancelling leaves the screen open.
     */
    private fun showErrorDialogAndFinish(errorMessage: String) {
        val genericDialogFragment = GenericDialogFragment.createInformativeDialog(errorMessage)
        genericDialogFragment.setListener(object : GenericDialogFragment.Listener {
            override fun onValidate() {
                finishFragment()
            }

            override fun onCancel() {
                super.onCancel()
                // Do nothing
            }

            override fun onDismiss() {
                finishFragment()
            }

            private fun finishFragment() {
                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        })
        genericDialogFragment.show(childFragmentManager, TAG)
    }

    private fun manageFilter() {

        binding.eventLogsFragmentFilterIcon.setOnClickListener {
            AnalyticsUtils.logEventClick(AnalyticsEventName.LOGBOOK_CLIC_FILTER)
            // isFilterOn is read before any change the click causes. When it is true, the full
            // logbook is requested and the icon shows inactive. Otherwise the filtered logbook is
            // requested and the icon shows active.
            if (eventLogsViewModel.isFilterOn()) {
                // filter is off here
                binding.eventLogsFragmentFilterIcon.setImageResource(R.drawable.ic_filter_inactive)
                eventLogsViewModel.getAllLogbook().observe(
                    viewLifecycleOwner,
                    ::filterLogbookObserver
                )
            } else {
                // filter is on here
                binding.eventLogsFragmentFilterIcon.setImageResource(R.drawable.ic_filter_active)
                eventLogsViewModel.getFilterLogbook().observe(
                    viewLifecycleOwner,
                    ::filterLogbookObserver
                )
            }
        }
    }

    /**
     * Handles results requested by the filter icon, where an error only informs the user and
     * leaves the current list in place.
     */
    private fun filterLogbookObserver(eventDays: PostDataResult<LogbookModel>) {
        Log.d(TAG, "filterLogbookObserver: eventDays=$eventDays")
        when (eventDays) {
            is PostDataResult.Error -> {
                hideLoading()
                showErrorMessage(getString(R.string.event_logs_error_recovering))
            }
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success -> {
                hideLoading()
                // A filter Success that arrives before any first-load Success finds no adapter, so
                // it falls back to eventsObserver to build one. Otherwise only the adapter's
                // events are replaced.
                if (::adapter.isInitialized) adapter.setEvents(eventDays.data.days) else eventsObserver(eventDays)
            }
        }
    }

    companion object {
        private val TAG = EventLogsFragment::class.java.simpleName
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"

        /**
         * Stores systemId under the same key that onViewCreated reads back.
         */
        fun create(systemId: Int): EventLogsFragment = EventLogsFragment().apply {
            arguments = Bundle().apply {
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            }
        }
    }
}
