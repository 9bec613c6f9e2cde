package com.prireria.lively.utilities.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.prireria.lively.databinding.DialogSingleButtonBinding

/**
 * One-button dialog whose contents come from a DialogConfig in its arguments.
 */
@SuppressLint("NonConstantResourceId")
class SingleButtonDialog : LivelyDialog() {

    private var dialogConfig: DialogConfig? = null
    private lateinit var dialogBinding: DialogSingleButtonBinding

    /**
     * Factory methods put the config into arguments, which the fragment keeps when it is
     * recreated.
     */
    companion object {

        /**
         * Create a bundle in which a confirm-type dialog's configurable components are set by the dialog creator.
         *
         * Mandatory values:
         * @param title - title of the Dialog, typically the question being asked (REQUIRED)
         * @param description - further description of the Dialog, typically additional information about the question being asked (NOT REQUIRED)
         * @param successButtonText - text of the success button (REQUIRED)
         * @param onSuccess - function called when the success button is clicked.
         *
         * Optional values:
         * @param img - dialog image
         */
        private fun buildConfigBundle(
            @DrawableRes img: Int? = null,
            title: String,
            description: String?,
            successButtonText: String,
            onSuccess: () -> (Unit) = {}
        ) = Bundle().apply {
            // Cancel text, cancel callback and layout type are null because this dialog has only
            // one button.
            putParcelable(
                DIALOG_CONFIG,
                DialogConfig(img, title, description, successButtonText, null, onSuccess, null, null)
            )
        }

        /**
         * Creates the dialog; img may be null, in which case the layout's own image stays.
         */
        fun newInstance(
            @DrawableRes img: Int?,
            title: String,
            description: String? = null,
            successButtonText: String,
            onSuccess: () -> (Unit) = {}
        ) = SingleButtonDialog().apply {
            arguments = buildConfigBundle(img, title, description, successButtonText, onSuccess)
        }
    }

    /**
     * In this method, the dialogs layout and its views are created via ViewBinding with a layout resource specific to type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the dialog window hosts the root view.
        dialogBinding = DialogSingleButtonBinding.inflate(inflater)
        return dialogBinding.root
    }

    /**
     * In this method, the values set in the Bundle that was passed to the newInstance creator in the Dialog's companion object
     * are referenced, and are assigned to the views in the Dialog's layout.
     */
    @Suppress("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read here, not in onCreate, so the config is in place before the views are filled.
        dialogConfig = requireArguments().getParcelable(DIALOG_CONFIG)

        // Runs onSuccess before dismissing, so the callback still runs while the fragment is
        // attached.
        val singleButtonClickListener = View.OnClickListener {
            dialogConfig?.onSuccess?.invoke()
            dismiss()
        }

        // If no config is present, the views keep their layout defaults and the button gets no
        // click listener.
        dialogConfig?.also {
            dialogBinding.dialogTitle.setText(it.title)
            dialogBinding.dialogDescription.setText(it.description)
            it.image?.let { dialogBinding.dialogImage.setImageResource(it) }
            it.successButtonText?.let { dialogBinding.successBtnVertical.setText(it) }
            dialogBinding.successBtnVertical.setOnClickListener(singleButtonClickListener)
        }

    }

}
