/*
 * Shows the device categories of one system as a list, lets the user activate or deactivate a
 * device, opens a device's details and passes firmware updates to the host activity. create stores
 * the system id in the arguments. onViewCreated then gets a DeviceViewModel from the ScopeProvider
 * scope and the devices LiveData for that id. onResume subscribes to it, and categoriesObserver
 * builds or refreshes the adapter. Adapter callbacks come back here, send commands through the
 * view model and report the result in an informative dialog. A success also triggers a system
 * reload.
 */
package com.britero.protectiondirecte.ui.systemhome.device

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.britero.protectiondirecte.R
import com.britero.protectiondirecte.databinding.FragmentDeviceListBinding
import com.britero.protectiondirecte.infrastructure.PostDataResult
import com.britero.protectiondirecte.mode.ScopeProvider
import com.britero.protectiondirecte.ui.shared.GenericDialogFragment
import com.britero.protectiondirecte.ui.systemhome.device.model.CategoryModel
import com.britero.protectiondirecte.ui.systemhome.device.model.DeviceModel
import com.britero.protectiondirecte.ui.systemhome.device.model.FirmwareModel
import com.britero.protectiondirecte.utils.extension.setHomeNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel

class DeviceListFragment : Fragment(), DeviceAdapter.DeviceAdapterListener, DeviceDetailDialogFragment.DeviceDetailDialogListener
{
    private val scopeProvider by inject<ScopeProvider>()
    private lateinit var binding: FragmentDeviceListBinding
    // Stays null until the first category emission for the current view.
    private var adapter: DeviceAdapter? = null
    private var systemId: Int = 0
    // Holds the latest value from the GPRS-mode LiveData. It stays false until that emits, and
    // showDeviceDetails passes it to the detail dialog.
    private var isGprsModeActive: Boolean = false
    private lateinit var listener: DeviceListListener
    private lateinit var deviceViewModel: DeviceViewModel
    // Assigned in onViewCreated and observed from onResume, so onResume relies on onViewCreated
    // having run.
    private lateinit var devices: LiveData<List<CategoryModel>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // A recreated view has a new RecyclerView, so clearing the adapter makes
        // categoriesObserver build and attach a fresh one.
        adapter = null
        binding = FragmentDeviceListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding.deviceListFragmentToolbar.setHomeNavigation(requireActivity())

        // The view model comes from the scope held by ScopeProvider, with this fragment as its
        // owner.
        deviceViewModel = scopeProvider.scope.getViewModel<DeviceViewModel>(owner = { ViewModelOwner.from(this) })

        // The !! throws if the fragment has no arguments, which create always supplies. A bundle
        // without the key yields 0.
        systemId = arguments?.getInt(SYSTEM_ID_EXTRA_KEY, 0)!!
        devices = deviceViewModel.getDevices(systemId)
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        // Attaching fails unless the host implements DeviceListListener, because launchUpdate is
        // forwarded to it.
        if (context !is DeviceListListener)
            throw Exception("context $context is not type of MoreMenuListener")

        listener = context
    }

    override fun onResume()
    {
        super.onResume()

        deviceViewModel.isGprsModeActive(systemId).observe(viewLifecycleOwner) { isGprsMode ->
            isGprsModeActive = isGprsMode
        }
        // Removing first leaves a single devices observer even when onResume runs again on the
        // same view, for example after a pause.
        devices.removeObservers(viewLifecycleOwner)
        devices.observe(viewLifecycleOwner, ::categoriesObserver)
    }

    internal fun categoriesObserver(categories: List<CategoryModel>)
    {
        Log.d(TAG, "categoriesObserver: categories=$categories")
        // The adapter and layout manager are set up only on the first emission for each view; later emissions
        // replace the adapter's categories.
        if (adapter == null)
        {
            adapter = DeviceAdapter(requireContext(), categories, this)

            binding.deviceListFragmentDevices.layoutManager = object : LinearLayoutManager(requireContext())
            {
                override fun canScrollVertically() = true
            }

            binding.deviceListFragmentDevices.adapter = adapter
        }
        else
        {
            adapter?.setCategories(categories)
        }
    }

    override fun onDeactivateDeviceClicked(device: DeviceModel)
    {
        // Each click starts a new observation tied to the view lifecycle. Only Success and Error
        // results are acted on, and other result types are ignored.
        deviceViewModel.deactivateDevice(systemId, device).observe(viewLifecycleOwner) { result ->
            if (result is PostDataResult.Success)
            {
                val successMessage = getString(R.string.device_list_inhibit_success_message)
                showDeviceUpdateSuccess(successMessage)
            }
            else if (result is PostDataResult.Error)
            {
                val errorMessage = getString(R.string.device_list_command_inhibit_failed_message)
                showErrorMessage(errorMessage)
            }
        }
    }

    override fun launchUpdate(firmwareModel: FirmwareModel)
    {
        listener.launchUpdate(firmwareModel)
    }

    override fun onActivateDeviceClicked(device: DeviceModel)
    {
        // This mirrors onDeactivateDeviceClicked, but uses the uninhibit success and failure
        // strings.
        deviceViewModel.activateDevice(systemId, device).observe(viewLifecycleOwner) { result ->
            if (result is PostDataResult.Success)
            {
                val successMessage = getString(R.string.device_list_uninhibit_success_message)
                showDeviceUpdateSuccess(successMessage)
            }
            else if (result is PostDataResult.Error)
            {
                val errorMessage = getString(R.string.device_list_command_uninhibit_failed_message)
                showErrorMessage(errorMessage)
            }
        }
    }

    private fun showDeviceUpdateSuccess(successMessage: String)
    {
        // The reload is requested before the success dialog is shown.
        refreshDevices()
        GenericDialogFragment.createInformativeDialog(successMessage).show(childFragmentManager, TAG)
    }

    private fun showErrorMessage(errorMessage: String)
    {
        GenericDialogFragment.createInformativeDialog(errorMessage).show(childFragmentManager, TAG)
    }

    private fun refreshDevices()
    {
        deviceViewModel.reloadSystem(systemId)
    }

    interface DeviceListListener
    {
        fun launchUpdate(firmwareModel: FirmwareModel)
    }

    override fun showDeviceDetails(deviceModel: DeviceModel)
    {
        // If the GPRS LiveData has not emitted yet, the dialog receives false.
        DeviceDetailDialogFragment.create(deviceModel, isGprsModeActive).show(childFragmentManager, TAG)
    }

    companion object
    {
        private const val TAG = "DeviceListFragment"
        private const val SYSTEM_ID_EXTRA_KEY = "SYSTEM_ID_EXTRA_KEY"

        // This is the factory that writes the system id under SYSTEM_ID_EXTRA_KEY. onViewCreated
        // reads it back with a default of 0.
        fun create(systemId: Int) = DeviceListFragment().apply {
            this.arguments = Bundle().apply {
                putInt(SYSTEM_ID_EXTRA_KEY, systemId)
            }
        }
    }
}
