/*
 * Binds the notes card, setting fixed texts and showing a loader until the activity-scoped
 * ProfileViewModel has notes. Once notes arrive, it shows their count and points the action button
 * at the notes list when any exist. Each bind detaches the previous observer before attaching a
 * new one tied to the fragment's view lifecycle. It also registers a failure callback that swaps
 * the content for an error container.
 */
package com.prireria.lively.profile.cards.notes

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBinding
import com.prireria.lively.databinding.ContentNotesCardBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.cards.LivelyCard
import com.prireria.lively.tabs.cards.CardViewHolder
import com.prireria.lively.tabs.cards.ICard
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * View holder for a notes card. Requires a notesCardBinding object of type ContentNotesCardBinding.
 */
class NotesViewHolder(notesCardBinding: ContentNotesCardBinding, internal val fragment: Fragment) :
    CardViewHolder(notesCardBinding.root), ILoggable {

    internal val cardBody: ContentCardHeaderTextDescriptionButtonCountBinding =
        notesCardBinding.profileCardBody

    private var notesObserver: Observer<Any?>? = null

    /**
     * This overridden function is used to populate the card with static and dynamic data
     */
    override fun bindViewHolder(card: ICard) {
        // Checks to make sure the activity is not null

        trace()
        // Returns before touching any view when the fragment is detached, because requireActivity
        // below would throw.
        if (fragment.activity == null) {
            return
        }
        val activity = fragment.requireActivity()
        // Scoped to the activity, so every fragment of that activity gets the same view model and
        // notes LiveData.
        val viewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(
            ProfileViewModel::class.java
        )
        cardBody.cardHeaderTitleText.setText(R.string.card_notes_title)
        cardBody.cardHeaderDescriptionText.setText(R.string.card_notes_content)
        cardBody.cardActionButton.setText(R.string.card_notes_button)

        // Destination of the action button; switches to the notes list once notes exist
        var navFragmentID = R.id.note_detail_fragment

        // The lambda reads navFragmentID at click time, so a later switch made by setCounter takes
        // effect without registering the listener again.
        cardBody.cardActionButton.setOnSingleOnClickListener {
            trace()
            fragment.findNavController().navigate(navFragmentID)
        }

        val showLoader: (Boolean) -> Unit =
            { cardLoading -> // denotes whether the card is supposed to load or not
                cardBody.loadingProgressBar.visibility =
                    if (cardLoading) View.VISIBLE else View.GONE
                cardBody.cardContent.visibility = if (cardLoading) View.GONE else View.VISIBLE
            }

        // A null list leaves the counter and button as they are. An empty list shows 0 but keeps
        // the detail destination; three notes show 3 and route to the notes list.
        val setCounter: () -> Unit = {
            val notes = viewModel.notesLiveData.value
            if (notes != null) {
                cardBody.cardCounter.text = notes.size.toString()
                if (!notes.isEmpty()) {
                    navFragmentID = R.id.notes_list_fragment
                    cardBody.cardActionButton.text = fragment.getString(R.string.card_notes_button_update)
                }
            }
        }
        // When notes are already loaded, the card shows them at once instead of showing the
        // loader.
        if (viewModel.notesLiveData.value == null) {
            showLoader(true)
        } else {
            showLoader(false)
            setCounter()
        }
            notesObserver?.let { viewModel.notesLiveData.removeObserver(it) }
            // Any change, a null value included, hides the loader, and setCounter then skips the
            // null case.
            notesObserver = Observer<Any?> {
                showLoader(false)
                setCounter()
            }.also { viewModel.notesLiveData.observe(fragment.viewLifecycleOwner, it) }

        // Only LivelyCard instances offer the failure hook, so other cards never show the error
        // state.
        if (card is LivelyCard) {
            card.registerFailureObserver {
                trace()
                cardBody.cardErrorContainer.visibility = View.VISIBLE
                cardBody.loadingProgressBar.visibility = View.GONE
                cardBody.cardContent.visibility = View.GONE
            }
        }

    }
}
