/*
 * Shows a single manage-invites card in a vertical RecyclerView and sets the shared LinkViewModel
 * title. The adapter receives a one-card list built by ManageInvitesCardFactory, plus a
 * SparseArray that maps the card type to its view-holder factory. The adapter is then registered
 * with a CardUpdateCallback. The binding exists only between onCreateView and onDestroyView.
 */
package com.prireria.lively.link.fragments

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentLinkManageInvitesBinding
import com.prireria.lively.link.LinkViewModel
import com.prireria.lively.link.adapters.LinkOverviewRecyclerViewAdapter
import com.prireria.lively.link.cards.manageinvites.ManageInvitesCard
import com.prireria.lively.link.cards.manageinvites.ManageInvitesCardFactory
import com.prireria.lively.link.cards.manageinvites.ManageInvitesCardViewHolderFactory
import com.prireria.lively.profile.cards.IOverviewCardViewHolderFactory
import com.prireria.lively.tabs.cards.CardUpdateCallback
import com.prireria.logging.ILoggable

class LinkManageInvitesFragment: Fragment(), ILoggable {
    private var _binding: FragmentLinkManageInvitesBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        trace()
        _binding = FragmentLinkManageInvitesBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
        // while the fragment itself lives on.
        _binding = null
    }

    override fun onViewCreated(@NonNull view: View, @Nullable savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)
        val mViewModel = ViewModelProvider(requireActivity()).get(LinkViewModel::class.java)
        mViewModel.title.value = getString(R.string.manage_invites_title)

        val callback = CardUpdateCallback()
        val cardViewHolderFactoryMap = SparseArray<IOverviewCardViewHolderFactory>()
        // Keyed by ManageInvitesCard.CARD_TYPE, so the card's type finds this view-holder factory.
        cardViewHolderFactoryMap.put(ManageInvitesCard.CARD_TYPE, ManageInvitesCardViewHolderFactory())
        binding.linkManageInvitesRecyclerView.adapter = LinkOverviewRecyclerViewAdapter(arrayListOf(ManageInvitesCardFactory.createManageInvitesCard()),cardViewHolderFactoryMap,this)
            .also { callback.registerCardAdapter(it) }
        binding.linkManageInvitesRecyclerView.layoutManager = LinearLayoutManager(context)

    }

}
