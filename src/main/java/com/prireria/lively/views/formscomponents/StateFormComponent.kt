package com.prireria.lively.views.formscomponents

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import com.prireria.lively.R
import com.prireria.lively.databinding.FormSpinnerComponentBinding
import com.prireria.logging.ILoggable

        /**
         * Custom Form component for showing State dropdown with functionality validation.
         *
         * Provide title by overriding {R.styleable.FormStatesComponent_title} selected item by overriding
         * {R.styleable.FormStatesComponent_text} for required field pass true
         * {R.styleable.FormStatesComponent_required} to override to visible,
         * otherwise {View.GONE}
         * [initialize] Initialize custom xml attributes and setup UI.
         *
         * [setTitle] provide title.
         *
         * [setText] provide selected item at initializing.
         *
         * [setRequired] override required asterisk visibility.
         *
         * [setupItemSelectedListener] initialize [OnItemSelectedListener] listener,
         * We are initializing item selected listener here reason behind is
         * We don't want get callback, when we are setting text programmatically
         *
         * [verifyValidation] verify validation of user selected position.
         *
         * [getText] get selected state from state list.
         *
         * [isValid] abstract method of [IBaseFormComponent], it's provide the validation of dropdown.
         */
        class StateFormComponent : LinearLayout, IBaseFormComponent, ILoggable, OnItemSelectedListener {

            /**
             * Assigned only in initialize when attrs is non-null, so setText, which looks up this
             * list, needs a view inflated with attributes. The context-only constructor leaves it
             * unset.
             */
            private lateinit var states: Array<String>

            //Create lazy binding val for spinner component
            private val binding by lazy { FormSpinnerComponentBinding.inflate(LayoutInflater.from(context), this, true) }

            //to save validation status of fields after user interaction
            override var mIsComponentValid: Boolean = false

            //to save the listener that we register from outside
            override var mFormComponentListener: IFormComponentChangeListener? = null
                set(value) {
                    //register listener if new value not null
                    if (value != null) setupItemSelectedListener()
                    mIsComponentValid = isValid()
                    // The spinner listener is attached only once a non-null listener arrives, so
                    // nothing is wired while initialize applies the XML selection. Setting null
                    // later keeps the spinner listener, which still tracks mIsComponentValid but
                    // notifies no one.
                    field = value
                }

            private var mIsRequired: Boolean = false

            /**
             * With no attributes, initialize only traces, so no adapter, state list or title is
             * set up.
             */
            constructor(context: Context) : super(context) {
                initialize(context)
            }

            constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
                initialize(context, attrs)
            }

            constructor(
                context: Context,
                attrs: AttributeSet,
                defStyle: Int
            ) : super(context, attrs, defStyle) {
                initialize(context, attrs)
            }

            /**
             * Initialize custom xml attributes and setup UI.
             *
             * [attrs] Contains all of our custom attribute values.
             */
            fun initialize(context: Context, attrs: AttributeSet? = null) {
                trace()
                attrs?.let {

                    // getText and verifyValidation treat index 0 of this array as no selection, so
                    // it must hold a placeholder rather than a state.
                    states = context.resources.getStringArray(R.array.states_array)

                    val arrayAdapter: ArrayAdapter<String> = ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, states)

                    //Retrieve all provided values from XML
                    val typedArray: TypedArray = context.obtainStyledAttributes(
                        attrs,
                        R.styleable.FormStatesComponent, 0, 0
                    )
                    val title = typedArray.getString(R.styleable.FormStatesComponent_title)
                    val text = typedArray.getString(R.styleable.FormStatesComponent_text)


                    //set title
                    if (!title.isNullOrEmpty()) {
                        binding.componentTitle.text = title
                    }

                    //set adapter
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // The adapter goes on before the setSelection below, since a selection index
                    // refers to adapter items.
                    binding.spinner.adapter = arrayAdapter

                    //Setup the content of the text field.
                    if (text != null) binding.spinner.setSelection(getIndexFrom(text))

                    //Set field to be required
                    mIsRequired = typedArray.getBoolean(R.styleable.FormStatesComponent_required, false)
                    if (mIsRequired) {
                        // Concat the content description with required text
                        binding.componentTitle.contentDescription = context.getString(R.string.comma_required_text, title)
                    }
                    // Runs after mIsRequired is read from XML so the asterisk follows the
                    // attribute, which defaults to hidden.
                    handleRequiredVisibility()

                    //Recycle resources
                    typedArray.recycle()
                }
            }
            /**
             * Setup title
             * [title] form title
             */
            fun setTitle(title: String): Unit {
                trace()
                //set title
                binding.componentTitle.text = title
            }

            /**
             * Setup text
             * [text] form text
             */
            fun setText(text:String?): Unit {
                // Null or an unknown state maps to index 0, which resets the spinner to the
                // no-selection entry.
                trace()
                //set text
                binding.spinner.setSelection(getIndexFrom(text.orEmpty()), true)
            }

            /**
             * Return selected text from spinner
             * @return selected state from state list.
             *         returns empty text if user not selected any state
             */
            fun getText(): String {
                trace()
                // Position 0 is the placeholder, so it reads back as empty text.
                if (binding.spinner.selectedItemPosition != 0) {
                    return binding.spinner.selectedItem.toString()
                }
                return ""
            }

            /**
             * Set whether the field is required and update the required marker visibility.
             */
            override fun setRequired(isRequired: Boolean): Unit {
                trace()
                mIsRequired = isRequired
                // Unlike setRequiredAndDoNotHandle, this also shows or hides the asterisk.
                handleRequiredVisibility()
            }

            /**
             * It returns whether state selected is valid or not.
             *
             * @return true if pass validation.
             */
            override fun isValid(): Boolean {
                trace()
                // Checks the current position on demand. mIsComponentValid starts from this when a
                // listener is set and changes only through onItemSelected.
                return verifyValidation(binding.spinner.selectedItemPosition)
            }

            /**
             * Mark UI required visibility
             */
            private fun handleRequiredVisibility(): Unit {
                trace()
                binding.requiredChar.visibility = when {
                    mIsRequired -> View.VISIBLE
                    else -> View.GONE
                }
            }

            /**
             * return index of the given state in the state list
             * @return index of state.
             *         returns 0 if the state is not in the list
             */
            private fun getIndexFrom(text: String?): Int {
                trace()
                // The first exact match wins. A missing or null text gives 0, which is the same as
                // no selection.
                return states
                    .withIndex()
                    .firstOrNull { it.value == text }
                    ?.index ?: 0
            }

            /**
             * Set required of form field, but does not handle visibility of field.
             * @param isRequired is required pass true
             */
        fun setRequiredAndDoNotHandle(isRequired: Boolean): Unit {
            trace()
            // The asterisk keeps its previous visibility until setRequired is called.
            mIsRequired = isRequired
        }

            /**
             * @param spinnerPosition position of spinner item
             * @return true if user follow all the rules for validation.
             */
            fun verifyValidation(spinnerPosition: Int): Boolean = !mIsRequired || spinnerPosition != 0

            /**
             * setting up [OnItemSelectedListener] for [binding.spinner]
             */
            fun setupItemSelectedListener(): Unit {
                // This view is its own listener, so every selection runs onItemSelected below.
                binding.spinner.onItemSelectedListener = this
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                trace()
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                trace()
                val isValid = isValid()
                // Notifies only when validity flips.
                if (mIsComponentValid != isValid) {
                    mIsComponentValid = isValid
                    mFormComponentListener?.onValidationChanged()
                }
            }

        }
