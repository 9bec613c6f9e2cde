/*
 * Shows the user's prescriptions split into a current list and an archived list, once the
 * account's integration status allows it. On view creation it sets up two RecyclerViews with the
 * same adapter type, then observes the view model's account status and starts a sync. A Connected
 * status triggers a prescription fetch, and the prescriptions observer splits the result by its
 * archive flag. A Pending or missing status launches MedsActivity, and Error opens a support-call
 * dialog. The view model's isMedsFlowStarted flag links launched activities to the result
 * callback, which resyncs the account only while the flag is set.
 */
package com.prireria.lively.meds.ui.medicationlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentMedicationListBinding
import com.prireria.lively.meds.MedsActivity
import com.prireria.lively.meds.data.Prescriptions
import com.prireria.lively.meds.data.SignupStatus
import com.prireria.lively.meds.presentation.MedsViewModel
import com.prireria.lively.meds.ui.faq.MedsFaqActivity
import com.prireria.lively.meds.utils.MedDialogsTwoOption
import com.prireria.lively.tabs.TabbedActivity
import com.prireria.lively.utilities.TelephonyUtil

/**
 * MedicationListFragment showing the current and archived medication lists
 */
class MedicationListFragment : Fragment() {

    internal val viewModel: MedsViewModel by viewModels()

    private lateinit var medicationListAdapter: MedicationListAdapter
    private lateinit var archiveListAdapter: MedicationListAdapter
    private var _binding: FragmentMedicationListBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = this._binding!!

    @Override
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this._binding = FragmentMedicationListBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = this.binding.medicationList
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Both adapters send the row's id to the same dialog, with a flag saying whether the row
        // is already archived, so one dialog handles both archiving and unarchiving.
        medicationListAdapter = MedicationListAdapter(emptyList(), { medId ->
            showDialogArchConfirmation(medId, false)
        })
        recyclerView.adapter = medicationListAdapter
        val recyclerView2 = this.binding.archiveList
        recyclerView2.layoutManager = LinearLayoutManager(requireContext())
        archiveListAdapter = MedicationListAdapter(emptyList(), { medId ->
            showDialogArchConfirmation(medId, true)
        })
        recyclerView2.adapter = archiveListAdapter
        this.binding.medLearnMore.setOnClickListener {
            goToMedsFaq()
        }
        // The account observer's sync call starts the chain, and the prescriptions observer then
        // receives the results of fetches that a Connected status triggers.
        accountObserve()
        prescriptionsObserve()
    }

    private fun prescriptionsObserve() {
        this.viewModel.prescriptions.observe(this.viewLifecycleOwner) {
            // A null at any step, including a null emission, is treated as no data.
            val list: List<Prescriptions>? = it?.data?.me?.prescriptions
            if (list == null) showEmptyList() else showList(list)
        }
    }

    private fun showEmptyList() {
        // Retry fetching prescriptions a limited number of times before showing an empty list
        if (viewModel.isConnected && viewModel.retryCounter < 2) {
            viewModel.retryCounter++
            viewModel.fetchPrescriptions()
        } else {
            showList(emptyList())
        }
    }

    private fun showList(prescriptions: List<Prescriptions>) {
        // A successful list resets the counter, so a later failure gets a fresh set of retries.
        viewModel.retryCounter = 0

        // The explicit comparison keeps only entries whose flag is exactly false. The archive
        // filter below likewise keeps only entries whose flag is exactly true.
        val currentsList = prescriptions.filter { it.isArchived == false }
        this.binding.medCurrentCounter.text = getString(R.string.lively_meds_currents_list, currentsList.size)
        this.medicationListAdapter.setData(currentsList)
        this.binding.medicationList.adapter?.notifyDataSetChanged()

        val archivedList = prescriptions.filter { it.isArchived == true }
        this.binding.medArchiveCounter.text = getString(R.string.lively_meds_archived_list, archivedList.size)
        this.archiveListAdapter.setData(archivedList)
        this.binding.archiveList.adapter?.notifyDataSetChanged()
    }

    private fun accountObserve() {
        this.viewModel.accountStatus.observe(this.viewLifecycleOwner) {
            // A null emission shows the error dialog. A non-null emission without a first
            // integration status opens the meds flow instead.
            when (val code: SignupStatus? = it?.data?.me?.integrations?.firstOrNull()?.status) {
                null -> if (it == null) showError() else goToMedsActivity()
                else -> validateStatus(code)
            }
        }
        this.viewModel.syncAccountStatus()
    }

    private fun validateStatus(status: SignupStatus) {
        // The flag is reset before each status check, so only a Connected status enables the
        // retries in showEmptyList.
        viewModel.isConnected = false
        when (status) {
            SignupStatus.Pending -> {
                goToMedsActivity()
            }
            SignupStatus.Connected -> {
                viewModel.isConnected = true
                viewModel.fetchPrescriptions()
            }
            SignupStatus.Error -> {
                showError()
            }
            else -> {}
        }
    }

    private fun goToMedsActivity() {
        // The flag alternates. The first call launches MedsActivity and sets the flag. A second
        // call while it is set only clears it, so a Pending status seen again after returning does
        // not relaunch the activity, and the next result does not resync.
        if (!viewModel.isMedsFlowStarted) {
            viewModel.isMedsFlowStarted = true
            mLauncher.launch(Intent(requireActivity() as TabbedActivity, MedsActivity::class.java))
        } else {
            viewModel.isMedsFlowStarted = false
        }
    }

    private fun goToMedsFaq() {
        // Setting the flag makes the return from the FAQ screen resync the account status.
        viewModel.isMedsFlowStarted = true
        mLauncher.launch(Intent(requireActivity() as TabbedActivity, MedsFaqActivity::class.java))
    }

    /**
     * Registered during construction, as the Activity Result API requires before the fragment is
     * created.
     */
    var mLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The result code is ignored. Only the flag decides whether to resync.
            if (viewModel.isMedsFlowStarted) viewModel.syncAccountStatus()
        }

    private fun showDialogArchConfirmation(medId: String?, isArchived: Boolean) {
        val mTitle: String = getString(R.string.lively_meds_archive_dialog_title)
        val mMessage: String =
            if (isArchived) getString(R.string.lively_meds_unarchive_dialog_desc)
            else getString(R.string.lively_meds_archive_dialog_desc)
        val mTextFirstbutton: String = getString(R.string.yes)
        val mTextSecondButton: String = getString(R.string.no)
        MedDialogsTwoOption.newInstance(
            null,
            mTitle,
            mMessage,
            mTextFirstbutton,
            mTextSecondButton,
            {
                // With a null id, confirming just closes the dialog with no change.
                if (medId != null) {
                    if (isArchived) {
                        viewModel.setUnarchive(medId = medId)
                    } else {
                        viewModel.setArchive(medId = medId)
                    }
                }
            },
        )
            .show(childFragmentManager, null)
    }

    private fun showError() {
        activity?.let { activity ->
            MedDialogsTwoOption.newInstance(
                null,
                getString(R.string.lively_meds_cms_error_title),
                getString(R.string.lively_meds_cms_error_description),
                getString(R.string.call_support),
                getString(R.string.cancel),
                {
                    // The call runs on the UI thread of the activity captured when the dialog was
                    // built.
                    activity.runOnUiThread {
                        TelephonyUtil.callCustomerSupport(activity)
                    }
                },
            )
                .show(childFragmentManager, null)
        }
    }
}
