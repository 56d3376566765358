/*
 * Shows the scenario templates for one system and passes the user's choice to the host activity.
 * The create factory stores the system id in the arguments, and onViewCreated reads it, asks the
 * ScenarioViewModel for that system's templates and sends each PostDataResult to
 * getTemplatesObserver. That observer toggles the progress view, fills the adapter, or shows an
 * error dialog that pops the activity's back stack. A picked template becomes a ScenarioModel sent
 * through goToCreateScenario, while the empty-scenario button sends a new ScenarioModel through
 * goToCreateScenarioWithAutomatismCheck.
 */
package com.britero.protectiondirecte.ui.systemhome.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentScenarioTemplateSelectorBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.utils.extension.gone
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import com.britero.protectiondirecte.utils.extension.show
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class ScenarioTemplateSelectorFragment : Fragment(), TemplateAdapter.TemplateAdapterListener {
    /**
     * The host activity implements this, and onAttach rejects any other context, so both ways out
     * of this screen reach it.
     */
    interface ScenarioTemplateSelectorListener {
        fun goToCreateScenario(scenarioModel: ScenarioModel)
        fun goToCreateScenarioWithAutomatismCheck(scenarioModel: ScenarioModel)
    }

    private val scopeProvider: ScopeProvider by inject()

    private lateinit var scenarioViewModel: ScenarioViewModel
    private lateinit var binding: FragmentScenarioTemplateSelectorBinding
    private lateinit var adapter: TemplateAdapter

    private var listener: ScenarioTemplateSelectorListener? = null
    private var systemId: Int = 0

    companion object {
        private val TAG: String = ScenarioTemplateSelectorFragment::class.java.simpleName
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"

        /**
         * Use this factory instead of the constructor. The id is kept in the arguments bundle,
         * which the framework restores with the fragment, so it can be read again after
         * recreation.
         */
        fun create(
            systemId: Int
        ): ScenarioTemplateSelectorFragment {
            val fragment = ScenarioTemplateSelectorFragment()
            val args = Bundle().apply {
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            }
            fragment.arguments = args

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throwing here fails at attach time, because the later listener calls are null-safe and
        // would otherwise do nothing.
        if (context !is ScenarioTemplateSelectorListener) {
            throw Exception("context $context is not type of ${ScenarioTemplateSelectorListener::class.java.name}")
        }

        listener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentScenarioTemplateSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment itself is passed as the view-model owner, so the model comes from
        // scopeProvider's scope but is tied to this fragment.
        scenarioViewModel = scopeProvider.scope.getViewModel(owner = { ViewModelOwner.from(this) })

        binding.scenarioTemplateSelectorFragmentToolbar.setHomeNavigation(requireActivity())

        // With no arguments, systemId keeps 0, and getInt also returns 0 when the key is missing.
        // A fragment not built through create therefore requests the templates for system 0.
        arguments?.let {
            systemId = it.getInt(SYSTEM_ID_EXTRA_KEY)
        }

        // Observed with viewLifecycleOwner, so results stop arriving once this view is destroyed,
        // and a recreated view registers again.
        scenarioViewModel.getTemplates(systemId).observe(viewLifecycleOwner) { getTemplatesObserver(it) }

        adapter = TemplateAdapter(this)
        binding.scenarioTemplateSelectorFragmentTemplates.layoutManager = object : LinearLayoutManager(requireContext()){}
        binding.scenarioTemplateSelectorFragmentTemplates.adapter = adapter

        // An empty scenario takes the automatism-check route, while a template choice goes
        // straight to goToCreateScenario.
        binding.scenarioTemplateSelectorFragmentCreateEmptyScenario.setOnClickListener {
            listener?.goToCreateScenarioWithAutomatismCheck(ScenarioModel())
        }
    }

    private fun getTemplatesObserver(result: PostDataResult<List<ScenarioTemplateModel>>) {
        when (result) {
            is PostDataResult.Loading -> showLoading()
            is PostDataResult.Success -> {
                hideLoading()
                adapter.setTemplates(result.data)
            }
            is PostDataResult.Error -> {
                hideLoading()
                val errorMessage = getString(R.string.scenarios_loading_error_message)
                showErrorDialogAndFinish(errorMessage)
            }
        }
    }

    private fun hideLoading() {
        binding.scenarioTemplateSelectorFragmentProgress.gone()
    }

    private fun showLoading() {
        binding.scenarioTemplateSelectorFragmentProgress.show()
    }

    // Closing the dialog either way leaves this screen
    private fun showErrorDialogAndFinish(errorMessage: String) {
        val fragment = GenericDialogFragment.createInformativeDialog(errorMessage)

        val listener = object : GenericDialogFragment.Listener {
            override fun onValidate() {
                finishFragment()
            }
            override fun onDismiss() {
                finishFragment()
            }
        }
        fragment.setListener(listener)

        // Shown through childFragmentManager, so the dialog belongs to this fragment and not to
        // the activity.
        fragment.show(childFragmentManager, TAG)
    }

    private fun finishFragment() {
        // Pops the top entry of the activity's back stack at once. requireActivity throws if the
        // fragment is no longer attached.
        requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    /**
     * TemplateAdapter calls this because it received this fragment as its listener.
     */
    override fun onSelectTemplate(scenarioTemplate: ScenarioTemplateModel) {
        val scenarioModel = getScenarioFromTemplate(scenarioTemplate)

        listener?.goToCreateScenario(scenarioModel)
    }

    private fun getScenarioFromTemplate(scenarioTemplate: ScenarioTemplateModel): ScenarioModel {
        return scenarioTemplate.toScenarioModel()
    }
}
