/*
 * Builds the home tab from an ordered list of cards, a map from each card type to the factory that
 * builds its view holder, and an icon and title. Each call creates one PermissionCheckHelper, one
 * BatteryLevelHelper and one CardUpdateCallback and passes them to the cards that need them; the
 * same callback is then handed to the Tab, so the cards and the tab share it. The order in which
 * cards are added is the order of the list given to the Tab, with missing-permission cards placed
 * in three separate groups among the other cards.
 */
package com.prireria.lively.tabs.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.prireria.lively.R;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.helpers.BatteryLevelHelper;
import com.prireria.lively.location.ILocationSettingsDataSource;
import com.prireria.lively.location.ILocationSettingsHelper;
import com.prireria.lively.network.IDataSettingsDataSource;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.database.configuration.IConfigurationStorage;
import com.prireria.lively.tabs.Tab;
import com.prireria.lively.tabs.cards.AddLivelyWearableCardViewHolderFactory;
import com.prireria.lively.tabs.cards.BatteryLevelCardViewHolderFactory;
import com.prireria.lively.tabs.cards.CardUpdateCallback;
import com.prireria.lively.tabs.cards.Covid19ViewHolderFactory;
import com.prireria.lively.tabs.cards.EmergencyProfileViewHolderFactory;
import com.prireria.lively.tabs.cards.FeedbackCardViewHolderFactory;
import com.prireria.lively.tabs.cards.ICard;
import com.prireria.lively.tabs.cards.ICardViewHolderFactory;
import com.prireria.lively.tabs.cards.MissingPermissionCardViewHolderFactory;
import com.prireria.lively.tabs.cards.NoDataCardViewHolderFactory;
import com.prireria.lively.tabs.cards.NoNotificationsCardViewHolderFactory;
import com.prireria.lively.tabs.cards.SuccessCardViewHolderFactory;
import com.prireria.lively.tabs.cards.UrgentResponseUpsellCardHolderFactory;
import com.prireria.lively.tabs.cards.addlivelywearable.AddLivelyWearableCard;
import com.prireria.lively.tabs.cards.addurgentresponse.UrgentResponseUpsellCard;
import com.prireria.lively.tabs.cards.batterylevel.BatteryLevelCard;
import com.prireria.lively.tabs.cards.covid19.Covid19Card;
import com.prireria.lively.tabs.cards.device.DeviceCard;
import com.prireria.lively.tabs.cards.device.DeviceCardViewHolderFactory;
import com.prireria.lively.tabs.cards.emergencyprofile.EmergencyProfileCard;
import com.prireria.lively.tabs.cards.feedback.FeedbackCard;
import com.prireria.lively.tabs.cards.locations.LocationsCard;
import com.prireria.lively.tabs.cards.locations.LocationsCardViewHolderFactory;
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCard;
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCardFactory;
import com.prireria.lively.tabs.cards.missingpermission.MissingPermissionCardType;
import com.prireria.lively.tabs.cards.nodata.NoDataCard;
import com.prireria.lively.tabs.cards.nonotifications.NoNotificationsCard;
import com.prireria.lively.tabs.cards.success.SuccessCard;
import com.prireria.lively.tracking.ViewLabel;
import com.prireria.lively.utilities.IPermissionRequestHelper;
import com.prireria.logging.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Factory for the home tab.
 */
public final class HomeTabFactory
{
    /**
     * Private so the class is never instantiated and offers only the static createTab.
     */
    private HomeTabFactory() {}

    /**
     * Creates a home tab instance.
     *
     * @param context Context associated with tab creation.
     * @param dataSource Object to retrieve current location settings.
     * @param locationSettingsHelper Object that provides functionality to interact with location settings.
     * @param permissionRequestHelper Object to handle requesting permissions.
     * @param dataSettingsDataSource Object to retrieve current data settings.
     * @param configurationStorage Object that provides configuration values from storage.
     * @return Instance of the home tab.
     */
    public static Tab createTab(final Context context, final ILocationSettingsDataSource dataSource,
        final ILocationSettingsHelper locationSettingsHelper, final IPermissionRequestHelper permissionRequestHelper,
        final IDataSettingsDataSource dataSettingsDataSource, final IConfigurationStorage configurationStorage)
    {
        Log.trace(HomeTabFactory.class);

        // One permission checker serves all three groups of missing-permission cards below.
        final PermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(context);
        // Built from the stored configuration; the same instance goes to both the device card and
        // the battery level card.
        final BatteryLevelHelper batteryLevelHelper = new BatteryLevelHelper(configurationStorage);
        // This single callback is passed to every card that takes one and then to the Tab; the
        // feedback card is the only card created without it.
        final CardUpdateCallback cardUpdateCallback = new CardUpdateCallback();

        // The list opens with missing-permission cards for phone, call logs, background usage and
        // microphone, in that order; copying into a new ArrayList lets the appends below work
        // whatever list type the factory returns.
        final List<ICard> cards = new ArrayList<>(MissingPermissionCardFactory.createMissingPermissionCards(
            Arrays.asList(MissingPermissionCardType.PhoneAccess, MissingPermissionCardType.CallLogsAccess,
                MissingPermissionCardType.BackgroundUsage, MissingPermissionCardType.MicrophoneAccess),
            permissionCheckHelper, permissionRequestHelper, cardUpdateCallback, context));

        cards.add(NoNotificationsCard.create(context, cardUpdateCallback));

        // The factory is called once per group so each group lands at its own place: location
        // cards sit between the notifications card and the locations card, and contacts cards
        // after the no-data card.
        cards.addAll(MissingPermissionCardFactory.createMissingPermissionCards(Collections.singletonList(MissingPermissionCardType.LocationAccess), permissionCheckHelper,
            permissionRequestHelper, cardUpdateCallback, context));

        cards.add(LocationsCard.create(cardUpdateCallback, dataSource));
        cards.add(NoDataCard.create(cardUpdateCallback, dataSettingsDataSource));

        cards.addAll(MissingPermissionCardFactory.createMissingPermissionCards(Collections.singletonList(MissingPermissionCardType.ContactsAccess), permissionCheckHelper,
            permissionRequestHelper, cardUpdateCallback, context));

        cards.add(SuccessCard.create(cardUpdateCallback));
        cards.add(DeviceCard.create(context, cardUpdateCallback, batteryLevelHelper));
        cards.add(BatteryLevelCard.create(context, cardUpdateCallback, batteryLevelHelper));
        cards.add(UrgentResponseUpsellCard.create(cardUpdateCallback));
        cards.add(AddLivelyWearableCard.create(context, dataSettingsDataSource, dataSource, cardUpdateCallback));
        cards.add(Covid19Card.create(cardUpdateCallback));
        cards.add(EmergencyProfileCard.create(cardUpdateCallback));
        cards.add(FeedbackCard.create());

        // Keys are the int CARD_TYPE constants, so a view holder factory is found by type and not
        // by list position; if two card types shared a value, the later put would replace the
        // earlier factory. Only one entry is keyed by MissingPermissionCard.CARD_TYPE, although
        // three groups of permission cards are added above.
        final SparseArray<ICardViewHolderFactory> cardViewHolderFactories = new SparseArray<>();
        cardViewHolderFactories.put(NoNotificationsCard.CARD_TYPE, new NoNotificationsCardViewHolderFactory());
        // The location settings helper is used only here, by the locations view holder factory; no
        // card receives it.
        cardViewHolderFactories.put(LocationsCard.CARD_TYPE, new LocationsCardViewHolderFactory(locationSettingsHelper));
        cardViewHolderFactories.put(NoDataCard.CARD_TYPE, new NoDataCardViewHolderFactory());
        cardViewHolderFactories.put(MissingPermissionCard.CARD_TYPE, new MissingPermissionCardViewHolderFactory());
        cardViewHolderFactories.put(SuccessCard.CARD_TYPE, new SuccessCardViewHolderFactory());
        cardViewHolderFactories.put(DeviceCard.CARD_TYPE, new DeviceCardViewHolderFactory());
        cardViewHolderFactories.put(BatteryLevelCard.CARD_TYPE, new BatteryLevelCardViewHolderFactory());
        cardViewHolderFactories.put(UrgentResponseUpsellCard.CARD_TYPE, new UrgentResponseUpsellCardHolderFactory());
        cardViewHolderFactories.put(AddLivelyWearableCard.CARD_TYPE, new AddLivelyWearableCardViewHolderFactory());
        cardViewHolderFactories.put(Covid19Card.CARD_TYPE, new Covid19ViewHolderFactory());
        cardViewHolderFactories.put(EmergencyProfileCard.CARD_TYPE, new EmergencyProfileViewHolderFactory());
        cardViewHolderFactories.put(FeedbackCard.CARD_TYPE, new FeedbackCardViewHolderFactory());

        // CoreValidator.isCoreAvailable is checked twice, once for the icon and once for the
        // title; when it returns true the _t5 icon and the _t6 title string are used, otherwise
        // the plain resources.
        final Drawable icon = ContextCompat.getDrawable(context,
            CoreValidator.isCoreAvailable() ? R.drawable.ic_tab_home_t5 : R.drawable.ic_tab_home);
        final String tabHomeTitle = CoreValidator.isCoreAvailable() ? context.getResources().getString(R.string.tab_home_title_t6) :
            context.getResources().getString(R.string.tab_home_title);

        // The shared callback is passed next to the cards it was given to, and ViewLabel.Home is
        // the same label type that the activities here pass to Analytics.trackView.
        return new Tab(icon,
            tabHomeTitle,
            cards,
            cardViewHolderFactories,
            cardUpdateCallback,
            ViewLabel.Home);
    }
}
