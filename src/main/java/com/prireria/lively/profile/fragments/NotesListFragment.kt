package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBinding
import com.prireria.lively.profile.ILivelyItemsListHelper
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.adapters.ListItemSingleItemTappableAdapter
import com.prireria.lively.profile.services.Note
import com.prireria.logging.ILoggable

/**
 * Notes list screen. The fragment also acts as the adapter's list helper, supplying each row's
 * label and handling taps.
 */
class NotesListFragment : Fragment(), ILivelyItemsListHelper<Note>, ILoggable {
    private var _binding: ContentRecyclerSingleItemTappableBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Access outside that window throws.
     */
    val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            ContentRecyclerSingleItemTappableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trace()

        // Without a host activity there is no activity-scoped view model to read, so the view is
        // left unset.
        if (activity == null) {
            return
        }

        // Get ViewModel associated with activity to retrieve notes information
        val model: ProfileViewModel = ViewModelProvider(requireActivity()).get(ProfileViewModel::class.java)

        // The view model must already hold a non-null note list when the view is created, or
        // the read below throws.
        var notes: List<Note>? = null

        // Register to receive any updates to the notes data
        model.notesLiveData.observe(viewLifecycleOwner, {
            // Null emissions are ignored, so the last non-null list is kept.
            it?.also {
                notes = it
                binding.singleItemTappableRecyclerView.adapter = ListItemSingleItemTappableAdapter(it, this@NotesListFragment, this@NotesListFragment)
            }
        })

        // Set initial value of notes information
        notes = model.notesLiveData.value!!

        model.titleLiveData.value = getString(R.string.notes_list_fragment_title)

        with(binding) {
            cardHeaderTitleText.visibility = View.GONE
            descriptionText.text = getString(R.string.notes_list_fragment_description)
            actionButton.text = getString(R.string.notes_list_fragment_button_text)
            actionButton.setOnClickListener {
                // Opens the detail screen with no arguments, unlike goNext, which passes the
                // tapped note.
                findNavController().navigate(R.id.note_detail_fragment)
            }

            singleItemTappableRecyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The adapter gets the list as read at this point, and this fragment serves as
                // both its label source and its tap handler.
                adapter = ListItemSingleItemTappableAdapter(notes!!, this@NotesListFragment, this@NotesListFragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun getListItemLabel(item: Note): String {
        trace()
        return item.Subject ?: ""
    }

    override fun goNext(item: Note) {
        trace()
        val note = Bundle().apply {
            // The detail screen receives the tapped note under the "data" key.
            putParcelable("data", item)
        }
        findNavController().navigate(
            R.id.note_detail_fragment,
            note
        )
    }
}
