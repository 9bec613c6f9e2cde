/*
 * Builds required phone and zip components in a Robolectric activity and checks that FormValidator
 * reports the form valid only once both fields are, telling its listener just once; the second
 * test checks that the maxlength attribute cuts typed text.
 */
package com.prireria.lively.views.formscomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.EditText;

import com.prireria.lively.R;
import com.prireria.logging.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest
{
    @Test
    public void theFormIsValidOnceEveryRequiredFieldIs()
    {
        Log.createInstance("com.prireria.lively");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // One attribute set marks both components required.
        AttributeSet required = Robolectric.buildAttributeSet().addAttribute(R.attr.required, "true").build();
        PhoneFormComponent phone = new PhoneFormComponent(activity, required);
        ZipCodeFormComponent zip = new ZipCodeFormComponent(activity, required);
        List<Boolean> changes = new ArrayList<>();
        // Starts invalid while both required fields are empty; changes::add records each validity
        // change the validator reports.
        FormValidator validator = new FormValidator(new ArrayList<>(Arrays.asList(phone, zip)), changes::add);
        assertFalse(validator.getMIsFormValid());

        EditText phoneText = phone.findViewById(R.id.component_text);
        // Nine digits are formatted as typed, but the number is not yet valid; the tenth digit
        // appended below completes it.
        phoneText.setText("800555010");
        assertEquals("(800) 555-010", phone.getText());
        assertFalse(phone.isValid());
        phoneText.append("4");
        assertEquals("(800) 555-0104", phone.getText());
        assertTrue(phone.isValid());

        zip.setText("30301");
        assertTrue(validator.getMIsFormValid());
        // Only one change, to true: neither the initial invalid state nor the partial phone number
        // produced an entry.
        assertEquals(List.of(true), changes);
    }

    @Test
    public void aFieldTakesNoMoreThanTheLengthItsLayoutGives()
    {
        Log.createInstance("com.prireria.lively");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        EditTextComponent field = new EditTextComponent(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.maxlength, "10").build());

        ((EditText) field.findViewById(R.id.component_text)).setText("Springfield Heights");
        // maxlength 10 keeps the first 10 of the 19 characters typed.
        assertEquals("Springfiel", field.getText());
    }
}
