/*
 * Lets the user pick a date from a dialog and shows it split across month, day and year text
 * views. XML attributes set the title, hints and required flag, and a tap on any of the three
 * fields opens a picker that is created once. The picker callback and setDate both write into one
 * shared Calendar, and handleDates then copies that Calendar into the three fields. The getters
 * read the Calendar but return null while any field is empty. Text changes drive validation and
 * are only watched once a non-null listener has been set.
 */
package com.prireria.lively.views.formscomponents

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prireria.lively.R
import com.prireria.lively.databinding.FormCalendarComponentBinding
import com.prireria.lively.extensions.toIsoFormat
import com.prireria.logging.ILoggable
import com.ibotta.android.support.pickerdialogs.SupportedDatePickerDialog
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Supported attributes (all optional):
 * - title
 * - hint_month
 * - hint_day
 * - hint_year
 * - required
 */
class DateFormComponent : LinearLayout, IBaseFormComponent, IFormComponentWatcher, ILoggable {
    override var mFormComponentListener: IFormComponentChangeListener? = null
        set(value) {
            // Watchers are attached only when a non-null listener arrives; setting null later
            // leaves them attached, and onTextChanged's safe call then notifies no one.
            if (value != null) {
                setupTextWatcher()
            }
            // Validity is computed before the new listener is stored, giving the baseline that
            // onTextChanged compares against.
            mIsComponentValid = isValid()
            field = value
        }

    /**
     * Starts from isValid() when a listener is set, so a text change reports only a real transition.
     */
    override var mIsComponentValid: Boolean = false

    private var mSupportedDatePickerDialog: SupportedDatePickerDialog? = null
    private var mDatePickerDialog: DatePickerDialog? = null
    /**
     * Decided inside initializeDatePicker, so it stays false until the first dialog is built;
     * showDatePicker builds the dialog before reading it.
     */
    private var mShouldUseCustomDatePicker: Boolean = false
    /**
     * Holds the chosen date and starts at the current moment, but the getters hide it until
     * handleDates has filled all three fields.
     */
    private val mCalendar: Calendar = Calendar.getInstance()
    private var mIsRequired: Boolean = false
    /**
     * Defaults to true, which caps the picker at the current time.
     */
    private var mBirthdayBehavior: Boolean = true
    /**
     * The first access inflates the layout and attaches it to this view.
     */
    private val binding by lazy {
        FormCalendarComponentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initialize(context, attributeSet)
    }

    fun initialize(context: Context, attributeSet: AttributeSet? = null) {
        trace()
        // Without an attribute set, no hints, click listeners or required flag are set up here.
        attributeSet?.let {
            setupTextViewComponents(it)
            handleRequiredVisibility()
        }
    }

    private fun setupTextViewComponents(attributeSet: AttributeSet) {
        trace()
        // The typed array must be recycled, which happens at the end of this method.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FormDateComponent, 0, 0)
        val title = typedArray.getString(R.styleable.FormDateComponent_title)
        val month = typedArray.getString(R.styleable.FormDateComponent_hint_month)
        val day = typedArray.getString(R.styleable.FormDateComponent_hint_day)
        val year = typedArray.getString(R.styleable.FormDateComponent_hint_year)

        if (!title.isNullOrBlank()) {
            binding.componentTitle.text = title
        }

        // A missing or blank hint attribute falls back to the matching string resource; the day
        // and year hints below work the same way.
        if (month.isNullOrBlank()) {
            binding.componentMonth.hint = context.getString(R.string.month_date)
        } else {
            binding.componentMonth.hint = month
        }

        if (day.isNullOrBlank()) {
            binding.componentDay.hint = context.getString(R.string.day_date)
        } else {
            binding.componentDay.hint = day
        }

        if (year.isNullOrBlank()) {
            binding.componentYear.hint = context.getString(R.string.year_date)
        } else {
            binding.componentYear.hint = year
        }

        // All three fields open the same dialog, so tapping month, day or year edits the whole
        // date.
        binding.componentMonth.setOnClickListener({
            trace()
            showDatePicker()
        })

        binding.componentDay.setOnClickListener({
            trace()
            showDatePicker()
        })

        binding.componentYear.setOnClickListener({
            trace()
            showDatePicker()
        })

        // The accessibility description is built from the comma_required_text resource with the
        // title as its argument.
        mIsRequired = typedArray.getBoolean(R.styleable.FormDateComponent_required, false)
        if (mIsRequired) {
            binding.componentTitle.contentDescription = context.getString(R.string.comma_required_text, title)
        }
        typedArray.recycle()
    }

    /**
     * Creates the date picker dialog once, starting at the current calendar date.
     * Up to API 24 the support date picker dialog is used.
     */
    private fun initializeDatePicker() {
        trace()
        // This guard makes creation happen once, so the starting date is whatever mCalendar holds
        // at the first call.
        if (mSupportedDatePickerDialog == null && mDatePickerDialog == null) {
            val year = mCalendar.get(Calendar.YEAR)
            val month = mCalendar.get(Calendar.MONTH)
            val day = mCalendar.get(Calendar.DAY_OF_MONTH)

            // SDK_INT 24 or lower picks the support dialog, and that choice is fixed for the life
            // of the view.
            mShouldUseCustomDatePicker = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
            if (mShouldUseCustomDatePicker) {
                mSupportedDatePickerDialog = SupportedDatePickerDialog(context, R.style.DateComponent, object : SupportedDatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                        trace()
                        // Calendar.set with three fields leaves the time of day unchanged.
                        mCalendar.set(year, month, dayOfMonth)
                        handleDates()
                    }
                }, year, month, day)
            } else {
                mDatePickerDialog = DatePickerDialog(context, R.style.DateComponent, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                        trace()
                        mCalendar.set(year, month, dayOfMonth)
                        handleDates()
                    }
                }, year, month, day)
            }
            // Applies the cap here because setDatePickerBehaviour may have run before any dialog
            // existed.
            handleBirthdayBehavior()
        }
    }

    fun setTitle(title: String) {
        trace()
        binding.componentTitle.text = title
    }

    /**
     * Before a dialog exists, the safe calls make this only store the flag, and it is applied at
     * creation.
     */
    fun setDatePickerBehaviour(asBirthday: Boolean) {
        trace()
        mBirthdayBehavior = asBirthday
        handleBirthdayBehavior()
    }

    /**
     * Receives a date object.
     */
    fun setDate(date: Date?) {
        trace()
        if (date == null) {
            return
        }

        // Fills the fields first, so a dialog created by the next call starts at this date.
        mCalendar.time = date
        handleDates()
        initializeDatePicker()
    }

    /**
     * Receives the date as a string in the pattern obtained from the strings resource.
     */
    @Throws(ParseException::class)
    fun setDate(date: String?) {
        trace()
        if (date.isNullOrBlank()) {
            return
        }

        // A string that does not match this pattern throws ParseException; Locale.US keeps parsing
        // independent of the device locale.
        val dateFormat = context.getString(R.string.format_date)
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.US)
        mCalendar.time = simpleDateFormat.parse(date)!!
        handleDates()
    }

    fun getYear(): Int? {
        trace()
        // Returns null until every field has text, even though mCalendar always holds a date.
        if (isPristine()) {
            return null
        }

        return mCalendar.get(Calendar.YEAR)
    }

    fun getMonth(): Int? {
        trace()
        if (isPristine()) {
            return null
        }

        // Calendar months are zero-based, so January returns 0.
        return mCalendar.get(Calendar.MONTH)
    }

    fun getDay(): Int? {
        trace()
        if (isPristine()) {
            return null
        }

        return mCalendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Returns the date in iso format.
     * Null in case no date has been set.
     */
    fun getISODate(): String? {
        trace()
        if (isPristine()) {
            return null
        }

        return mCalendar.time.toIsoFormat()
    }

    /**
     * Returns null or date based on month, day, year
     */
    fun getDate(): Date? {
        trace()
        if (isPristine()) {
            return null
        }

        return mCalendar.time
    }

    fun setMonthHint(hint: String) {
        trace()
        binding.componentMonth.hint = hint
    }

    fun setDayHint(hint: String) {
        trace()
        binding.componentDay.hint = hint
    }

    fun setYearHint(hint: String) {
        trace()
        binding.componentYear.hint = hint
    }

    override fun setRequired(required: Boolean) {
        trace()
        mIsRequired = required
        handleRequiredVisibility()
    }

    /**
     * Null from getDate counts as missing, so an empty component is valid only when it is not
     * required.
     */
    override fun isValid(): Boolean {
        trace()
        return verifyValidation(getDate())
    }

    private fun handleRequiredVisibility() {
        trace()
        binding.requiredChar.visibility = if (mIsRequired) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showDatePicker() {
        trace()
        initializeDatePicker()
        if (mShouldUseCustomDatePicker) {
            mSupportedDatePickerDialog?.show()
        } else {
            mDatePickerDialog?.show()
            // getButton gives null until an AlertDialog has been shown, so the colors are applied
            // after show().
            val colorAccent = ContextCompat.getColor(context, R.color.accent)
            mDatePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(colorAccent)
            mDatePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(colorAccent)
        }
    }

    private fun handleDates() {
        trace()
        // The month name comes from the default locale's symbols, indexed by the zero-based month;
        // for example, 0 maps to the first entry, such as January in English.
        val monthStr = DateFormatSymbols().months[mCalendar.get(Calendar.MONTH)]
        // Each setText fires the text watchers, so a single date update can trigger onTextChanged
        // up to three times.
        binding.componentMonth.setText(monthStr, TextView.BufferType.NORMAL)
        binding.componentDay.setText(mCalendar.get(Calendar.DAY_OF_MONTH).toString(), TextView.BufferType.NORMAL)
        binding.componentYear.setText(mCalendar.get(Calendar.YEAR).toString(), TextView.BufferType.NORMAL)
    }

    private fun handleBirthdayBehavior() {
        trace()
        if (mShouldUseCustomDatePicker) {
            if (mBirthdayBehavior) {
                // maxDate set to the current time stops future dates from being picked.
                mSupportedDatePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
            } else {
                mSupportedDatePickerDialog?.datePicker?.maxDate
            }
        } else {
            if (mBirthdayBehavior) {
                mDatePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
            } else {
                mDatePickerDialog?.datePicker?.maxDate
            }
        }
    }

    /**
     * Unlike setRequired, this leaves the required marker's visibility as it is.
     */
    fun setRequiredWithNoHandle(required: Boolean) {
        trace()
        mIsRequired = required
    }

    fun verifyValidation(date: Date?): Boolean {
        trace()
        // Parsed as (!required && null) || non-null, so the result is false only when required and
        // date is null: required with null gives false, optional with null gives true, and any
        // date gives true.
        return !mIsRequired && date == null || date != null
    }

    /**
     * Returns true while any of the month, day or year fields is empty.
     */
    private fun isPristine(): Boolean {
        trace()
        // handleDates always writes all three fields together, so in practice this is true only
        // before the first date is set.
        return binding.componentMonth.text.isNullOrBlank() || binding.componentDay.text.isNullOrBlank() || binding.componentYear.text.isNullOrBlank()
    }

    private fun setupTextWatcher() {
        trace()
        binding.componentDay.addTextChangedListener(this)
        binding.componentMonth.addTextChangedListener(this)
        binding.componentYear.addTextChangedListener(this)
    }

    /**
     * Any of the three fields can trigger this, and the listener hears only real flips between
     * valid and invalid, not every keystroke.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        trace()
        val isComponentValid = isValid()
        if (mIsComponentValid != isComponentValid) {
            mIsComponentValid = isComponentValid
            mFormComponentListener?.onValidationChanged()
        }
    }
}
