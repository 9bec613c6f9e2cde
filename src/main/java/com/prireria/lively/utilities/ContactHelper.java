/*
 * Keeps a fixed set of service contacts in the device contacts provider under one app account,
 * putting each contact in a visible read-only group, a hidden read-only group or an editable
 * group. Callers get an instance from create and call ensureContactsAreCreated. After a contacts
 * permission check, that method creates the three groups, then for each service contact it deletes
 * stale copies, checks for an exact copy and inserts one only if none is found. A copy is matched
 * by display name, then by the lookup key its phone rows share, then by group membership and the
 * set of numbers. Group ids are not cached: each use looks the group up by account and title and
 * creates it if it is missing.
 */
package com.prireria.lively.utilities;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.prireria.lively.R;
import com.prireria.lively.core.CoreValidator;
import com.prireria.lively.permissions.PermissionCheckHelper;
import com.prireria.lively.remote.database.IDatabaseComponent;
import com.prireria.lively.remote.database.configuration.models.feature.LivelyApplicationSettings;
import com.prireria.lively.remote.database.configuration.models.system.SmsSettings;
import com.prireria.logging.ILoggable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Helper class for creating Lively contacts in the native contact list
 */
public abstract class ContactHelper {
    /**
     * Account type and name given to every raw contact and group this class creates; the group
     * queries match on these values.
     */
    private static final Contact.Account LIVELY_ACCOUNT = new Contact.Account("com.prireria.lively.account", "Lively");

    /**
     * Visible, read-only group that holds the service contacts users can see.
     */
    private static final Contact.Group DEFAULT_GROUP = new Contact.Group(
            LIVELY_ACCOUNT.type,
            LIVELY_ACCOUNT.name,
            "com.prireria.lively-default-group-title",
            "com.prireria.lively-default-group-sourceid",
            true,
            true
    );
    /**
     * Read-only group with visibility off. It is told apart from the default group only by its
     * title, because getOrCreateGroup never matches on the source id, which all three groups
     * share.
     */
    private static final Contact.Group DEFAULT_GROUP_HIDDEN = new Contact.Group(
            LIVELY_ACCOUNT.type,
            LIVELY_ACCOUNT.name,
            "com.prireria.lively-hidden-group-title",
            "com.prireria.lively-default-group-sourceid",
            true,
            false
    );
    /**
     * Writable, visible group, reachable from outside only through lookupDefaultGroupId with
     * editable set to true.
     */
    private static final Contact.Group EDITABLE_GROUP = new Contact.Group(
            LIVELY_ACCOUNT.type,
            LIVELY_ACCOUNT.name,
            "com.prireria.lively-editable-group-title",
            "com.prireria.lively-default-group-sourceid",
            false,
            true
    );


    /**
     * Only way to get an instance: the constructor is private, and only a nested class can extend
     * it.
     */
    public static ContactHelper create(Context context, IDatabaseComponent databaseComponent, ContentResolver contentResolver) {
        return new ContactHelperImpl(context, databaseComponent, contentResolver);
    }

    /**
     * Private so that the only subclasses are nested classes such as ContactHelperImpl.
     */
    private ContactHelper() {

    }

    /**
     * Entry point that creates the groups, the service contacts and, depending on subscription
     * state, the urgent response contact.
     */
    public abstract void ensureContactsAreCreated();

    /**
     * Deletes every contact in the default and hidden groups, then rebuilds them with
     * ensureContactsAreCreated.
     */
    public abstract void resetContacts();

    /**
     * Writes one raw contact with its name and numbers, then adds it to the contact's group.
     */
    public abstract void insertContact(Contact contact);

    /**
     * Returns the editable group when editable is true and the visible read-only group otherwise,
     * never the hidden one. Either group is created if it does not exist yet.
     */
    public static long lookupDefaultGroupId(ContentResolver contentResolver, boolean editable) {
        return getOrCreateGroup(contentResolver, editable ? EDITABLE_GROUP : DEFAULT_GROUP);
    }

    /**
     * Builds a contact for the visible read-only group; the hidden variant below differs only in
     * its group.
     */
    private static Contact createDefaultContact(final String contactName, final List<String> phoneNumbers) {
        return new Contact.Builder(contactName, phoneNumbers).account(LIVELY_ACCOUNT).group(DEFAULT_GROUP).build();
    }

    public static Contact createDefaultHiddenContact(final String contactName, final List<String> phoneNumbers) {
        return new Contact.Builder(contactName, phoneNumbers).account(LIVELY_ACCOUNT).group(DEFAULT_GROUP_HIDDEN).build();
    }

    /**
     * Looks a group up by account name, account type and title, and inserts it when no row is
     * found, so calling it repeatedly yields the same id. The source id and flags do not affect
     * the lookup.
     */
    public static long getOrCreateGroup(ContentResolver contentResolver, Contact.Group group) {
        // Zero means not found. The provider hands out positive row ids, so zero cannot clash with
        // a real id.
        long id = 0;
        // The selection arguments follow the placeholders in order: account name, account type,
        // then title.
        Cursor cursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID},
                ContactsContract.Groups.ACCOUNT_NAME + "=? AND " + ContactsContract.Groups.ACCOUNT_TYPE + "=? AND " + ContactsContract.Groups.TITLE + "=?",
                new String[]{group.accountName, group.accountType, group.title}, null);
        if (cursor != null) {
            try {
                // Only the first matching row is read; if several groups share the same title, the
                // first one the provider returns is used.
                if (cursor.moveToFirst()) {
                    final int columnIndex = cursor.getColumnIndex(ContactsContract.Groups._ID);
                    // getColumnIndex returns -1 when the column is missing; in that case id stays
                    // 0 and a new group is inserted.
                    if (columnIndex >= 0) {
                        id = cursor.getLong(columnIndex);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        // Covers both a null cursor and an empty result, so a failed query also leads to an
        // insert.
        if (id == 0) {
            id = insertNewGroup(contentResolver, group);
        }

        return id;
    }

    /**
     * Inserts a group row with all six attributes of the given group and returns its new id.
     */
    private static long insertNewGroup(ContentResolver contentResolver, Contact.Group group) {
        // Six is only the starting capacity and matches the six values put below.
        final ContentValues values = new ContentValues(6);
        values.put(ContactsContract.Groups.SOURCE_ID, group.sourceId);
        values.put(ContactsContract.Groups.ACCOUNT_NAME, group.accountName);
        values.put(ContactsContract.Groups.ACCOUNT_TYPE, group.accountType);
        values.put(ContactsContract.Groups.TITLE, group.title);
        // The Boolean flags go into the provider as booleans. For example, DEFAULT_GROUP_HIDDEN
        // stores read-only true and visible false.
        values.put(ContactsContract.Groups.GROUP_IS_READ_ONLY, group.readOnly);
        values.put(ContactsContract.Groups.GROUP_VISIBLE, group.visible);
        final Uri groupUri = contentResolver.insert(ContactsContract.Groups.CONTENT_URI, values);
        // The new row id is parsed from the last path segment of the URI the insert returns.
        return ContentUris.parseId(groupUri);
    }

    /**
     * Writes a group membership data row that links the raw contact to the group.
     */
    public static Uri addContactToGroup(ContentResolver contentResolver, long rawContactId, long groupRowId) {
        // Uri.EMPTY instead of null is the no-result value, so callers never get null back.
        Uri uri = Uri.EMPTY;
        // Both ids must be positive. An id of 0, such as the one getOrCreateGroup starts from,
        // skips the insert.
        if (rawContactId > 0 && groupRowId > 0) {
            final ContentValues values = new ContentValues();
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupRowId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
            uri = contentResolver.insert(ContactsContract.Data.CONTENT_URI, values);
            // A null result from insert is turned into Uri.EMPTY to keep the non-null return.
            if (uri == null) {
                uri = Uri.EMPTY;
            }
        }
        return uri;
    }

    /**
     * Deletes same-named contacts in the two read-only groups whose numbers do not match, and any
     * extra matching copies.
     */
    public abstract void checkAndRemoveStaleDefaultContacts(final String name, final List<String> constructedPhoneNumbers);

    /**
     * True only if a contact with this name sits in the default or hidden group and has exactly
     * the given numbers.
     */
    public abstract boolean doesContactExist(final String name, final List<String> constructedPhoneNumbers);

    /**
     * The only implementation. It holds the context for string resources and permission checks,
     * the database component for settings and account status, and the resolver for every provider
     * call.
     */
    private static class ContactHelperImpl extends ContactHelper implements ILoggable {
        private final Context context;
        private final IDatabaseComponent databaseComponent;
        private final ContentResolver contentResolver;

        ContactHelperImpl(Context context, IDatabaseComponent databaseComponent, ContentResolver contentResolver) {
            this.context = context;
            this.databaseComponent = databaseComponent;
            this.contentResolver = contentResolver;
        }

        /**
         * Sends the raw contact, name and phone rows as one applyBatch call, so they are written
         * together or not at all. Group membership is added afterwards in a separate insert.
         */
        @Override
        public void insertContact(Contact contact) {
            // A transaction is necessary with the steps below
            final ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // Build the list with the operations required for a new contact
            ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                    .withValue(RawContacts.ACCOUNT_TYPE, contact.account.type)
                    .withValue(RawContacts.ACCOUNT_NAME, contact.account.name)
                    .build());

            // The back reference to index 0 fills RAW_CONTACT_ID with the id produced by the first
            // operation, the raw contact insert. That first operation must therefore stay at
            // position 0.
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, contact.name)
                    .build());

            // One phone data row per number. An empty list gives a contact with only a name, and
            // getNumbersForName can never find such a contact.
            for (final String number : contact.numbers) {
                ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                        .withValueBackReference(StructuredName.RAW_CONTACT_ID, 0)
                        .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                        .withValue(Phone.NUMBER, number)
                        .build());
            }

            // The group is resolved or created before the batch runs, so the membership insert
            // below has a real id.
            long groupId = getOrCreateGroup(contentResolver, contact.group);

            // Ask the Contact provider to create a new contact
            try {
                info("Adding a new contact: " + contact.name + " - " + contact.numbers);

                // The results come back in the same order as the operations, so the raw contact
                // result comes first.
                final ContentProviderResult[] contentProviderResults = contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);

                // We only care about RawContacts being added, not Data or any future operations
                final String rawContactUriString = RawContacts.CONTENT_URI.toString();

                // Results whose URI is not under RawContacts, such as the Data inserts, are
                // skipped. The loop ends at the first raw contact URI.
                for (final ContentProviderResult result : contentProviderResults) {
                    if (result.uri == null) {
                        // This shouldn't ever happen, but there was a failure when attempting to add a contact
                        warn("A failure occurred while adding contact: " + result);
                    } else if (result.uri.toString().startsWith(rawContactUriString)) {
                        // Only the first RawContact operation we perform in the transaction above will have a result, so just exit here.
                        long rawContactId = ContentUris.parseId(result.uri);
                        // A failed membership insert is not detected here; addContactToGroup
                        // returns Uri.EMPTY, and that return value is ignored.
                        addContactToGroup(contentResolver, rawContactId, groupId);
                        return;
                    }
                }

            } catch (final RemoteException | OperationApplicationException e) {
                // A failed batch is logged and reported rather than thrown, so callers always
                // return normally.
                error("Unable to add contact!", e);
                ExceptionReporter.logException(e);
            }
        }

        /**
         * Deletes every contact found by display name for each given name, whatever group it is
         * in.
         */
        private void deleteContacts(final List<String> contactNames) {
            for (final String contactName : contactNames) {
                // Only contacts that have at least one phone row are found, because the key lookup
                // queries phone data.
                for (final String contactLookupKey : getContactLookUpKeys(contactName)) {
                    info("Deleting contact: " + contactName);
                    // Deleting through the lookup URI removes the aggregate contact, including all
                    // of its raw contacts.
                    final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactLookupKey);
                    contentResolver.delete(contactUri, null, null);
                }
            }
        }

        /**
         * Returns the distinct lookup keys of contacts whose phone rows carry this display name.
         */
        private Collection<String> getContactLookUpKeys(final String contactName) {
            // A set, because a contact with two numbers yields two rows with the same lookup key.
            final Set<String> result = new HashSet<>();

            // Try-with-resources closes the cursor even if reading it throws.
            try (final Cursor lookupKeysCursor = contentResolver.query(
                    Phone.CONTENT_URI,
                    new String[]{Phone.LOOKUP_KEY},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?",
                    new String[]{contactName},
                    null)) {

                if (lookupKeysCursor != null) {
                    while (lookupKeysCursor.moveToNext()) {
                        result.add(lookupKeysCursor.getString(lookupKeysCursor.getColumnIndex(Phone.LOOKUP_KEY)));
                    }
                }
            }

            return result;
        }

        /**
         * Returns the group row id of the contact's group membership rows, or 0 if it has none.
         * With several memberships, the last row read wins.
         */
        private Long getGroupRowIdFromContactLookupKey(String lookupKey) {
            String[] projection = {ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID};
            String selection = ContactsContract.CommonDataKinds.GroupMembership.LOOKUP_KEY + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            String[] selectionArgs = {lookupKey, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE};

            // Zero stays when there are no rows, and zero never equals a real group id in the
            // comparisons made by callers.
            long groupRowId = 0;

            Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null) {
                // Every row overwrites the previous value. For example, rows for groups 5 then 9
                // return 9, so the result depends on the provider's row order.
                while (cursor.moveToNext()) {
                    int columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID);
                    if (columnIndex != -1) {
                        groupRowId = cursor.getLong(columnIndex);
                    }
                }
                cursor.close();
            }
            // The primitive is boxed into the Long return; callers compare it with == against a
            // long, which unboxes it.
            return groupRowId;
        }

        /**
         * Collects the _ID column of raw contact rows whose display name matches exactly.
         * An empty set means nothing matched.
         */
        private Collection<Long> getRawContactIds(String contactName) {
            // A set, so repeated raw contact ids appear only once.
            final Set<Long> result = new HashSet<>();

            String[] projection = {RawContacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
            String selection = ContactsContract.Contacts.DISPLAY_NAME + " = ?";
            String[] selectionArgs = {contactName};
            // The query runs against the raw contacts table, so the ids are raw contact ids, not
            // aggregate contact ids.
            Cursor cursor = contentResolver.query(ContactsContract.RawContacts.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    result.add(cursor.getLong(cursor.getColumnIndex(RawContacts._ID)));
                }
                cursor.close();
            }

            return result;
        }

        /**
         * Keeps exactly one copy of a visible service contact with these numbers.
         */
        private void ensureDefaultContactIsCreated(String contactName, List<String> phoneNumber) {
            // Stale copies must go first. Otherwise doesContactExist could return true because of
            // a correct copy while a wrong copy remains.
            checkAndRemoveStaleDefaultContacts(contactName, phoneNumber);

            // Inserts only when no exact copy is left in the default or hidden group.
            if (!doesContactExist(contactName, phoneNumber)) {
                debug("Adding " + contactName + " contact.");
                insertContact(createDefaultContact(contactName, phoneNumber));
            } else {
                debug(contactName + " contact already exists!");
            }
        }

        /**
         * Same flow as above, but a new contact is created in the hidden group.
         */
        private void ensureDefaultContactIsCreatedAndHidden(String contactName, List<String> phoneNumber) {
            checkAndRemoveStaleDefaultContacts(contactName, phoneNumber);

            // An existing copy might still be in the visible read-only group. The else branch
            // below moves it.
            if (!doesContactExist(contactName, phoneNumber)) {
                debug("Adding " + contactName + " contact.");
                insertContact(createDefaultHiddenContact(contactName, phoneNumber));
            } else {
                debug(contactName + " contact already exists!");
                // Acts only for the operator services and urgent response names; any other name is
                // left where it is.
                setContactToHiddenGroup(contactName);
            }
        }

        /**
         * Creates all three groups up front, so later lookups find existing rows.
         */
        private void ensureContactGroupsAreCreated() {
            getOrCreateGroup(contentResolver, EDITABLE_GROUP);
            getOrCreateGroup(contentResolver, DEFAULT_GROUP);
            getOrCreateGroup(contentResolver, DEFAULT_GROUP_HIDDEN);
        }

        /**
         * All of the work runs inside the permission helper's callback for read and write contacts
         * access.
         */
        @Override
        public void ensureContactsAreCreated() {
            PermissionCheckHelper permissionCheckHelper = new PermissionCheckHelper(context);
            permissionCheckHelper.checkPermissions(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), () -> {
                // The groups, the short code contact and the default contacts are created only
                // when the core is available. The subscription branch below runs either way.
                if (CoreValidator.isCoreAvailable()) {
                    ensureContactGroupsAreCreated();
                    ensureLivelyAuthenticationIsCreated(context);
                    ensureDefaultContactsAreCreated(context);
                }

                // An active subscription creates or keeps the urgent response contact; otherwise
                // every contact with that name is deleted.
                if (databaseComponent.getPreferenceStorage().getAccountStatus().isFiveStarSubscriptionActive()) {
                    ensureFiveStarContactIsCreated(context);
                } else {
                    ensureFiveStarContactIsDeleted(context);
                }
            });
        }

        @Override
        public void resetContacts() {
            // Deletion comes before re-creation, so checkAndRemoveStaleDefaultContacts and
            // doesContactExist then find nothing and every contact is inserted fresh.
            deleteDefaultContacts();
            ensureContactsAreCreated();
        }

        /**
         * Deletes each raw contact that has a membership row in the visible read-only group or the
         * hidden group; members of the editable group are kept.
         */
        private void deleteDefaultContacts() {
            // Looking up the ids also creates either group if it is missing, and then the query
            // simply matches nothing.
            long readOnlyGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP);
            long invisibleGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP_HIDDEN);
            String[] projection = {ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            // The two placeholders in IN receive the two group ids in the order they appear in
            // selectionArgs.
            String selection = ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " IN (?, ?) AND " +
                    ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + " = ?";
            String[] selectionArgs = {String.valueOf(readOnlyGroupId), String.valueOf(invisibleGroupId), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE};

            Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int rawContactIdColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID);
                    int displayNameColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                    // Rows missing either column are skipped without deleting anything.
                    if (rawContactIdColumnIndex != -1 && displayNameColumnIndex != -1) {
                        long rawContactId = cursor.getLong(rawContactIdColumnIndex);
                        String displayName = cursor.getString(displayNameColumnIndex);

                        // Deletes by raw contact id, so only that raw contact goes, not the whole
                        // aggregate contact as with the lookup URI used elsewhere.
                        Uri contactUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);

                        contentResolver.delete(contactUri, null, null);
                        info("Deleted contact: " + displayName);
                    }
                }
                cursor.close();
            }
        }

        private List<String> getDefaultContactNames() {
            return Stream.of(
                    R.string.urgent_response_contact_name,
                    R.string.customer_care_contact_name,
                    R.string.operator_services_contact_name,
                    R.string.short_code_contact_name
            ).map(context::getString).collect(Collectors.toList());
        }

        /**
         * Uses the same name, group and number rules as the stale check, so the two methods agree
         * on what counts as a match.
         */
        @Override
        public boolean doesContactExist(final String name, final List<String> constructedPhoneNumbers) {
            // Keyed by lookup key, so each contact found is checked once with all of its numbers.
            Map<String, List<String>> allNumbersForContactName = getNumbersForName(name);

            // Check against predefined read-only or invisible group ids
            long readOnlyGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP);
            // Looking these ids up also creates the groups if needed; a newly created group has no
            // members and cannot match.
            long invisibleGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP_HIDDEN);

            // Check if the name exists in any of the contact lists with the expected phone number(s)
            for (Map.Entry<String, List<String>> entry : allNumbersForContactName.entrySet()) {
                String lookupKey = entry.getKey();
                List<String> phoneNumbers = entry.getValue();

                // Only one membership is checked. A contact whose last membership row is some
                // other group does not count, even if it is also in a default group.
                Long groupRowId = getGroupRowIdFromContactLookupKey(lookupKey);

                // Both sides are compared by size and by set containment, so order does not
                // matter. For example, expected ["111","222"] matches found ["222","111"]. Found
                // ["111","222","333"] fails on size, 3 ≠ 2.
                if (groupRowId == readOnlyGroupId || groupRowId == invisibleGroupId) {
                    // Check if any of the entries contains the phoneNumbers
                    if (new HashSet<>(phoneNumbers).containsAll(constructedPhoneNumbers) && phoneNumbers.size() == constructedPhoneNumbers.size())
                        return true;
                }
            }
            // Also reached when no contact has this name, or when every match is outside the two
            // groups.
            return false;
        }

        /**
         * Deletes same-named contacts in the default or hidden group whose numbers differ from the
         * expected ones. After the first match, it also deletes any later matching ones. A
         * same-named contact outside those groups is never deleted and does not count as the
         * match. HashMap order decides which copy counts as first.
         */
        @Override
        public void checkAndRemoveStaleDefaultContacts(final String name, final List<String> constructedPhoneNumbers) {
            // Holds every same-named contact that has at least one phone row, keyed by lookup key.
            Map<String, List<String>> allNumbersForContactName = getNumbersForName(name);

            // Check against predefined read-only or invisible group ids
            long readOnlyGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP);
            long invisibleGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP_HIDDEN);

            // Becomes true at the first exact copy. From then on, every later copy in the two
            // groups is deleted, even if it matches exactly.
            boolean matchedContact = false;
            // Check if the name exists in any of the contact lists with the expected phone number(s)
            for (Map.Entry<String, List<String>> entry : allNumbersForContactName.entrySet()) {
                String lookupKey = entry.getKey();
                List<String> phoneNumbers = entry.getValue();

                // Uses the same single-membership rule as doesContactExist, so a contact skipped
                // here is also skipped there.
                Long groupRowId = getGroupRowIdFromContactLookupKey(lookupKey);
                // Example: keys k1 with wrong numbers, then k2 and k3 both correct, all in the
                // hidden group. k1 is deleted, k2 is kept and sets the flag, and k3 is deleted.
                if (groupRowId == readOnlyGroupId || groupRowId == invisibleGroupId) {
                    // Check if any of the entries contains the constructedPhoneNumbers
                    if (!(new HashSet<>(phoneNumbers).containsAll(constructedPhoneNumbers)
                            && phoneNumbers.size() == constructedPhoneNumbers.size())
                            || matchedContact) {

                        // The lookup URI removes the whole aggregate contact, including any raw
                        // contacts it has outside these groups.
                        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                        contentResolver.delete(contactUri, null, null);
                    } else {
                        // This exact copy is the one kept.
                        matchedContact = true;
                    }
                } else {
                    // Contacts outside the default and hidden groups are left alone.
                }
            }
        }

        /**
         * Settings are read once. Each contact gets a single number from them.
         */
        private void ensureDefaultContactsAreCreated(Context context) {
            final LivelyApplicationSettings livelyApplicationSettings = databaseComponent.getConfigurationStorage().getLivelyApplicationSettings();

            final String operatorServicesContact = context.getString(R.string.operator_services_contact_name);
            // singletonList gives an immutable list of exactly one number; the match rules need a
            // size of 1.
            final List<String> operatorServiceNumbers = Collections.singletonList(livelyApplicationSettings.getOperatorServicesNumber());
            // Operator services and notifications go in the hidden group; customer care below goes
            // in the visible one.
            ensureDefaultContactIsCreatedAndHidden(operatorServicesContact, operatorServiceNumbers);

            final String livelyTextNotificationContact = context.getString(R.string.lively_notifications);
            final List<String> livelyTextNotificationNumbers = Collections.singletonList(livelyApplicationSettings.getLivelyNotificationsNumber());
            ensureDefaultContactIsCreatedAndHidden(livelyTextNotificationContact, livelyTextNotificationNumbers);

            final String customerCareContact = context.getString(R.string.customer_care_contact_name);
            final List<String> customerCareNumbers = Collections.singletonList(livelyApplicationSettings.getCustomerCareNumber());
            ensureDefaultContactIsCreated(customerCareContact, customerCareNumbers);
        }

        /**
         * Creates the hidden short code contact, taking its number from the SMS settings rather
         * than the application settings.
         */
        private void ensureLivelyAuthenticationIsCreated(Context context) {
            final SmsSettings smsSettings = databaseComponent.getConfigurationStorage().getSmsSettings();
            final String shortCodeContact = context.getString(R.string.short_code_contact_name);
            final List<String> shortCodeNumbers = Collections.singletonList(smsSettings.getShortCode());
            ensureDefaultContactIsCreatedAndHidden(shortCodeContact, shortCodeNumbers);
        }

        /**
         * Deletes every contact named like the urgent response contact, in any group, as long as
         * it has a phone row.
         */
        private void ensureFiveStarContactIsDeleted(Context context) {
            debug("Ensuring five star contact is deleted.");
            // The name comes from the current string resource, so a contact saved under another
            // locale's text is not found.
            deleteContacts(Collections.singletonList(context.getString(R.string.urgent_response_contact_name)));
        }

        /**
         * Keeps one hidden urgent response contact with both its outbound and inbound numbers.
         */
        private void ensureFiveStarContactIsCreated(Context context) {
            final LivelyApplicationSettings livelyApplicationSettings = databaseComponent.getConfigurationStorage().getLivelyApplicationSettings();
            final String fiveStarContact = context.getString(R.string.urgent_response_contact_name);
            // Two numbers in one contact. Their order does not matter, because matching compares
            // them as a set plus a size.
            final List<String> fiveStarNumbers = Arrays.asList(livelyApplicationSettings.getFiveStarOutboundNumber(), livelyApplicationSettings.getFiveStarInboundNumber());
            ensureDefaultContactIsCreatedAndHidden(fiveStarContact, fiveStarNumbers);
        }

        /**
         * Groups the phone rows that carry this display name by lookup key. For example, one
         * contact with two numbers and another with one give two entries, with lists of sizes 2
         * and 1.
         */
        private Map<String, List<String>> getNumbersForName(String name) {
            // Create a map to store contacts and their phone numbers
            Map<String, List<String>> contactsWithPhoneNumbers = new HashMap<>();
            // Get all contacts with the specified name
            Cursor contactCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?",
                    new String[]{name},
                    null
            );

            // A null cursor gives an empty map, which both matching methods treat as no contact.
            if (contactCursor != null) {
                // Iterate over cursor to populate the map
                while (contactCursor.moveToNext()) {
                    // Retrieve the contact's lookup key based on the ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY column
                    int lookupKeyIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY);
                    // Rows are skipped silently if the lookup key or the number column is missing.
                    if (lookupKeyIndex != -1) {
                        String lookupKey = contactCursor.getString(lookupKeyIndex);
                        // Get the phone number
                        int phoneNumberIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (phoneNumberIndex != -1) {
                            String phoneNumber = contactCursor.getString(phoneNumberIndex);
                            // Add the phone number to the corresponding contact in the map
                            List<String> phoneNumbers = contactsWithPhoneNumbers.get(lookupKey);
                            // The first number for a key starts a new list; later numbers are
                            // appended to the same list.
                            if (phoneNumbers == null) {
                                phoneNumbers = new ArrayList<>();
                            }
                            phoneNumbers.add(phoneNumber);
                            contactsWithPhoneNumbers.put(lookupKey, phoneNumbers);
                        }
                    }
                }
                contactCursor.close();
            }
            // HashMap order is unspecified, and it decides which copy the stale check keeps.
            return contactsWithPhoneNumbers;
        }

        /**
         * Moves membership rows from the visible read-only group to the hidden group for the given
         * name. Only the two names listed below are affected.
         */
        private void setContactToHiddenGroup(String displayName) {
            // Names are resolved from resources on each call, so they follow the current locale.
            List<String> hiddenContacts = Arrays.asList(context.getString(R.string.operator_services_contact_name), context.getString(R.string.urgent_response_contact_name));

            if (hiddenContacts.contains(displayName)) {
                // Raw contacts are found by display name, so each raw contact with that name is
                // handled.
                Collection<Long> rawContactIds = getRawContactIds(displayName);
                String[] projection = {ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID};
                // Both group ids are resolved here, once, before the loop.
                long readOnlyGroupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP);
                long groupId = getOrCreateGroup(contentResolver, DEFAULT_GROUP_HIDDEN);
                // Move each contact's membership in the default group over to the hidden group
                for (long rawContactId : rawContactIds) {
                    // Matches only this raw contact's membership row in the visible read-only
                    // group; other memberships stay as they are.
                    String selection = ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID + " = ? AND " +
                            ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + " = ? AND " +
                            ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = ?";
                    String[] selectionArgs = {
                            String.valueOf(rawContactId),
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
                            String.valueOf(readOnlyGroupId)
                    };
                    // The query only checks that such a row exists. The update below reuses the
                    // same selection.
                    Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, null);
                    if (cursor != null) {
                        // The first update moves every matching row to the hidden group, so later
                        // passes for the same raw contact update 0 rows.
                        while (cursor.moveToNext()) {
                            ContentValues values = new ContentValues();
                            values.put(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, rawContactId);
                            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
                            values.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);

                            // Update the row in the ContactsContract.Data table
                            int rowsUpdated = contentResolver.update(ContactsContract.Data.CONTENT_URI, values, selection, selectionArgs);
                            // The count is only logged; zero updated rows are not treated as an
                            // error.
                            debug("rowsUpdated: " + rowsUpdated);
                        }
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Immutable data passed to insertContact, apart from the name field. Instances are made
     * through Contact.Builder.
     */
    public static final class Contact {
        /**
         * Account type and name written on each raw contact.
         */
        public static final class Account {
            public final String type;
            public final String name;

            public Account(String type, String name) {
                this.type = type;
                this.name = name;
            }
        }

        /**
         * Describes a contacts group. Two groups count as the same when account name, account type
         * and title match; the source id and flags do not count.
         */
        public static final class Group {
            public final String accountType;
            public final String accountName;
            public final String title;
            public final String sourceId;
            /**
             * Boxed flags, stored in the provider as booleans when the group is inserted.
             */
            final Boolean readOnly;
            final Boolean visible;

            /**
             * Private, so new groups come only from the constants above or from Group.Builder.
             */
            private Group(String accountType, String accountName, String title, String sourceId, Boolean readOnly, Boolean visible) {
                this.accountType = accountType;
                this.accountName = accountName;
                this.title = title;
                this.sourceId = sourceId;
                this.readOnly = readOnly;
                this.visible = visible;
            }

            /**
             * Returns a builder with every field preset from this group, so a variant can change
             * one field, such as title, and build a new group.
             */
            Builder copy() {
                return new Builder()
                        .accountType(accountType)
                        .accountName(accountName)
                        .title(title)
                        .sourceId(sourceId)
                        .readOnly(readOnly)
                        .visible(visible);
            }

            /**
             * The fields start out null, and the flags start out false until they are set.
             */
            public static final class Builder {
                private String accountType;
                private String accountName;
                private String sourceId;
                private String title;
                private boolean readOnly;
                private boolean visible;

                public Builder() {
                }

                public Builder accountType(final String accountType) {
                    this.accountType = accountType;
                    return this;
                }

                public Builder accountName(final String accountName) {
                    this.accountName = accountName;
                    return this;
                }

                public Builder sourceId(final String sourceId) {
                    this.sourceId = sourceId;
                    return this;
                }

                public Builder readOnly(final boolean readOnly) {
                    this.readOnly = readOnly;
                    return this;
                }

                public Builder visible(final boolean visible) {
                    this.visible = visible;
                    return this;
                }

                public Builder title(final String title) {
                    this.title = title;
                    return this;
                }

                /**
                 * No field is required. A group built with null account or title values would be
                 * looked up and inserted with those nulls.
                 */
                public Group build() {
                    return new Group(accountType, accountName, title, sourceId, readOnly, visible);
                }
            }
        }

        /**
         * Name and numbers are required by the constructor. insertContact also needs account and
         * group to be set, since it reads fields from both.
         */
        public static final class Builder {
            private final String name;
            private final List<String> numbers;
            private Group group;
            private Account account;

            public Builder(final String name, final List<String> numbers) {
                this.name = name;
                this.numbers = numbers;
            }

            public Builder group(final Group group) {
                this.group = group;
                return this;
            }

            public Builder account(final Account account) {
                this.account = account;
                return this;
            }

            /**
             * The numbers list is stored without being copied, so later changes to it show in the
             * contact.
             */
            public Contact build() {
                return new Contact(name, numbers, group, account);
            }
        }

        public final List<String> numbers;
        public final Group group;
        public final Account account;
        /**
         * The only non-final field; it is the display name that insertContact writes.
         */
        public String name;

        private Contact(String name, List<String> numbers, Group group, Account account) {
            this.name = name;
            this.numbers = numbers;
            this.group = group;
            this.account = account;
        }
    }
}
