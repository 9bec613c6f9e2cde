/*
 * Shows one note's subject and text in a form and saves or deletes it through the activity-scoped
 * ProfileViewModel. The note comes from the "data" argument or starts as a blank Note. Save copies
 * the trimmed fields into it and calls updateNote. Delete is shown only for a note with an ID, and
 * it asks for confirmation before calling deleteNote. Results are posted as messages on
 * dialogTitleLiveData, and dismissing that dialog re-checks the form to set the save button.
 */
package com.prireria.lively.profile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prireria.lively.R
import com.prireria.lively.databinding.FragmentNoteDetailBinding
import com.prireria.lively.profile.ProfileViewModel
import com.prireria.lively.profile.services.Note
import com.prireria.lively.views.formscomponents.FormValidator
import com.prireria.lively.views.formscomponents.IBaseFormComponent
import com.prireria.lively.views.setOnSingleOnClickListener
import com.prireria.logging.ILoggable

/**
 * Adds, edits or deletes one note (argument "data"; none for a new note).
 */
class NoteDetailFragment : Fragment(), FormValidator.IFormValidatorChangeListener, ILoggable {
    private var _binding: FragmentNoteDetailBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    val binding: FragmentNoteDetailBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNoteDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trace()

        // No host activity means no shared model, so the view is left unset.
        if (activity == null) {
            return
        }

        // Both fields are required, so for a new note save stays off until FormValidator reports
        // both valid.
        val requiredComponents: ArrayList<IBaseFormComponent> = arrayListOf(binding.noteSubjectField, binding.noteDetailsField)
        val formValidator = FormValidator(requiredComponents, this)
        val note = arguments?.let { BundleCompat.getParcelable(it, "data", Note::class.java) } ?: Note()
        val model = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]
        model.titleLiveData.value = getString(R.string.note_information_title)
        binding.noteSubjectField.setText(note.Subject)
        binding.noteDetailsField.setText(note.Text)
        // An existing note starts with save enabled; a note without an ID starts with it disabled.
        binding.actionSaveButton.isEnabled = note.ID != null
        binding.actionSaveButton.setOnSingleOnClickListener {
            trace()
            // Save is turned off before the request so the note cannot be submitted twice, and
            // isBackButtonDisabled blocks leaving until the callback clears it.
            binding.actionSaveButton.isEnabled = false
            note.Subject = binding.noteSubjectField.getText().trim()
            note.Text = binding.noteDetailsField.getText().trim()
            model.isBackButtonDisabled = true
            model.updateNote(note) { error: Throwable? ->
                model.isBackButtonDisabled = false
                if (error == null) {
                    // Success asks the model to return to the main screen and marks the data as
                    // updated; an error only posts the error message.
                    model.shouldReturnToMain = true
                    model.dialogTitleLiveData.value = getString(R.string.saved_note)
                    model.isDataUpdated = true
                } else {
                    model.dialogTitleLiveData.value = getString(R.string.dialog_message_text_error)
                }
            }
        }

        val noteId = note.ID
        if (noteId != null) {
            binding.cardActionDeleteButton.visibility = View.VISIBLE
            binding.cardActionDeleteButton.setOnSingleOnClickListener {
                trace()
                model.showConfirmModal(requireActivity(), getString(R.string.delete_note_message)) {
                    // Resources are read before deleteNote so the callback does not call back into
                    // the fragment for strings.
                    val res = resources
                    model.deleteNote(noteId) { error: Throwable? ->
                        if (error == null) {
                            model.shouldReturnToMain = true
                            model.dialogTitleLiveData.value = res.getString(R.string.note_deleted)
                        } else {
                            model.dialogTitleLiveData.value = res.getString(R.string.dialog_message_text_error)
                        }
                    }
                }
            }
        }

        model.isDialogTitleLiveDataHide.observe(viewLifecycleOwner) { dismissed: Boolean? ->
            if (dismissed == true) {
                // validate() re-checks both fields, so after an error the user can retry without
                // editing.
                binding.actionSaveButton.isEnabled = formValidator.validate()
            }
        }
    }

    override fun onFormValidationChanged(isValid: Boolean) {
        trace()
        binding.actionSaveButton.isEnabled = isValid
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
