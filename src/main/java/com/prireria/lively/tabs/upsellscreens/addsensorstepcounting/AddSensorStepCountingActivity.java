/*
 * Shows a promotion screen for sensor step counting and stores the user's answer as a preference.
 * startActivity launches it from a given context; onCreate fills a card layout with the step count
 * title, icon, description and button labels. The primary button records an analytics event and
 * saves true, the secondary button saves false, and both then close the screen; navigating up
 * calls the back handler and sets no preference in this code.
 */
package com.prireria.lively.tabs.upsellscreens.addsensorstepcounting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prireria.lively.R;
import com.prireria.lively.adobe.AdobeAnalyticsActivityBaseClass;
import com.prireria.lively.remote.database.DatabaseComponentFactory;
import com.prireria.lively.remote.database.preferences.IPreferenceStorage;
import com.prireria.lively.tracking.Action;
import com.prireria.lively.tracking.Analytics;
import com.prireria.lively.tracking.Category;
import com.prireria.lively.views.SingleClickListener;
import com.prireria.logging.ILoggable;
import com.prireria.logging.Log;

import kotlin.Unit;

/**
 * Promotion modal for sensor step counting.
 */
public class AddSensorStepCountingActivity extends AdobeAnalyticsActivityBaseClass implements ILoggable
{
    /**
     * Starts an activity for the Add Sensor Step Counting promotion modal.
     *
     * @param context Parent context.
     */
    public static void startActivity(final Context context)
    {
        Log.trace(AddSensorStepCountingActivity.class);

        // The intent carries no extras, because onCreate reads everything it shows from resources.
        final Intent intent = new Intent(context, AddSensorStepCountingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        trace();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_sensor_step_counting);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before getSupportActionBar is used below; its
        // built-in title is hidden because the custom toolbar_title TextView shows the text
        // instead.
        setSupportActionBar(toolbar);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Fetched once here and captured by both click handlers.
        final IPreferenceStorage preferenceStorage = DatabaseComponentFactory.getDatabaseComponent().getPreferenceStorage();

        final TextView toolbarTitleText = toolbar.findViewById(R.id.toolbar_title);
        final ImageView cardHeaderIcon = findViewById(R.id.card_header_icon);
        final TextView cardHeaderTitle = findViewById(R.id.card_header_title);
        final TextView cardBodyDescription = findViewById(R.id.card_body_description);
        final Button cardPrimaryButton = findViewById(R.id.card_primary_button);
        final Button cardSecondaryButton = findViewById(R.id.card_secondary_button);

        toolbarTitleText.setText(R.string.screen_step_count_title);
        cardHeaderIcon.setImageResource(R.drawable.ic_steps);
        // Header title and description pass through Html.fromHtml so markup in those strings is
        // rendered; the toolbar title uses the same string id but is set directly from the
        // resource.
        cardHeaderTitle.setText(Html.fromHtml(getString(R.string.screen_step_count_title)));
        cardBodyDescription.setText(Html.fromHtml(getString(R.string.screen_step_count_description)));

        cardPrimaryButton.setText(R.string.screen_step_count_primary_button);
        cardSecondaryButton.setText(R.string.not_now);

        // SingleClickListener takes a Kotlin function, so the Java lambda must return
        // Unit.INSTANCE.
        cardPrimaryButton.setOnClickListener(new SingleClickListener((v) ->
        {
            trace();

            Analytics.trackEvent(Category.UserFlow, Action.StepsTaken);
            // The choice is saved before finish, so it is stored even though the screen then
            // closes.
            preferenceStorage.setUserSelectedSensorStepCounting(true);

            finish();

            return Unit.INSTANCE;
        }));

        cardSecondaryButton.setOnClickListener(new SingleClickListener((v) ->
        {
            trace();

            preferenceStorage.setUserSelectedSensorStepCounting(false);

            finish();

            return Unit.INSTANCE;
        }));
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        trace();

        // Up navigation goes to the same handler as the back button, and returning true tells the
        // framework the up action was handled.
        onBackPressed();
        return true;
    }
}
