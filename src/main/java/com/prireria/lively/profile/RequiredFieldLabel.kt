/*
 * A LinearLayout that inflates benefit_view into itself and fills its label_text TextView from the
 * field_label XML attribute. It needs an AttributeSet.
 */
package com.prireria.lively.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.prireria.lively.R

class RequiredFieldLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        inflate(context, R.layout.benefit_view, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredFieldLabel)

        val labelText = findViewById<TextView>(R.id.label_text)

        // getString returns null if field_label is absent, which leaves the label empty.
        labelText.text = typedArray.getString(R.styleable.RequiredFieldLabel_field_label)

        typedArray.recycle()
    }
}
