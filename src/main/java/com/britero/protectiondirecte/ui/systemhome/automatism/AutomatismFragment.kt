/*
 * Shows the automatisms of one system in a RecyclerView, with a progress indicator and an
 * empty-list message. The system id comes from the fragment arguments. Two view models owned by
 * the host activity feed the screen: the system home model supplies a readiness flag, and the
 * automatism model supplies the list for that id. Each update stores its value and calls
 * displayScreen, which picks the visible state from both values. onResume asks for a refresh, and
 * tapping a row opens a command dialog for that automatism.
 */
package com.britero.protectiondirecte.ui.systemhome.automatism

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.databinding.FragmentAutomatismBinding
import com.britero.protectiondirecte.ui.systemhome.SystemHomeViewModel
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.show
import org.koin.androidx.viewmodel.ViewModelOwner.Companion.from
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AutomatismFragment : Fragment(), AutomatismListRecyclerViewAdapter.AutomatismsListener {
    companion object {
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"
        private val TAG = AutomatismFragment::class.java.simpleName
        /**
         * Stores the system id in the arguments bundle under SYSTEM_ID_EXTRA_KEY, and
         * onViewCreated reads it back from there.
         */
        fun create(systemId: Int): AutomatismFragment {
            return AutomatismFragment().apply {
                arguments = Bundle().also {
                    it.putInt(SYSTEM_ID_EXTRA_KEY, systemId)
                }
            }
        }
    }

    /**
     * Both models are scoped to the host activity, so other fragments in the same activity get the
     * same instances and data.
     */
    private val automatismViewModel by sharedViewModel<AutomatismViewModel>(owner = { from(requireActivity(), requireActivity()) })
    private val systemHomeViewModel by sharedViewModel<SystemHomeViewModel>(owner = { from(requireActivity(), requireActivity()) })

    private lateinit var binding: FragmentAutomatismBinding
    private lateinit var automatismListRecyclerViewAdapter: AutomatismListRecyclerViewAdapter

    /**
     * Stays 0 when no arguments are present. It is set in onViewCreated, before any observer that
     * uses it is registered.
     */
    var systemId = 0

    private var isAutomatismsReady = false
    private var automatisms = listOf<AutomatismModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAutomatismBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            systemId = bundle.getInt(SYSTEM_ID_EXTRA_KEY, 0)
        }

        systemHomeViewModel.getIsAutomatismsReady().observe(viewLifecycleOwner, {
            isAutomatismsReady = it
            displayScreen()
        })

        // Must run after systemId is read, because it subscribes to the list for that id.
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which comes after onViewCreated, so systemId is already set. The
        // list observer in initAdapter redraws the screen when the data changes.
        automatismViewModel.refreshAutomatisms(systemId)
    }

    private fun initAdapter() {
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = true
        }
        automatismListRecyclerViewAdapter = AutomatismListRecyclerViewAdapter(requireContext(), this)
        binding.automatismFragmentRecyclerView.adapter = automatismListRecyclerViewAdapter
        binding.automatismFragmentRecyclerView.layoutManager = layoutManager
        automatismViewModel.getAutomatismsBySystemId(systemId).observe(viewLifecycleOwner, {
            automatisms = it
            displayScreen()
        })
    }

    /**
     * While the flag is false, the spinner shows no matter what the list holds. Once it is ready,
     * an empty list shows the message, and a non-empty one is passed to the adapter. For example,
     * ready=true with zero automatisms hides the spinner and shows the message.
     */
    private fun displayScreen() {
        when {
            !isAutomatismsReady -> {
                showLoading()
            }
            automatisms.isEmpty() -> {
                hideLoading()
                showNoProductMessage()
            }
            else -> {
                hideLoading()
                automatismListRecyclerViewAdapter.setAutomatismModelList(automatisms)
                showRecyclerView()
            }
        }
    }

    private fun showRecyclerView() {
        binding.automatismFragmentInformationMessage.gone()
        binding.automatismFragmentRecyclerView.show()
    }

    private fun showNoProductMessage() {
        binding.automatismFragmentInformationMessage.show()
        binding.automatismFragmentRecyclerView.gone()
    }

    private fun hideLoading() {
        binding.automatismFragmentProgress.gone()
    }

    private fun showLoading() {
        binding.automatismFragmentProgress.show()
    }

    /**
     * Hosts the dialog in childFragmentManager, so it belongs to this fragment, and passes the
     * current system id with the tapped automatism's id.
     */
    override fun showAutomatismCommandPanel(automatismModel: AutomatismModel) {
        AutomatismCommandDialog.create(systemId, automatismModel.id)
            .show(childFragmentManager, TAG)
    }

    /**
     * Only shows a short toast with the automatism id.
     */
    override fun triggerFavorite(automatismModel: AutomatismModel) {
        Toast.makeText(context, "click on automatism favorite ${automatismModel.id}", Toast.LENGTH_SHORT).show()
    }
}
