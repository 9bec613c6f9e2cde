/*
 * Shows the FAQ screen as a vertical list whose entries come from MedsFaqViewModel's faqList. The
 * binding exists only between onCreateView and onDestroyView. Reading binding outside that window
 * throws, because its getter uses !!.
 */
package com.prireria.lively.meds.ui.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.databinding.FragmentMedsFaqBinding
import com.prireria.lively.meds.presentation.MedsFaqViewModel

class MedsFaqFragment : Fragment() {
    private var _binding: FragmentMedsFaqBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the view model and its list outlive a recreated view.
     */
    private val viewModel by viewModels<MedsFaqViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMedsFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.medsFaqList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Each time the view is created, a new adapter is built from the view model's current
            // list.
            adapter = FaqListAdapter(viewModel.faqList)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
