/*
 * Builds a two-button confirmation dialog whose text, image, callbacks and button arrangement all
 * come from a DialogConfig stored in the fragment arguments. The companion's newInstance packs the
 * caller's values into a Bundle under the "DialogConfig" key. onCreateView inflates the binding,
 * then onViewCreated reads the config back, fills the views and wires the buttons. The layout
 * holds a vertical and a horizontal copy of each button, and the config chooses which pair is
 * visible. Arguments must be set before the view is created, because requireArguments throws when
 * they are absent.
 */
package com.prireria.lively.meds.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prireria.lively.databinding.DialogMedsBinding
import com.prireria.lively.utilities.dialogs.ButtonLayoutType
import com.prireria.lively.utilities.dialogs.DialogConfig
import com.prireria.lively.utilities.dialogs.LivelyDialog

class MedDialogsTwoOption : LivelyDialog() {

    /**
     * Stays null until onViewCreated runs, and remains null if the bundle lacks the key; the views
     * then keep their layout defaults and get no listeners.
     */
    private var dialogConfig: DialogConfig? = null

    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    private lateinit var dialogBinding: DialogMedsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogBinding = DialogMedsBinding.inflate(
            inflater,
        )
        return dialogBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialogConfig = requireArguments().getParcelable("DialogConfig")

        // The config callback runs before dismiss; if the config or callback is null, the dialog
        // still dismisses.
        val successButtonOnClickListener = View.OnClickListener {
            dialogConfig?.onSuccess?.invoke()
            dismiss()
        }

        val cancelButtonOnClickListener = View.OnClickListener {
            dialogConfig?.onCancel?.invoke()
            dismiss()
        }


        // Every view update and listener below depends on the config being present.
        dialogConfig?.let { dialogConfig ->
            with(dialogBinding) {
                dialogTitle.text = dialogConfig.title
                dialogDescription.text = dialogConfig.description
                // The image is treated as a drawable resource id; null keeps whatever image the
                // layout declares.
                dialogConfig.image?.let { dialogImage.setImageResource(it) }
                // Labels go on both copies so that either arrangement shows the same text.
                dialogConfig.successButtonText?.let {
                    successBtnVertical.text = it
                    successBtnHorizontal.text = it
                }
                dialogConfig.cancelButtonText?.let {
                    cancelBtnVertical.text = it
                    cancelBtnHorizontal.text = it
                }
                successBtnVertical.setOnClickListener(successButtonOnClickListener)
                successBtnHorizontal.setOnClickListener(successButtonOnClickListener)

                cancelBtnVertical.setOnClickListener(cancelButtonOnClickListener)
                cancelBtnHorizontal.setOnClickListener(cancelButtonOnClickListener)

                // For example, VERTICAL shows the vertical pair and sets the horizontal pair to
                // GONE, so it takes no space; any other value leaves the visibility as inflated.
                when (dialogConfig.buttonLayoutType) {
                    ButtonLayoutType.VERTICAL -> {
                        cancelBtnVertical.visibility = View.VISIBLE
                        successBtnVertical.visibility = View.VISIBLE
                        cancelBtnHorizontal.visibility = View.GONE
                        successBtnHorizontal.visibility = View.GONE
                    }
                    ButtonLayoutType.HORIZONTAL -> {
                        cancelBtnHorizontal.visibility = View.VISIBLE
                        successBtnHorizontal.visibility = View.VISIBLE
                        cancelBtnVertical.visibility = View.GONE
                        successBtnVertical.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The key written here must match the one read in onViewCreated.
         */
        private fun buildConfigBundle(
            image: Int? = null,
            title: String,
            description: String,
            successButtonText: String,
            cancelButtonText: String,
            onSuccess: () -> Unit = {},
            onCancel: () -> Unit = {},
            buttonLayoutType: ButtonLayoutType
        ) = Bundle().apply {
            putParcelable(
                "DialogConfig",
                DialogConfig(
                    image = image,
                    title = title,
                    description = description,
                    successButtonText = successButtonText,
                    cancelButtonText = cancelButtonText,
                    onSuccess = onSuccess,
                    onCancel = onCancel,
                    buttonLayoutType = buttonLayoutType
                )
            )
        }

        /**
         * Defaults to VERTICAL buttons and no-op callbacks, so callers only supply the text and
         * image.
         */
        fun newInstance(
            image: Int?,
            title: String,
            description: String,
            successButtonText: String,
            cancelButtonText: String,
            onSuccess: () -> Unit = {},
            onCancel: () -> Unit = {},
            buttonLayoutType: ButtonLayoutType = ButtonLayoutType.VERTICAL
        ) = MedDialogsTwoOption().apply {
            arguments = buildConfigBundle(
                image = image,
                title = title,
                description = description,
                successButtonText = successButtonText,
                cancelButtonText = cancelButtonText,
                onSuccess = onSuccess,
                onCancel = onCancel,
                buttonLayoutType = buttonLayoutType
            )
        }
    }
}
