/*
 * Maps layout resource ids and view tags to binding objects for 154 layouts, following the
 * DataBinderMapper contract of the androidx data binding library. getDataBinder works in three
 * steps. It turns a resource id into a dense internal id from 1 to 154 through a static lookup
 * table. It then reads the tag on the supplied view. Finally it hands off to one of four helper
 * methods, each owning a run of up to 50 internal ids, which checks the tag against the one
 * expected "layout/<name>_0" string before constructing the matching binding class. getLayoutId
 * runs the other way, turning such a tag string back into a resource id, and convertBrIdToString
 * gives the names of the 31 bindable property ids; collectDependencies reports one further mapper
 * from the library's base adapters. All tables are static and filled once by static initializers,
 * and instances have no fields of their own.
 */
package com.prireria.lively;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prireria.lively.databinding.ActivityAccountAuthenticationBindingImpl;
import com.prireria.lively.databinding.ActivityAccountConfirmationBindingImpl;
import com.prireria.lively.databinding.ActivityAccountSignInBindingImpl;
import com.prireria.lively.databinding.ActivityBatteryChangeInstructionsBindingImpl;
import com.prireria.lively.databinding.ActivityBluetoothPermissionValidationBindingImpl;
import com.prireria.lively.databinding.ActivityConnectDeviceBindingImpl;
import com.prireria.lively.databinding.ActivityConnectDeviceCompleteBindingImpl;
import com.prireria.lively.databinding.ActivityConnectDeviceIntroBindingImpl;
import com.prireria.lively.databinding.ActivityCovid19BindingImpl;
import com.prireria.lively.databinding.ActivityEditAccountInformationBindingImpl;
import com.prireria.lively.databinding.ActivityFallDetectionDisclaimerBindingImpl;
import com.prireria.lively.databinding.ActivityFallDetectionHelpBindingImpl;
import com.prireria.lively.databinding.ActivityGrantBackgroundLocationPermissionBindingImpl;
import com.prireria.lively.databinding.ActivityGrantForegroundLocationPermissionBindingImpl;
import com.prireria.lively.databinding.ActivityGrantIgnoreBatteryOptimizationPermissionBindingImpl;
import com.prireria.lively.databinding.ActivityGrantNotificationPermissionBindingImpl;
import com.prireria.lively.databinding.ActivityGrantPermissionBindingImpl;
import com.prireria.lively.databinding.ActivityGrantPrimaryPermissionBindingImpl;
import com.prireria.lively.databinding.ActivityHealthAndSafetyBindingImpl;
import com.prireria.lively.databinding.ActivityLinkBindingImpl;
import com.prireria.lively.databinding.ActivityLivelyPackagesBindingImpl;
import com.prireria.lively.databinding.ActivityLocationServiceBindingImpl;
import com.prireria.lively.databinding.ActivityMainBindingImpl;
import com.prireria.lively.databinding.ActivityMedsBindingImpl;
import com.prireria.lively.databinding.ActivityMedsFaqBindingImpl;
import com.prireria.lively.databinding.ActivityNoDataConnectionBindingImpl;
import com.prireria.lively.databinding.ActivityProfileBindingImpl;
import com.prireria.lively.databinding.ActivityRemoveLivelyWearableConfirmationActivityBindingImpl;
import com.prireria.lively.databinding.ActivityReviewAccountConfirmationBindingImpl;
import com.prireria.lively.databinding.ActivitySendLinkInviteBindingImpl;
import com.prireria.lively.databinding.ActivitySetupIsCompleteBindingImpl;
import com.prireria.lively.databinding.ActivityTabsBindingImpl;
import com.prireria.lively.databinding.ActivityTermsAndConditionsBindingImpl;
import com.prireria.lively.databinding.ActivityUpsellBindingImpl;
import com.prireria.lively.databinding.ActivityUrgentResponseCallBindingImpl;
import com.prireria.lively.databinding.ActivityUrgentResponseFailedActivationBindingImpl;
import com.prireria.lively.databinding.ActivityUrgentResponseTestCallButtonBindingImpl;
import com.prireria.lively.databinding.ActivityUrgentResponseUpsellBindingImpl;
import com.prireria.lively.databinding.ActivityWebViewBindingImpl;
import com.prireria.lively.databinding.AppToolbarBindingImpl;
import com.prireria.lively.databinding.ContentAddLivelyWearableCardBindingImpl;
import com.prireria.lively.databinding.ContentAddStepCountCardBindingImpl;
import com.prireria.lively.databinding.ContentAddUrgentCareCardBindingImpl;
import com.prireria.lively.databinding.ContentAddressCardBindingImpl;
import com.prireria.lively.databinding.ContentBatteryLevelCardBindingImpl;
import com.prireria.lively.databinding.ContentCardActionsBindingImpl;
import com.prireria.lively.databinding.ContentCardAddressCardBodyBindingImpl;
import com.prireria.lively.databinding.ContentCardBodyBindingImpl;
import com.prireria.lively.databinding.ContentCardBodyGraphBindingImpl;
import com.prireria.lively.databinding.ContentCardBodyLargeContentBindingImpl;
import com.prireria.lively.databinding.ContentCardFooterOverlayBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderMedicalInformationBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderStatusTextDescriptionBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderTextBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderTextDescriptionButtonCountBindingImpl;
import com.prireria.lively.databinding.ContentCardHeaderValueDescriptionBindingImpl;
import com.prireria.lively.databinding.ContentCardPersonalInfoBodyBindingImpl;
import com.prireria.lively.databinding.ContentCardSecondaryActionsBindingImpl;
import com.prireria.lively.databinding.ContentCardSecondaryIconActionsBindingImpl;
import com.prireria.lively.databinding.ContentConditionsCardBindingImpl;
import com.prireria.lively.databinding.ContentCovid19CardBindingImpl;
import com.prireria.lively.databinding.ContentCustomerSupportCardBindingImpl;
import com.prireria.lively.databinding.ContentDailyHealthTipCardBindingImpl;
import com.prireria.lively.databinding.ContentDataErrorBindingImpl;
import com.prireria.lively.databinding.ContentDeviceCardBindingImpl;
import com.prireria.lively.databinding.ContentEmergencyContactCardBindingImpl;
import com.prireria.lively.databinding.ContentEmergencyProfileCardBindingImpl;
import com.prireria.lively.databinding.ContentFallDetectionOffBindingImpl;
import com.prireria.lively.databinding.ContentFallDetectionOnBindingImpl;
import com.prireria.lively.databinding.ContentFeedbackCardBindingImpl;
import com.prireria.lively.databinding.ContentFrequentLocationsCardBindingImpl;
import com.prireria.lively.databinding.ContentHomeCardIconHeaderDescriptionBindingImpl;
import com.prireria.lively.databinding.ContentIconPrimaryButtonCardActionsBindingImpl;
import com.prireria.lively.databinding.ContentLargeCardActionsBindingImpl;
import com.prireria.lively.databinding.ContentLargeCardDescriptionDetailBindingImpl;
import com.prireria.lively.databinding.ContentLargeCardDescriptionImageBindingImpl;
import com.prireria.lively.databinding.ContentLinkCardBindingImpl;
import com.prireria.lively.databinding.ContentLinkUpsellCardBindingImpl;
import com.prireria.lively.databinding.ContentLoadingBindingImpl;
import com.prireria.lively.databinding.ContentLocationsCardBindingImpl;
import com.prireria.lively.databinding.ContentManageInvitesCardBindingImpl;
import com.prireria.lively.databinding.ContentMedicalInformationCardBindingImpl;
import com.prireria.lively.databinding.ContentMedicationsCardBindingImpl;
import com.prireria.lively.databinding.ContentMissingPermissionCardBindingImpl;
import com.prireria.lively.databinding.ContentMoreInfoCardBindingImpl;
import com.prireria.lively.databinding.ContentMyInvitesCardBindingImpl;
import com.prireria.lively.databinding.ContentNoDataCardBindingImpl;
import com.prireria.lively.databinding.ContentNoNotificationsCardBindingImpl;
import com.prireria.lively.databinding.ContentNotesCardBindingImpl;
import com.prireria.lively.databinding.ContentNumberPadKeyboardBindingImpl;
import com.prireria.lively.databinding.ContentOnboardingBindingImpl;
import com.prireria.lively.databinding.ContentOnboardingNumberEntryBindingImpl;
import com.prireria.lively.databinding.ContentOnboardingSubdetailBindingImpl;
import com.prireria.lively.databinding.ContentPersonalInformationCardBindingImpl;
import com.prireria.lively.databinding.ContentPhysiciansCardBindingImpl;
import com.prireria.lively.databinding.ContentProfileOverviewCardBindingImpl;
import com.prireria.lively.databinding.ContentRecyclerSingleItemTappableBindingImpl;
import com.prireria.lively.databinding.ContentStepCountCardBindingImpl;
import com.prireria.lively.databinding.ContentStepHistoryCardBindingImpl;
import com.prireria.lively.databinding.ContentSuccessCardBindingImpl;
import com.prireria.lively.databinding.ContentSuggestedInvitesCardBindingImpl;
import com.prireria.lively.databinding.ContentTabBindingImpl;
import com.prireria.lively.databinding.ContentUpsellCardActionBindingImpl;
import com.prireria.lively.databinding.ContentUpsellCardActionsBindingImpl;
import com.prireria.lively.databinding.ContentUpsellCardHeaderDescriptionBindingImpl;
import com.prireria.lively.databinding.ContentUpsellScreenHeaderDescriptionBindingImpl;
import com.prireria.lively.databinding.ContentUrgentCareCardBindingImpl;
import com.prireria.lively.databinding.ContentUrgentResponseUpsellCardBindingImpl;
import com.prireria.lively.databinding.ContentVehiclesCardBindingImpl;
import com.prireria.lively.databinding.ContentVoiceServicesCardBindingImpl;
import com.prireria.lively.databinding.DialogMedsBindingImpl;
import com.prireria.lively.databinding.DialogSingleButtonBindingImpl;
import com.prireria.lively.databinding.DualPaneLayoutBindingImpl;
import com.prireria.lively.databinding.FragmentAccountDetailUserInformationBindingImpl;
import com.prireria.lively.databinding.FragmentAddressInfoDetailBindingImpl;
import com.prireria.lively.databinding.FragmentAppButtonTestCallDemoBindingImpl;
import com.prireria.lively.databinding.FragmentAppButtonTestCallInstructionsBindingImpl;
import com.prireria.lively.databinding.FragmentBasicInfoDetailBindingImpl;
import com.prireria.lively.databinding.FragmentBasicInfoListBindingImpl;
import com.prireria.lively.databinding.FragmentConnectDeviceLinkBindingImpl;
import com.prireria.lively.databinding.FragmentConnectDevicePairingBindingImpl;
import com.prireria.lively.databinding.FragmentConnectDevicePressButtonBindingImpl;
import com.prireria.lively.databinding.FragmentConnectDeviceSuccessBindingImpl;
import com.prireria.lively.databinding.FragmentConnectDeviceTestCallBindingImpl;
import com.prireria.lively.databinding.FragmentContactDetailBindingImpl;
import com.prireria.lively.databinding.FragmentFirmwareUpdateBindingImpl;
import com.prireria.lively.databinding.FragmentGrantCallLogsPermissionTrapBindingImpl;
import com.prireria.lively.databinding.FragmentGrantContactsPermissionTrapBindingImpl;
import com.prireria.lively.databinding.FragmentGrantLocationPermissionTrapBindingImpl;
import com.prireria.lively.databinding.FragmentGrantMicrophonePermissionTrapBindingImpl;
import com.prireria.lively.databinding.FragmentGrantPhoneCallsPermissionTrapBindingImpl;
import com.prireria.lively.databinding.FragmentInviteDetailBindingImpl;
import com.prireria.lively.databinding.FragmentLimitationDetailBindingImpl;
import com.prireria.lively.databinding.FragmentLocationInfoDetailBindingImpl;
import com.prireria.lively.databinding.FragmentMedicationDetailBindingImpl;
import com.prireria.lively.databinding.FragmentMedicationListBindingImpl;
import com.prireria.lively.databinding.FragmentMedsFaqBindingImpl;
import com.prireria.lively.databinding.FragmentNoteDetailBindingImpl;
import com.prireria.lively.databinding.FragmentPermissionListBindingImpl;
import com.prireria.lively.databinding.FragmentPhysicianDetailBindingImpl;
import com.prireria.lively.databinding.FragmentProfileSummaryBindingImpl;
import com.prireria.lively.databinding.FragmentVehicleDetailBindingImpl;
import com.prireria.lively.databinding.ItemMedicationBindingImpl;
import com.prireria.lively.databinding.ItemMedsFaqBindingImpl;
import com.prireria.lively.databinding.LearnMorePaneOneItemLayoutBindingImpl;
import com.prireria.lively.databinding.LearnMorePaneTwoItemLayoutBindingImpl;
import com.prireria.lively.databinding.LivelyPaymentPackageItemLayoutBindingImpl;
import com.prireria.lively.databinding.MedsDualPaneLayoutBindingImpl;
import com.prireria.lively.databinding.MedsLoadingLayoutBindingImpl;
import com.prireria.lively.databinding.MedsWebviewLayoutBindingImpl;
import com.prireria.lively.databinding.PreferenceHeadersLayoutBindingImpl;
import com.prireria.lively.databinding.WelcomeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper with no instance fields, so every instance behaves
 * the same and reads the same static tables. The private int constants below give each of the 154
 * layouts a dense internal id from 1 to 154. Dense ids are what let getDataBinder pick one of four
 * helper methods with plain arithmetic on the id. Each layout therefore appears in four places
 * that must agree: its constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, its case in the helper
 * that owns its block, and its tag key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get answers 0 for a missing key;
   * getDataBinder relies on that and treats any result above 0 as a known layout. This first id
   * also opens the block handled by internalGetViewDataBinding0, since (1 - 1) / 50 = 0. Two
   * constants with the same value would both compile as fields but would make the helper's switch
   * fail to compile with a duplicate case label.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTAUTHENTICATION = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTCONFIRMATION = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSIGNIN = 3;

  private static final int LAYOUT_ACTIVITYBATTERYCHANGEINSTRUCTIONS = 4;

  private static final int LAYOUT_ACTIVITYBLUETOOTHPERMISSIONVALIDATION = 5;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 6;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICECOMPLETE = 7;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICEINTRO = 8;

  private static final int LAYOUT_ACTIVITYCOVID19 = 9;

  private static final int LAYOUT_ACTIVITYEDITACCOUNTINFORMATION = 10;

  private static final int LAYOUT_ACTIVITYFALLDETECTIONDISCLAIMER = 11;

  private static final int LAYOUT_ACTIVITYFALLDETECTIONHELP = 12;

  private static final int LAYOUT_ACTIVITYGRANTBACKGROUNDLOCATIONPERMISSION = 13;

  private static final int LAYOUT_ACTIVITYGRANTFOREGROUNDLOCATIONPERMISSION = 14;

  private static final int LAYOUT_ACTIVITYGRANTIGNOREBATTERYOPTIMIZATIONPERMISSION = 15;

  private static final int LAYOUT_ACTIVITYGRANTNOTIFICATIONPERMISSION = 16;

  /**
   * Ids 13 to 18 belong to six separate layouts whose names begin with activity_grant. Each has
   * its own tag and its own case, so a view inflated from one of them is never accepted under
   * another's internal id, even though the names share most of their text.
   */
  private static final int LAYOUT_ACTIVITYGRANTPERMISSION = 17;

  private static final int LAYOUT_ACTIVITYGRANTPRIMARYPERMISSION = 18;

  private static final int LAYOUT_ACTIVITYHEALTHANDSAFETY = 19;

  private static final int LAYOUT_ACTIVITYLINK = 20;

  private static final int LAYOUT_ACTIVITYLIVELYPACKAGES = 21;

  private static final int LAYOUT_ACTIVITYLOCATIONSERVICE = 22;

  private static final int LAYOUT_ACTIVITYMAIN = 23;

  private static final int LAYOUT_ACTIVITYMEDS = 24;

  private static final int LAYOUT_ACTIVITYMEDSFAQ = 25;

  private static final int LAYOUT_ACTIVITYNODATACONNECTION = 26;

  private static final int LAYOUT_ACTIVITYPROFILE = 27;

  private static final int LAYOUT_ACTIVITYREMOVELIVELYWEARABLECONFIRMATIONACTIVITY = 28;

  private static final int LAYOUT_ACTIVITYREVIEWACCOUNTCONFIRMATION = 29;

  private static final int LAYOUT_ACTIVITYSENDLINKINVITE = 30;

  private static final int LAYOUT_ACTIVITYSETUPISCOMPLETE = 31;

  private static final int LAYOUT_ACTIVITYTABS = 32;

  private static final int LAYOUT_ACTIVITYTERMSANDCONDITIONS = 33;

  private static final int LAYOUT_ACTIVITYUPSELL = 34;

  private static final int LAYOUT_ACTIVITYURGENTRESPONSECALL = 35;

  private static final int LAYOUT_ACTIVITYURGENTRESPONSEFAILEDACTIVATION = 36;

  private static final int LAYOUT_ACTIVITYURGENTRESPONSETESTCALLBUTTON = 37;

  private static final int LAYOUT_ACTIVITYURGENTRESPONSEUPSELL = 38;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 39;

  /**
   * app_toolbar takes id 40. Because (40 - 1) / 50 = 0, it is handled in the first helper
   * alongside the activity layouts. The block a layout lands in depends only on its number, never
   * on its name or kind.
   */
  private static final int LAYOUT_APPTOOLBAR = 40;

  private static final int LAYOUT_CONTENTADDLIVELYWEARABLECARD = 41;

  private static final int LAYOUT_CONTENTADDSTEPCOUNTCARD = 42;

  private static final int LAYOUT_CONTENTADDURGENTCARECARD = 43;

  private static final int LAYOUT_CONTENTADDRESSCARD = 44;

  private static final int LAYOUT_CONTENTBATTERYLEVELCARD = 45;

  private static final int LAYOUT_CONTENTCARDACTIONS = 46;

  private static final int LAYOUT_CONTENTCARDADDRESSCARDBODY = 47;

  private static final int LAYOUT_CONTENTCARDBODY = 48;

  private static final int LAYOUT_CONTENTCARDBODYGRAPH = 49;

  /**
   * Id 50 is the last one routed to internalGetViewDataBinding0, because (50 - 1) / 50 = 49 / 50 =
   * 0 in integer division. Its case is the final one in that method's switch. Renumbering ids
   * across a multiple of 50 would require moving the case to whichever helper the division then
   * selects.
   */
  private static final int LAYOUT_CONTENTCARDBODYLARGECONTENT = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder sends it to
   * internalGetViewDataBinding1, whose switch starts with this constant. If a case sat in a
   * different helper than the division selects, it could not be reached; the chosen helper would
   * match nothing and return null.
   */
  private static final int LAYOUT_CONTENTCARDFOOTEROVERLAY = 51;

  private static final int LAYOUT_CONTENTCARDHEADER = 52;

  private static final int LAYOUT_CONTENTCARDHEADERMEDICALINFORMATION = 53;

  private static final int LAYOUT_CONTENTCARDHEADERSTATUSTEXTDESCRIPTION = 54;

  private static final int LAYOUT_CONTENTCARDHEADERTEXT = 55;

  private static final int LAYOUT_CONTENTCARDHEADERTEXTDESCRIPTION = 56;

  private static final int LAYOUT_CONTENTCARDHEADERTEXTDESCRIPTIONBUTTONCOUNT = 57;

  private static final int LAYOUT_CONTENTCARDHEADERVALUEDESCRIPTION = 58;

  private static final int LAYOUT_CONTENTCARDPERSONALINFOBODY = 59;

  private static final int LAYOUT_CONTENTCARDSECONDARYACTIONS = 60;

  private static final int LAYOUT_CONTENTCARDSECONDARYICONACTIONS = 61;

  private static final int LAYOUT_CONTENTCONDITIONSCARD = 62;

  private static final int LAYOUT_CONTENTCOVID19CARD = 63;

  private static final int LAYOUT_CONTENTCUSTOMERSUPPORTCARD = 64;

  private static final int LAYOUT_CONTENTDAILYHEALTHTIPCARD = 65;

  private static final int LAYOUT_CONTENTDATAERROR = 66;

  private static final int LAYOUT_CONTENTDEVICECARD = 67;

  private static final int LAYOUT_CONTENTEMERGENCYCONTACTCARD = 68;

  private static final int LAYOUT_CONTENTEMERGENCYPROFILECARD = 69;

  private static final int LAYOUT_CONTENTFALLDETECTIONOFF = 70;

  private static final int LAYOUT_CONTENTFALLDETECTIONON = 71;

  private static final int LAYOUT_CONTENTFEEDBACKCARD = 72;

  private static final int LAYOUT_CONTENTFREQUENTLOCATIONSCARD = 73;

  private static final int LAYOUT_CONTENTHOMECARDICONHEADERDESCRIPTION = 74;

  private static final int LAYOUT_CONTENTICONPRIMARYBUTTONCARDACTIONS = 75;

  private static final int LAYOUT_CONTENTLARGECARDACTIONS = 76;

  private static final int LAYOUT_CONTENTLARGECARDDESCRIPTIONDETAIL = 77;

  private static final int LAYOUT_CONTENTLARGECARDDESCRIPTIONIMAGE = 78;

  private static final int LAYOUT_CONTENTLINKCARD = 79;

  private static final int LAYOUT_CONTENTLINKUPSELLCARD = 80;

  private static final int LAYOUT_CONTENTLOADING = 81;

  private static final int LAYOUT_CONTENTLOCATIONSCARD = 82;

  private static final int LAYOUT_CONTENTMANAGEINVITESCARD = 83;

  private static final int LAYOUT_CONTENTMEDICALINFORMATIONCARD = 84;

  private static final int LAYOUT_CONTENTMEDICATIONSCARD = 85;

  private static final int LAYOUT_CONTENTMISSINGPERMISSIONCARD = 86;

  private static final int LAYOUT_CONTENTMOREINFOCARD = 87;

  private static final int LAYOUT_CONTENTMYINVITESCARD = 88;

  private static final int LAYOUT_CONTENTNODATACARD = 89;

  private static final int LAYOUT_CONTENTNONOTIFICATIONSCARD = 90;

  private static final int LAYOUT_CONTENTNOTESCARD = 91;

  private static final int LAYOUT_CONTENTNUMBERPADKEYBOARD = 92;

  private static final int LAYOUT_CONTENTONBOARDING = 93;

  private static final int LAYOUT_CONTENTONBOARDINGNUMBERENTRY = 94;

  private static final int LAYOUT_CONTENTONBOARDINGSUBDETAIL = 95;

  private static final int LAYOUT_CONTENTPERSONALINFORMATIONCARD = 96;

  private static final int LAYOUT_CONTENTPHYSICIANSCARD = 97;

  private static final int LAYOUT_CONTENTPROFILEOVERVIEWCARD = 98;

  private static final int LAYOUT_CONTENTRECYCLERSINGLEITEMTAPPABLE = 99;

  /**
   * (100 - 1) / 50 = 1, so id 100 is the final id handled by internalGetViewDataBinding1. The next
   * id, 101, already maps to block 2.
   */
  private static final int LAYOUT_CONTENTSTEPCOUNTCARD = 100;

  /**
   * First id of the third block: (101 - 1) / 50 = 2, so it is handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_CONTENTSTEPHISTORYCARD = 101;

  private static final int LAYOUT_CONTENTSUCCESSCARD = 102;

  private static final int LAYOUT_CONTENTSUGGESTEDINVITESCARD = 103;

  private static final int LAYOUT_CONTENTTAB = 104;

  private static final int LAYOUT_CONTENTUPSELLCARDACTION = 105;

  private static final int LAYOUT_CONTENTUPSELLCARDACTIONS = 106;

  private static final int LAYOUT_CONTENTUPSELLCARDHEADERDESCRIPTION = 107;

  private static final int LAYOUT_CONTENTUPSELLSCREENHEADERDESCRIPTION = 108;

  private static final int LAYOUT_CONTENTURGENTCARECARD = 109;

  private static final int LAYOUT_CONTENTURGENTRESPONSEUPSELLCARD = 110;

  private static final int LAYOUT_CONTENTVEHICLESCARD = 111;

  private static final int LAYOUT_CONTENTVOICESERVICESCARD = 112;

  /**
   * dialog_meds at 113 and dialog_single_button at 114 both fall in block 2, since (113 - 1) / 50
   * = 2 and (114 - 1) / 50 = 2. They go through the same tag check as every other layout.
   */
  private static final int LAYOUT_DIALOGMEDS = 113;

  private static final int LAYOUT_DIALOGSINGLEBUTTON = 114;

  private static final int LAYOUT_DUALPANELAYOUT = 115;

  /**
   * The fragment layouts run from 116 to 144. All of them fall in block 2: (116 - 1) / 50 = 2 and
   * (144 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTDETAILUSERINFORMATION = 116;

  private static final int LAYOUT_FRAGMENTADDRESSINFODETAIL = 117;

  private static final int LAYOUT_FRAGMENTAPPBUTTONTESTCALLDEMO = 118;

  private static final int LAYOUT_FRAGMENTAPPBUTTONTESTCALLINSTRUCTIONS = 119;

  private static final int LAYOUT_FRAGMENTBASICINFODETAIL = 120;

  private static final int LAYOUT_FRAGMENTBASICINFOLIST = 121;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICELINK = 122;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICEPAIRING = 123;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICEPRESSBUTTON = 124;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICESUCCESS = 125;

  private static final int LAYOUT_FRAGMENTCONNECTDEVICETESTCALL = 126;

  private static final int LAYOUT_FRAGMENTCONTACTDETAIL = 127;

  private static final int LAYOUT_FRAGMENTFIRMWAREUPDATE = 128;

  /**
   * The five permission-trap fragment layouts are numbered 129 to 133 consecutively, so they sit
   * together in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTGRANTCALLLOGSPERMISSIONTRAP = 129;

  private static final int LAYOUT_FRAGMENTGRANTCONTACTSPERMISSIONTRAP = 130;

  private static final int LAYOUT_FRAGMENTGRANTLOCATIONPERMISSIONTRAP = 131;

  private static final int LAYOUT_FRAGMENTGRANTMICROPHONEPERMISSIONTRAP = 132;

  private static final int LAYOUT_FRAGMENTGRANTPHONECALLSPERMISSIONTRAP = 133;

  private static final int LAYOUT_FRAGMENTINVITEDETAIL = 134;

  private static final int LAYOUT_FRAGMENTLIMITATIONDETAIL = 135;

  private static final int LAYOUT_FRAGMENTLOCATIONINFODETAIL = 136;

  private static final int LAYOUT_FRAGMENTMEDICATIONDETAIL = 137;

  private static final int LAYOUT_FRAGMENTMEDICATIONLIST = 138;

  private static final int LAYOUT_FRAGMENTMEDSFAQ = 139;

  private static final int LAYOUT_FRAGMENTNOTEDETAIL = 140;

  private static final int LAYOUT_FRAGMENTPERMISSIONLIST = 141;

  private static final int LAYOUT_FRAGMENTPHYSICIANDETAIL = 142;

  private static final int LAYOUT_FRAGMENTPROFILESUMMARY = 143;

  private static final int LAYOUT_FRAGMENTVEHICLEDETAIL = 144;

  /**
   * The item layouts start at 145. Together with the layouts up to 150, they close out the third
   * block.
   */
  private static final int LAYOUT_ITEMMEDICATION = 145;

  private static final int LAYOUT_ITEMMEDSFAQ = 146;

  private static final int LAYOUT_LEARNMOREPANEONEITEMLAYOUT = 147;

  private static final int LAYOUT_LEARNMOREPANETWOITEMLAYOUT = 148;

  private static final int LAYOUT_LIVELYPAYMENTPACKAGEITEMLAYOUT = 149;

  /**
   * (150 - 1) / 50 = 2, so 150 is the last id in internalGetViewDataBinding2's range, which runs
   * from 101 to 150 inclusive.
   */
  private static final int LAYOUT_MEDSDUALPANELAYOUT = 150;

  /**
   * Opens the fourth and last block: (151 - 1) / 50 = 3. It is served by
   * internalGetViewDataBinding3, which holds only the four ids 151 to 154.
   */
  private static final int LAYOUT_MEDSLOADINGLAYOUT = 151;

  private static final int LAYOUT_MEDSWEBVIEWLAYOUT = 152;

  private static final int LAYOUT_PREFERENCEHEADERSLAYOUT = 153;

  /**
   * Highest internal id. The capacities passed to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.sKeys both equal this count. A further layout would take 155, and (155 -
   * 1) / 50 = 3 would still place it in internalGetViewDataBinding3. Id 201 would give 4, which
   * the block switch in getDataBinder has no case for.
   */
  private static final int LAYOUT_WELCOMELAYOUT = 154;

  /**
   * Keyed by the R.layout resource ids, with the internal ids above as values. SparseIntArray
   * keeps its keys in a sorted array and finds them by binary search, so a lookup among 154
   * entries takes about 8 comparisons (2^8 = 256 > 154) and boxes nothing. The capacity 154 equals
   * the number of put calls in the static block. Because get returns 0 for an absent key and no
   * internal id is 0, the table also works as a membership test.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(154);

  static {
    // Runs once, during class initialization, before any method of the class can run, so
    // getDataBinder never sees a partly filled table. Each put pairs one layout resource with its
    // internal constant. A layout missing here makes get return 0, and getDataBinder then returns
    // null even if a matching switch case exists. Putting the same resource twice keeps only the
    // later value, since put replaces the value stored for an existing key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_authentication, LAYOUT_ACTIVITYACCOUNTAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_confirmation, LAYOUT_ACTIVITYACCOUNTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_sign_in, LAYOUT_ACTIVITYACCOUNTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_change_instructions, LAYOUT_ACTIVITYBATTERYCHANGEINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bluetooth_permission_validation, LAYOUT_ACTIVITYBLUETOOTHPERMISSIONVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device_complete, LAYOUT_ACTIVITYCONNECTDEVICECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device_intro, LAYOUT_ACTIVITYCONNECTDEVICEINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_covid19, LAYOUT_ACTIVITYCOVID19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_account_information, LAYOUT_ACTIVITYEDITACCOUNTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fall_detection_disclaimer, LAYOUT_ACTIVITYFALLDETECTIONDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fall_detection_help, LAYOUT_ACTIVITYFALLDETECTIONHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grant_background_location_permission, LAYOUT_ACTIVITYGRANTBACKGROUNDLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grant_foreground_location_permission, LAYOUT_ACTIVITYGRANTFOREGROUNDLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grant_ignore_battery_optimization_permission, LAYOUT_ACTIVITYGRANTIGNOREBATTERYOPTIMIZATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grant_notification_permission, LAYOUT_ACTIVITYGRANTNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grant_permission, LAYOUT_ACTIVITYGRANTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grant_primary_permission, LAYOUT_ACTIVITYGRANTPRIMARYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_and_safety, LAYOUT_ACTIVITYHEALTHANDSAFETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link, LAYOUT_ACTIVITYLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lively_packages, LAYOUT_ACTIVITYLIVELYPACKAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_service, LAYOUT_ACTIVITYLOCATIONSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meds, LAYOUT_ACTIVITYMEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meds_faq, LAYOUT_ACTIVITYMEDSFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_data_connection, LAYOUT_ACTIVITYNODATACONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_lively_wearable_confirmation_activity, LAYOUT_ACTIVITYREMOVELIVELYWEARABLECONFIRMATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_account_confirmation, LAYOUT_ACTIVITYREVIEWACCOUNTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_link_invite, LAYOUT_ACTIVITYSENDLINKINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup_is_complete, LAYOUT_ACTIVITYSETUPISCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tabs, LAYOUT_ACTIVITYTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_and_conditions, LAYOUT_ACTIVITYTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upsell, LAYOUT_ACTIVITYUPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urgent_response_call, LAYOUT_ACTIVITYURGENTRESPONSECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urgent_response_failed_activation, LAYOUT_ACTIVITYURGENTRESPONSEFAILEDACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urgent_response_test_call_button, LAYOUT_ACTIVITYURGENTRESPONSETESTCALLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_urgent_response_upsell, LAYOUT_ACTIVITYURGENTRESPONSEUPSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // The keys are read from R.layout fields rather than written as numbers, so whatever resource
    // ids the build assigns, each key names the intended layout. Only the internal numbering on
    // the right is fixed by this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar, LAYOUT_APPTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_lively_wearable_card, LAYOUT_CONTENTADDLIVELYWEARABLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_step_count_card, LAYOUT_CONTENTADDSTEPCOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_add_urgent_care_card, LAYOUT_CONTENTADDURGENTCARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_address_card, LAYOUT_CONTENTADDRESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_battery_level_card, LAYOUT_CONTENTBATTERYLEVELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_actions, LAYOUT_CONTENTCARDACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_address_card_body, LAYOUT_CONTENTCARDADDRESSCARDBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_body, LAYOUT_CONTENTCARDBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_body_graph, LAYOUT_CONTENTCARDBODYGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_body_large_content, LAYOUT_CONTENTCARDBODYLARGECONTENT);
    // content_card_footer_overlay is paired with 51, the first id dispatched to the second helper.
    // The order of these puts does not affect lookups, because SparseIntArray sorts keys as they
    // are inserted; only the value paired with each key matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_footer_overlay, LAYOUT_CONTENTCARDFOOTEROVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header, LAYOUT_CONTENTCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header_medical_information, LAYOUT_CONTENTCARDHEADERMEDICALINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header_status_text_description, LAYOUT_CONTENTCARDHEADERSTATUSTEXTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header_text, LAYOUT_CONTENTCARDHEADERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header_text_description, LAYOUT_CONTENTCARDHEADERTEXTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header_text_description_button_count, LAYOUT_CONTENTCARDHEADERTEXTDESCRIPTIONBUTTONCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_header_value_description, LAYOUT_CONTENTCARDHEADERVALUEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_personal_info_body, LAYOUT_CONTENTCARDPERSONALINFOBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_secondary_actions, LAYOUT_CONTENTCARDSECONDARYACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_card_secondary_icon_actions, LAYOUT_CONTENTCARDSECONDARYICONACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_conditions_card, LAYOUT_CONTENTCONDITIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_covid19_card, LAYOUT_CONTENTCOVID19CARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_customer_support_card, LAYOUT_CONTENTCUSTOMERSUPPORTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_daily_health_tip_card, LAYOUT_CONTENTDAILYHEALTHTIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_data_error, LAYOUT_CONTENTDATAERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_device_card, LAYOUT_CONTENTDEVICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_emergency_contact_card, LAYOUT_CONTENTEMERGENCYCONTACTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_emergency_profile_card, LAYOUT_CONTENTEMERGENCYPROFILECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_fall_detection_off, LAYOUT_CONTENTFALLDETECTIONOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_fall_detection_on, LAYOUT_CONTENTFALLDETECTIONON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_feedback_card, LAYOUT_CONTENTFEEDBACKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_frequent_locations_card, LAYOUT_CONTENTFREQUENTLOCATIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home_card_icon_header_description, LAYOUT_CONTENTHOMECARDICONHEADERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_icon_primary_button_card_actions, LAYOUT_CONTENTICONPRIMARYBUTTONCARDACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_large_card_actions, LAYOUT_CONTENTLARGECARDACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_large_card_description_detail, LAYOUT_CONTENTLARGECARDDESCRIPTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_large_card_description_image, LAYOUT_CONTENTLARGECARDDESCRIPTIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_link_card, LAYOUT_CONTENTLINKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_link_upsell_card, LAYOUT_CONTENTLINKUPSELLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_loading, LAYOUT_CONTENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_locations_card, LAYOUT_CONTENTLOCATIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_manage_invites_card, LAYOUT_CONTENTMANAGEINVITESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_medical_information_card, LAYOUT_CONTENTMEDICALINFORMATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_medications_card, LAYOUT_CONTENTMEDICATIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_missing_permission_card, LAYOUT_CONTENTMISSINGPERMISSIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_more_info_card, LAYOUT_CONTENTMOREINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_my_invites_card, LAYOUT_CONTENTMYINVITESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_no_data_card, LAYOUT_CONTENTNODATACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_no_notifications_card, LAYOUT_CONTENTNONOTIFICATIONSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_notes_card, LAYOUT_CONTENTNOTESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_number_pad_keyboard, LAYOUT_CONTENTNUMBERPADKEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_onboarding, LAYOUT_CONTENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_onboarding_number_entry, LAYOUT_CONTENTONBOARDINGNUMBERENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_onboarding_subdetail, LAYOUT_CONTENTONBOARDINGSUBDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_personal_information_card, LAYOUT_CONTENTPERSONALINFORMATIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_physicians_card, LAYOUT_CONTENTPHYSICIANSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_profile_overview_card, LAYOUT_CONTENTPROFILEOVERVIEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_recycler_single_item_tappable, LAYOUT_CONTENTRECYCLERSINGLEITEMTAPPABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_step_count_card, LAYOUT_CONTENTSTEPCOUNTCARD);
    // content_step_history_card is paired with 101, the start of the third helper's range.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_step_history_card, LAYOUT_CONTENTSTEPHISTORYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_success_card, LAYOUT_CONTENTSUCCESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_suggested_invites_card, LAYOUT_CONTENTSUGGESTEDINVITESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_tab, LAYOUT_CONTENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_upsell_card_action, LAYOUT_CONTENTUPSELLCARDACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_upsell_card_actions, LAYOUT_CONTENTUPSELLCARDACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_upsell_card_header_description, LAYOUT_CONTENTUPSELLCARDHEADERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_upsell_screen_header_description, LAYOUT_CONTENTUPSELLSCREENHEADERDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_urgent_care_card, LAYOUT_CONTENTURGENTCARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_urgent_response_upsell_card, LAYOUT_CONTENTURGENTRESPONSEUPSELLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_vehicles_card, LAYOUT_CONTENTVEHICLESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_voice_services_card, LAYOUT_CONTENTVOICESERVICESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_meds, LAYOUT_DIALOGMEDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_button, LAYOUT_DIALOGSINGLEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dual_pane_layout, LAYOUT_DUALPANELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_detail_user_information, LAYOUT_FRAGMENTACCOUNTDETAILUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_info_detail, LAYOUT_FRAGMENTADDRESSINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_button_test_call_demo, LAYOUT_FRAGMENTAPPBUTTONTESTCALLDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_button_test_call_instructions, LAYOUT_FRAGMENTAPPBUTTONTESTCALLINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_info_detail, LAYOUT_FRAGMENTBASICINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_info_list, LAYOUT_FRAGMENTBASICINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_device_link, LAYOUT_FRAGMENTCONNECTDEVICELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_device_pairing, LAYOUT_FRAGMENTCONNECTDEVICEPAIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_device_press_button, LAYOUT_FRAGMENTCONNECTDEVICEPRESSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_device_success, LAYOUT_FRAGMENTCONNECTDEVICESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_connect_device_test_call, LAYOUT_FRAGMENTCONNECTDEVICETESTCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_detail, LAYOUT_FRAGMENTCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_firmware_update, LAYOUT_FRAGMENTFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grant_call_logs_permission_trap, LAYOUT_FRAGMENTGRANTCALLLOGSPERMISSIONTRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grant_contacts_permission_trap, LAYOUT_FRAGMENTGRANTCONTACTSPERMISSIONTRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grant_location_permission_trap, LAYOUT_FRAGMENTGRANTLOCATIONPERMISSIONTRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grant_microphone_permission_trap, LAYOUT_FRAGMENTGRANTMICROPHONEPERMISSIONTRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grant_phone_calls_permission_trap, LAYOUT_FRAGMENTGRANTPHONECALLSPERMISSIONTRAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_detail, LAYOUT_FRAGMENTINVITEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limitation_detail, LAYOUT_FRAGMENTLIMITATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_info_detail, LAYOUT_FRAGMENTLOCATIONINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medication_detail, LAYOUT_FRAGMENTMEDICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medication_list, LAYOUT_FRAGMENTMEDICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meds_faq, LAYOUT_FRAGMENTMEDSFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_note_detail, LAYOUT_FRAGMENTNOTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_list, LAYOUT_FRAGMENTPERMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_physician_detail, LAYOUT_FRAGMENTPHYSICIANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_summary, LAYOUT_FRAGMENTPROFILESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vehicle_detail, LAYOUT_FRAGMENTVEHICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_medication, LAYOUT_ITEMMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meds_faq, LAYOUT_ITEMMEDSFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_pane_one_item_layout, LAYOUT_LEARNMOREPANEONEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_more_pane_two_item_layout, LAYOUT_LEARNMOREPANETWOITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lively_payment_package_item_layout, LAYOUT_LIVELYPAYMENTPACKAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meds_dual_pane_layout, LAYOUT_MEDSDUALPANELAYOUT);
    // meds_loading_layout is paired with 151, the first of the four ids served by the last helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meds_loading_layout, LAYOUT_MEDSLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meds_webview_layout, LAYOUT_MEDSWEBVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_headers_layout, LAYOUT_PREFERENCEHEADERSLAYOUT);
    // Last of 154 entries. After the static block finishes, the table is only read, and only by
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_layout, LAYOUT_WELCOMELAYOUT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder has already rejected unknown
   * layouts and null tags, so the only check left here is whether the tag names the same layout as
   * the id. Each case compares the tag with its one expected string and then either constructs
   * that layout's binding from the given component and view, or throws IllegalArgumentException.
   * An id outside 1 to 50 matches no case, and the method returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels must be constant expressions. The private static final int fields with literal
    // initializers qualify, which is why the internal ids are declared that way rather than
    // computed.
    switch(internalId) {
      case  LAYOUT_ACTIVITYACCOUNTAUTHENTICATION: {
        // equals is called on the literal rather than on tag. A tag that is not a String, such as
        // an Integer or another object set on the view elsewhere, therefore simply compares false
        // and reaches the throw below; no ClassCastException is raised. Only the suffix _0 is
        // accepted, so a tag such as layout/activity_account_authentication_1 is rejected.
        if ("layout/activity_account_authentication_0".equals(tag)) {
          // Each call creates a new binding for the given view. Nothing is cached in this class,
          // so asking twice for the same view produces two separate binding objects.
          return new ActivityAccountAuthenticationBindingImpl(component, view);
        }
        // The message quotes the received tag, which is where a mismatch becomes visible. Example:
        // a root view inflated from activity_main carries layout/activity_main_0. Passing it with
        // R.layout.activity_account_authentication reaches this case (internal id 1) and fails
        // with the text "Received: layout/activity_main_0".
        throw new IllegalArgumentException("The tag for activity_account_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTCONFIRMATION: {
        if ("layout/activity_account_confirmation_0".equals(tag)) {
          return new ActivityAccountConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSIGNIN: {
        if ("layout/activity_account_sign_in_0".equals(tag)) {
          return new ActivityAccountSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBATTERYCHANGEINSTRUCTIONS: {
        if ("layout/activity_battery_change_instructions_0".equals(tag)) {
          return new ActivityBatteryChangeInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_battery_change_instructions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLUETOOTHPERMISSIONVALIDATION: {
        if ("layout/activity_bluetooth_permission_validation_0".equals(tag)) {
          return new ActivityBluetoothPermissionValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bluetooth_permission_validation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECTDEVICE: {
        if ("layout/activity_connect_device_0".equals(tag)) {
          return new ActivityConnectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECTDEVICECOMPLETE: {
        if ("layout/activity_connect_device_complete_0".equals(tag)) {
          return new ActivityConnectDeviceCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_device_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONNECTDEVICEINTRO: {
        if ("layout/activity_connect_device_intro_0".equals(tag)) {
          return new ActivityConnectDeviceIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_connect_device_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOVID19: {
        if ("layout/activity_covid19_0".equals(tag)) {
          return new ActivityCovid19BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_covid19 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITACCOUNTINFORMATION: {
        if ("layout/activity_edit_account_information_0".equals(tag)) {
          return new ActivityEditAccountInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_account_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFALLDETECTIONDISCLAIMER: {
        if ("layout/activity_fall_detection_disclaimer_0".equals(tag)) {
          return new ActivityFallDetectionDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fall_detection_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFALLDETECTIONHELP: {
        if ("layout/activity_fall_detection_help_0".equals(tag)) {
          return new ActivityFallDetectionHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fall_detection_help is invalid. Received: " + tag);
      }
      // R.layout.activity_grant_background_location_permission maps to 13, and (13 - 1) / 50 = 0
      // routes it here. Only the exact tag layout/activity_grant_background_location_permission_0
      // passes this case. The tag of the foreground variant, which has id 14, fails equals and
      // throws.
      case  LAYOUT_ACTIVITYGRANTBACKGROUNDLOCATIONPERMISSION: {
        if ("layout/activity_grant_background_location_permission_0".equals(tag)) {
          return new ActivityGrantBackgroundLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grant_background_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRANTFOREGROUNDLOCATIONPERMISSION: {
        if ("layout/activity_grant_foreground_location_permission_0".equals(tag)) {
          return new ActivityGrantForegroundLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grant_foreground_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRANTIGNOREBATTERYOPTIMIZATIONPERMISSION: {
        if ("layout/activity_grant_ignore_battery_optimization_permission_0".equals(tag)) {
          return new ActivityGrantIgnoreBatteryOptimizationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grant_ignore_battery_optimization_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRANTNOTIFICATIONPERMISSION: {
        if ("layout/activity_grant_notification_permission_0".equals(tag)) {
          return new ActivityGrantNotificationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grant_notification_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRANTPERMISSION: {
        if ("layout/activity_grant_permission_0".equals(tag)) {
          return new ActivityGrantPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grant_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGRANTPRIMARYPERMISSION: {
        if ("layout/activity_grant_primary_permission_0".equals(tag)) {
          return new ActivityGrantPrimaryPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_grant_primary_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHANDSAFETY: {
        if ("layout/activity_health_and_safety_0".equals(tag)) {
          return new ActivityHealthAndSafetyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_and_safety is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINK: {
        if ("layout/activity_link_0".equals(tag)) {
          return new ActivityLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVELYPACKAGES: {
        if ("layout/activity_lively_packages_0".equals(tag)) {
          return new ActivityLivelyPackagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lively_packages is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATIONSERVICE: {
        if ("layout/activity_location_service_0".equals(tag)) {
          return new ActivityLocationServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_service is invalid. Received: " + tag);
      }
      // Example trace: getDataBinder(component, root, R.layout.activity_main) finds internal id
      // 23, and (23 - 1) / 50 = 0 selects this method. If the root is tagged
      // layout/activity_main_0, this case returns a new ActivityMainBindingImpl built from that
      // component and root.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDS: {
        if ("layout/activity_meds_0".equals(tag)) {
          return new ActivityMedsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meds is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDSFAQ: {
        if ("layout/activity_meds_faq_0".equals(tag)) {
          return new ActivityMedsFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meds_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNODATACONNECTION: {
        if ("layout/activity_no_data_connection_0".equals(tag)) {
          return new ActivityNoDataConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_data_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREMOVELIVELYWEARABLECONFIRMATIONACTIVITY: {
        if ("layout/activity_remove_lively_wearable_confirmation_activity_0".equals(tag)) {
          return new ActivityRemoveLivelyWearableConfirmationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_remove_lively_wearable_confirmation_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWACCOUNTCONFIRMATION: {
        if ("layout/activity_review_account_confirmation_0".equals(tag)) {
          return new ActivityReviewAccountConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_account_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDLINKINVITE: {
        if ("layout/activity_send_link_invite_0".equals(tag)) {
          return new ActivitySendLinkInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_link_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETUPISCOMPLETE: {
        if ("layout/activity_setup_is_complete_0".equals(tag)) {
          return new ActivitySetupIsCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setup_is_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTABS: {
        if ("layout/activity_tabs_0".equals(tag)) {
          return new ActivityTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMSANDCONDITIONS: {
        if ("layout/activity_terms_and_conditions_0".equals(tag)) {
          return new ActivityTermsAndConditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPSELL: {
        if ("layout/activity_upsell_0".equals(tag)) {
          return new ActivityUpsellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upsell is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYURGENTRESPONSECALL: {
        if ("layout/activity_urgent_response_call_0".equals(tag)) {
          return new ActivityUrgentResponseCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_urgent_response_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYURGENTRESPONSEFAILEDACTIVATION: {
        if ("layout/activity_urgent_response_failed_activation_0".equals(tag)) {
          return new ActivityUrgentResponseFailedActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_urgent_response_failed_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYURGENTRESPONSETESTCALLBUTTON: {
        if ("layout/activity_urgent_response_test_call_button_0".equals(tag)) {
          return new ActivityUrgentResponseTestCallButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_urgent_response_test_call_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYURGENTRESPONSEUPSELL: {
        if ("layout/activity_urgent_response_upsell_0".equals(tag)) {
          return new ActivityUrgentResponseUpsellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_urgent_response_upsell is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // First layout in the table whose name does not start with activity, at id 40. The check is
      // identical to the one above: every expected tag has the form layout/ followed by the layout
      // name and _0, whatever kind of screen the layout belongs to.
      case  LAYOUT_APPTOOLBAR: {
        if ("layout/app_toolbar_0".equals(tag)) {
          return new AppToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTADDLIVELYWEARABLECARD: {
        if ("layout/content_add_lively_wearable_card_0".equals(tag)) {
          return new ContentAddLivelyWearableCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_add_lively_wearable_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTADDSTEPCOUNTCARD: {
        if ("layout/content_add_step_count_card_0".equals(tag)) {
          return new ContentAddStepCountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_add_step_count_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTADDURGENTCARECARD: {
        if ("layout/content_add_urgent_care_card_0".equals(tag)) {
          return new ContentAddUrgentCareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_add_urgent_care_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTADDRESSCARD: {
        if ("layout/content_address_card_0".equals(tag)) {
          return new ContentAddressCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_address_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTBATTERYLEVELCARD: {
        if ("layout/content_battery_level_card_0".equals(tag)) {
          return new ContentBatteryLevelCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_battery_level_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDACTIONS: {
        if ("layout/content_card_actions_0".equals(tag)) {
          return new ContentCardActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDADDRESSCARDBODY: {
        if ("layout/content_card_address_card_body_0".equals(tag)) {
          return new ContentCardAddressCardBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_address_card_body is invalid. Received: " + tag);
      }
      // content_card_body, content_card_body_graph and content_card_body_large_content (ids 48, 49
      // and 50) share a prefix. equals compares the whole string, so the tag
      // layout/content_card_body_graph_0 does not pass as content_card_body, and the reverse fails
      // too.
      case  LAYOUT_CONTENTCARDBODY: {
        if ("layout/content_card_body_0".equals(tag)) {
          return new ContentCardBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_body is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDBODYGRAPH: {
        if ("layout/content_card_body_graph_0".equals(tag)) {
          return new ContentCardBodyGraphBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_body_graph is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDBODYLARGECONTENT: {
        if ("layout/content_card_body_large_content_0".equals(tag)) {
          return new ContentCardBodyLargeContentBindingImpl(component, view);
        }
        // Last throw in block 0. Past this point the switch has no more cases, and only the null
        // return remains for ids it did not list.
        throw new IllegalArgumentException("The tag for content_card_body_large_content is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder never passes such an id, because its
    // block switch chose this helper by that same range, so calls from it always end in one of the
    // cases above, either returning a binding or throwing.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, applied to internal ids 51 to 100. The method
   * checks the tag, builds the binding for the matching layout, or throws IllegalArgumentException
   * naming the expected layout and the received tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The labels here run from LAYOUT_CONTENTCARDFOOTEROVERLAY (51) to LAYOUT_CONTENTSTEPCOUNTCARD
    // (100). The order of the labels only helps reading, since the switch selects by value.
    switch(internalId) {
      case  LAYOUT_CONTENTCARDFOOTEROVERLAY: {
        if ("layout/content_card_footer_overlay_0".equals(tag)) {
          return new ContentCardFooterOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_footer_overlay is invalid. Received: " + tag);
      }
      // Example: R.layout.content_card_header maps to 52, and (52 - 1) / 50 = 1 routes it here. A
      // view tagged layout/content_card_header_0 yields a ContentCardHeaderBindingImpl. The same
      // view passed with R.layout.content_card_header_text (id 55) throws instead, because that
      // case expects a different tag.
      case  LAYOUT_CONTENTCARDHEADER: {
        if ("layout/content_card_header_0".equals(tag)) {
          return new ContentCardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDHEADERMEDICALINFORMATION: {
        if ("layout/content_card_header_medical_information_0".equals(tag)) {
          return new ContentCardHeaderMedicalInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header_medical_information is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDHEADERSTATUSTEXTDESCRIPTION: {
        if ("layout/content_card_header_status_text_description_0".equals(tag)) {
          return new ContentCardHeaderStatusTextDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header_status_text_description is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDHEADERTEXT: {
        if ("layout/content_card_header_text_0".equals(tag)) {
          return new ContentCardHeaderTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header_text is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDHEADERTEXTDESCRIPTION: {
        if ("layout/content_card_header_text_description_0".equals(tag)) {
          return new ContentCardHeaderTextDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header_text_description is invalid. Received: " + tag);
      }
      // The layout with the longest header name still follows the same rule: its tag is the full
      // layout name between layout/ and _0. Any truncation, or a different suffix number, makes
      // the comparison fail.
      case  LAYOUT_CONTENTCARDHEADERTEXTDESCRIPTIONBUTTONCOUNT: {
        if ("layout/content_card_header_text_description_button_count_0".equals(tag)) {
          return new ContentCardHeaderTextDescriptionButtonCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header_text_description_button_count is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDHEADERVALUEDESCRIPTION: {
        if ("layout/content_card_header_value_description_0".equals(tag)) {
          return new ContentCardHeaderValueDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_header_value_description is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDPERSONALINFOBODY: {
        if ("layout/content_card_personal_info_body_0".equals(tag)) {
          return new ContentCardPersonalInfoBodyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_personal_info_body is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDSECONDARYACTIONS: {
        if ("layout/content_card_secondary_actions_0".equals(tag)) {
          return new ContentCardSecondaryActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_secondary_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCARDSECONDARYICONACTIONS: {
        if ("layout/content_card_secondary_icon_actions_0".equals(tag)) {
          return new ContentCardSecondaryIconActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_card_secondary_icon_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCONDITIONSCARD: {
        if ("layout/content_conditions_card_0".equals(tag)) {
          return new ContentConditionsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_conditions_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCOVID19CARD: {
        if ("layout/content_covid19_card_0".equals(tag)) {
          return new ContentCovid19CardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_covid19_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCUSTOMERSUPPORTCARD: {
        if ("layout/content_customer_support_card_0".equals(tag)) {
          return new ContentCustomerSupportCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_customer_support_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDAILYHEALTHTIPCARD: {
        if ("layout/content_daily_health_tip_card_0".equals(tag)) {
          return new ContentDailyHealthTipCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_daily_health_tip_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDATAERROR: {
        if ("layout/content_data_error_0".equals(tag)) {
          return new ContentDataErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_data_error is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTDEVICECARD: {
        if ("layout/content_device_card_0".equals(tag)) {
          return new ContentDeviceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_device_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEMERGENCYCONTACTCARD: {
        if ("layout/content_emergency_contact_card_0".equals(tag)) {
          return new ContentEmergencyContactCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_emergency_contact_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTEMERGENCYPROFILECARD: {
        if ("layout/content_emergency_profile_card_0".equals(tag)) {
          return new ContentEmergencyProfileCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_emergency_profile_card is invalid. Received: " + tag);
      }
      // content_fall_detection_off (70) and content_fall_detection_on (71) differ only in their
      // last word. They have separate ids and separate tags, so a view inflated from one cannot be
      // bound as the other.
      case  LAYOUT_CONTENTFALLDETECTIONOFF: {
        if ("layout/content_fall_detection_off_0".equals(tag)) {
          return new ContentFallDetectionOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_fall_detection_off is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFALLDETECTIONON: {
        if ("layout/content_fall_detection_on_0".equals(tag)) {
          return new ContentFallDetectionOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_fall_detection_on is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFEEDBACKCARD: {
        if ("layout/content_feedback_card_0".equals(tag)) {
          return new ContentFeedbackCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_feedback_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFREQUENTLOCATIONSCARD: {
        if ("layout/content_frequent_locations_card_0".equals(tag)) {
          return new ContentFrequentLocationsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_frequent_locations_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTHOMECARDICONHEADERDESCRIPTION: {
        if ("layout/content_home_card_icon_header_description_0".equals(tag)) {
          return new ContentHomeCardIconHeaderDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_home_card_icon_header_description is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTICONPRIMARYBUTTONCARDACTIONS: {
        if ("layout/content_icon_primary_button_card_actions_0".equals(tag)) {
          return new ContentIconPrimaryButtonCardActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_icon_primary_button_card_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLARGECARDACTIONS: {
        if ("layout/content_large_card_actions_0".equals(tag)) {
          return new ContentLargeCardActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_large_card_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLARGECARDDESCRIPTIONDETAIL: {
        if ("layout/content_large_card_description_detail_0".equals(tag)) {
          return new ContentLargeCardDescriptionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_large_card_description_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLARGECARDDESCRIPTIONIMAGE: {
        if ("layout/content_large_card_description_image_0".equals(tag)) {
          return new ContentLargeCardDescriptionImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_large_card_description_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLINKCARD: {
        if ("layout/content_link_card_0".equals(tag)) {
          return new ContentLinkCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_link_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLINKUPSELLCARD: {
        if ("layout/content_link_upsell_card_0".equals(tag)) {
          return new ContentLinkUpsellCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_link_upsell_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLOADING: {
        if ("layout/content_loading_0".equals(tag)) {
          return new ContentLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTLOCATIONSCARD: {
        if ("layout/content_locations_card_0".equals(tag)) {
          return new ContentLocationsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_locations_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMANAGEINVITESCARD: {
        if ("layout/content_manage_invites_card_0".equals(tag)) {
          return new ContentManageInvitesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_manage_invites_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMEDICALINFORMATIONCARD: {
        if ("layout/content_medical_information_card_0".equals(tag)) {
          return new ContentMedicalInformationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_medical_information_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMEDICATIONSCARD: {
        if ("layout/content_medications_card_0".equals(tag)) {
          return new ContentMedicationsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_medications_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMISSINGPERMISSIONCARD: {
        if ("layout/content_missing_permission_card_0".equals(tag)) {
          return new ContentMissingPermissionCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_missing_permission_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMOREINFOCARD: {
        if ("layout/content_more_info_card_0".equals(tag)) {
          return new ContentMoreInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_more_info_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMYINVITESCARD: {
        if ("layout/content_my_invites_card_0".equals(tag)) {
          return new ContentMyInvitesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_my_invites_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNODATACARD: {
        if ("layout/content_no_data_card_0".equals(tag)) {
          return new ContentNoDataCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_no_data_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNONOTIFICATIONSCARD: {
        if ("layout/content_no_notifications_card_0".equals(tag)) {
          return new ContentNoNotificationsCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_no_notifications_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNOTESCARD: {
        if ("layout/content_notes_card_0".equals(tag)) {
          return new ContentNotesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_notes_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTNUMBERPADKEYBOARD: {
        if ("layout/content_number_pad_keyboard_0".equals(tag)) {
          return new ContentNumberPadKeyboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_number_pad_keyboard is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTONBOARDING: {
        if ("layout/content_onboarding_0".equals(tag)) {
          return new ContentOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTONBOARDINGNUMBERENTRY: {
        if ("layout/content_onboarding_number_entry_0".equals(tag)) {
          return new ContentOnboardingNumberEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_onboarding_number_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTONBOARDINGSUBDETAIL: {
        if ("layout/content_onboarding_subdetail_0".equals(tag)) {
          return new ContentOnboardingSubdetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_onboarding_subdetail is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPERSONALINFORMATIONCARD: {
        if ("layout/content_personal_information_card_0".equals(tag)) {
          return new ContentPersonalInformationCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_personal_information_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPHYSICIANSCARD: {
        if ("layout/content_physicians_card_0".equals(tag)) {
          return new ContentPhysiciansCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_physicians_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTPROFILEOVERVIEWCARD: {
        if ("layout/content_profile_overview_card_0".equals(tag)) {
          return new ContentProfileOverviewCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_profile_overview_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTRECYCLERSINGLEITEMTAPPABLE: {
        if ("layout/content_recycler_single_item_tappable_0".equals(tag)) {
          return new ContentRecyclerSingleItemTappableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_recycler_single_item_tappable is invalid. Received: " + tag);
      }
      // Id 100 is the last case of this block. content_step_history_card, listed next in the
      // tables, is id 101 and is handled in internalGetViewDataBinding2.
      case  LAYOUT_CONTENTSTEPCOUNTCARD: {
        if ("layout/content_step_count_card_0".equals(tag)) {
          return new ContentStepCountCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_step_count_card is invalid. Received: " + tag);
      }
    }
    // Not reached for ids routed by getDataBinder. It gives the method a return value on the path
    // where no case matches.
    return null;
  }

  /**
   * Covers internal ids 101 to 150 with the same per-case tag check, returning a new binding on a
   * match and throwing IllegalArgumentException otherwise.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The labels start at LAYOUT_CONTENTSTEPHISTORYCARD (101) and end at LAYOUT_MEDSDUALPANELAYOUT
    // (150).
    switch(internalId) {
      case  LAYOUT_CONTENTSTEPHISTORYCARD: {
        if ("layout/content_step_history_card_0".equals(tag)) {
          return new ContentStepHistoryCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_step_history_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSUCCESSCARD: {
        if ("layout/content_success_card_0".equals(tag)) {
          return new ContentSuccessCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_success_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTSUGGESTEDINVITESCARD: {
        if ("layout/content_suggested_invites_card_0".equals(tag)) {
          return new ContentSuggestedInvitesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_suggested_invites_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTTAB: {
        if ("layout/content_tab_0".equals(tag)) {
          return new ContentTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_tab is invalid. Received: " + tag);
      }
      // content_upsell_card_action (105) and content_upsell_card_actions (106) differ by one
      // letter, and so do their tags. Each case accepts only its own tag, so a view from one
      // cannot be bound under the other's id.
      case  LAYOUT_CONTENTUPSELLCARDACTION: {
        if ("layout/content_upsell_card_action_0".equals(tag)) {
          return new ContentUpsellCardActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_upsell_card_action is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTUPSELLCARDACTIONS: {
        if ("layout/content_upsell_card_actions_0".equals(tag)) {
          return new ContentUpsellCardActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_upsell_card_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTUPSELLCARDHEADERDESCRIPTION: {
        if ("layout/content_upsell_card_header_description_0".equals(tag)) {
          return new ContentUpsellCardHeaderDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_upsell_card_header_description is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTUPSELLSCREENHEADERDESCRIPTION: {
        if ("layout/content_upsell_screen_header_description_0".equals(tag)) {
          return new ContentUpsellScreenHeaderDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_upsell_screen_header_description is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTURGENTCARECARD: {
        if ("layout/content_urgent_care_card_0".equals(tag)) {
          return new ContentUrgentCareCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_urgent_care_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTURGENTRESPONSEUPSELLCARD: {
        if ("layout/content_urgent_response_upsell_card_0".equals(tag)) {
          return new ContentUrgentResponseUpsellCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_urgent_response_upsell_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTVEHICLESCARD: {
        if ("layout/content_vehicles_card_0".equals(tag)) {
          return new ContentVehiclesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_vehicles_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTVOICESERVICESCARD: {
        if ("layout/content_voice_services_card_0".equals(tag)) {
          return new ContentVoiceServicesCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_voice_services_card is invalid. Received: " + tag);
      }
      // Dialog layouts get exactly the same tag check as activity and fragment layouts. The mapper
      // does not distinguish layouts by their role, only by internal id and tag.
      case  LAYOUT_DIALOGMEDS: {
        if ("layout/dialog_meds_0".equals(tag)) {
          return new DialogMedsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_meds is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSINGLEBUTTON: {
        if ("layout/dialog_single_button_0".equals(tag)) {
          return new DialogSingleButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_single_button is invalid. Received: " + tag);
      }
      case  LAYOUT_DUALPANELAYOUT: {
        if ("layout/dual_pane_layout_0".equals(tag)) {
          return new DualPaneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dual_pane_layout is invalid. Received: " + tag);
      }
      // First fragment layout, id 116. From here through 144, every case is still in this helper,
      // because each of those ids divided as (id - 1) / 50 gives 2.
      case  LAYOUT_FRAGMENTACCOUNTDETAILUSERINFORMATION: {
        if ("layout/fragment_account_detail_user_information_0".equals(tag)) {
          return new FragmentAccountDetailUserInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_detail_user_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSINFODETAIL: {
        if ("layout/fragment_address_info_detail_0".equals(tag)) {
          return new FragmentAddressInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_info_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPBUTTONTESTCALLDEMO: {
        if ("layout/fragment_app_button_test_call_demo_0".equals(tag)) {
          return new FragmentAppButtonTestCallDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_button_test_call_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPBUTTONTESTCALLINSTRUCTIONS: {
        if ("layout/fragment_app_button_test_call_instructions_0".equals(tag)) {
          return new FragmentAppButtonTestCallInstructionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_button_test_call_instructions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASICINFODETAIL: {
        if ("layout/fragment_basic_info_detail_0".equals(tag)) {
          return new FragmentBasicInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_info_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASICINFOLIST: {
        if ("layout/fragment_basic_info_list_0".equals(tag)) {
          return new FragmentBasicInfoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_basic_info_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICELINK: {
        if ("layout/fragment_connect_device_link_0".equals(tag)) {
          return new FragmentConnectDeviceLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_link is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICEPAIRING: {
        if ("layout/fragment_connect_device_pairing_0".equals(tag)) {
          return new FragmentConnectDevicePairingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_pairing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICEPRESSBUTTON: {
        if ("layout/fragment_connect_device_press_button_0".equals(tag)) {
          return new FragmentConnectDevicePressButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_press_button is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICESUCCESS: {
        if ("layout/fragment_connect_device_success_0".equals(tag)) {
          return new FragmentConnectDeviceSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONNECTDEVICETESTCALL: {
        if ("layout/fragment_connect_device_test_call_0".equals(tag)) {
          return new FragmentConnectDeviceTestCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_connect_device_test_call is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTDETAIL: {
        if ("layout/fragment_contact_detail_0".equals(tag)) {
          return new FragmentContactDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRMWAREUPDATE: {
        if ("layout/fragment_firmware_update_0".equals(tag)) {
          return new FragmentFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware_update is invalid. Received: " + tag);
      }
      // First of the five permission-trap fragments, 129 to 133. (129 - 1) / 50 = 2 and (133 - 1)
      // / 50 = 2, so all five sit inside this block.
      case  LAYOUT_FRAGMENTGRANTCALLLOGSPERMISSIONTRAP: {
        if ("layout/fragment_grant_call_logs_permission_trap_0".equals(tag)) {
          return new FragmentGrantCallLogsPermissionTrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grant_call_logs_permission_trap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRANTCONTACTSPERMISSIONTRAP: {
        if ("layout/fragment_grant_contacts_permission_trap_0".equals(tag)) {
          return new FragmentGrantContactsPermissionTrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grant_contacts_permission_trap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRANTLOCATIONPERMISSIONTRAP: {
        if ("layout/fragment_grant_location_permission_trap_0".equals(tag)) {
          return new FragmentGrantLocationPermissionTrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grant_location_permission_trap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRANTMICROPHONEPERMISSIONTRAP: {
        if ("layout/fragment_grant_microphone_permission_trap_0".equals(tag)) {
          return new FragmentGrantMicrophonePermissionTrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grant_microphone_permission_trap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGRANTPHONECALLSPERMISSIONTRAP: {
        if ("layout/fragment_grant_phone_calls_permission_trap_0".equals(tag)) {
          return new FragmentGrantPhoneCallsPermissionTrapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_grant_phone_calls_permission_trap is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITEDETAIL: {
        if ("layout/fragment_invite_detail_0".equals(tag)) {
          return new FragmentInviteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIMITATIONDETAIL: {
        if ("layout/fragment_limitation_detail_0".equals(tag)) {
          return new FragmentLimitationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_limitation_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONINFODETAIL: {
        if ("layout/fragment_location_info_detail_0".equals(tag)) {
          return new FragmentLocationInfoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_info_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDICATIONDETAIL: {
        if ("layout/fragment_medication_detail_0".equals(tag)) {
          return new FragmentMedicationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medication_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDICATIONLIST: {
        if ("layout/fragment_medication_list_0".equals(tag)) {
          return new FragmentMedicationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medication_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDSFAQ: {
        if ("layout/fragment_meds_faq_0".equals(tag)) {
          return new FragmentMedsFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_meds_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTEDETAIL: {
        if ("layout/fragment_note_detail_0".equals(tag)) {
          return new FragmentNoteDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_note_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONLIST: {
        if ("layout/fragment_permission_list_0".equals(tag)) {
          return new FragmentPermissionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHYSICIANDETAIL: {
        if ("layout/fragment_physician_detail_0".equals(tag)) {
          return new FragmentPhysicianDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_physician_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILESUMMARY: {
        if ("layout/fragment_profile_summary_0".equals(tag)) {
          return new FragmentProfileSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVEHICLEDETAIL: {
        if ("layout/fragment_vehicle_detail_0".equals(tag)) {
          return new FragmentVehicleDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vehicle_detail is invalid. Received: " + tag);
      }
      // List item layouts are bound the same way: each call returns a new binding. The view passed
      // in must be the item's root view carrying layout/item_medication_0, not a child view, or
      // the check fails.
      case  LAYOUT_ITEMMEDICATION: {
        if ("layout/item_medication_0".equals(tag)) {
          return new ItemMedicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_medication is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDSFAQ: {
        if ("layout/item_meds_faq_0".equals(tag)) {
          return new ItemMedsFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meds_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNMOREPANEONEITEMLAYOUT: {
        if ("layout/learn_more_pane_one_item_layout_0".equals(tag)) {
          return new LearnMorePaneOneItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_more_pane_one_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNMOREPANETWOITEMLAYOUT: {
        if ("layout/learn_more_pane_two_item_layout_0".equals(tag)) {
          return new LearnMorePaneTwoItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_more_pane_two_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVELYPAYMENTPACKAGEITEMLAYOUT: {
        if ("layout/lively_payment_package_item_layout_0".equals(tag)) {
          return new LivelyPaymentPackageItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lively_payment_package_item_layout is invalid. Received: " + tag);
      }
      // Id 150, the last case of this block. The next layout in the tables, meds_loading_layout,
      // is 151 and is handled by internalGetViewDataBinding3.
      case  LAYOUT_MEDSDUALPANELAYOUT: {
        if ("layout/meds_dual_pane_layout_0".equals(tag)) {
          return new MedsDualPaneLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meds_dual_pane_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101 to 150, which getDataBinder does not send here.
    return null;
  }

  /**
   * Smallest block, ids 151 to 154. A layout numbered 155 would also be handled here, since (155 -
   * 1) / 50 = 3.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Four cases, from LAYOUT_MEDSLOADINGLAYOUT (151) to LAYOUT_WELCOMELAYOUT (154).
    switch(internalId) {
      case  LAYOUT_MEDSLOADINGLAYOUT: {
        if ("layout/meds_loading_layout_0".equals(tag)) {
          return new MedsLoadingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meds_loading_layout is invalid. Received: " + tag);
      }
      // meds_webview_layout is id 152. Its tag contains webview as one word, exactly as in the
      // layout name, and only that spelling passes.
      case  LAYOUT_MEDSWEBVIEWLAYOUT: {
        if ("layout/meds_webview_layout_0".equals(tag)) {
          return new MedsWebviewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meds_webview_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PREFERENCEHEADERSLAYOUT: {
        if ("layout/preference_headers_layout_0".equals(tag)) {
          return new PreferenceHeadersLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for preference_headers_layout is invalid. Received: " + tag);
      }
      // Final case of the final block, id 154, which is the highest value the lookup table can
      // return.
      case  LAYOUT_WELCOMELAYOUT: {
        if ("layout/welcome_layout_0".equals(tag)) {
          return new WelcomeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 151 to 154.
    return null;
  }

  /**
   * Entry point that turns a layout resource id, plus the root view inflated from that layout,
   * into a binding object. It returns null for a resource this mapper does not list, without
   * reading the view. It throws RuntimeException if the view has no tag. Otherwise it delegates to
   * the helper that owns the internal id, which either returns a new binding or throws
   * IllegalArgumentException when the tag names a different layout. The component is passed
   * unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids not listed in the table come back as 0. Example: R.layout.welcome_layout gives
    // 154, and (154 - 1) / 50 = 3 selects internalGetViewDataBinding3.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Skipping the body when the lookup gives 0 is what makes an unknown layout end in null rather
    // than an exception. The table holds no negative values, so 0 is the only result that skips.
    if(internalId > 0) {
      // The tag is read once here and passed to the helper. For a known layoutId, a null view
      // fails at this call with NullPointerException.
      Object tag = view.getTag();
      if(tag == null) {
        // A view with no tag cannot be matched to any layout, so it is refused before dispatch. A
        // tag that is present but wrong is left to the helper, which throws the more specific
        // IllegalArgumentException naming both layouts.
        throw new RuntimeException("view must have a tag");
      }
      // Each helper method handles a block of 50 internal ids
      switch((internalId - 1) / 50) {
        // Block 0: (internalId - 1) / 50 is 0 for ids 1 to 50. Subtracting 1 first keeps id 50 in
        // this block; 50 / 50 alone would give 1 and send it to the wrong helper.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Block 1 takes ids 51 to 100; for example, (100 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Block 2 takes ids 101 to 150; for example, (101 - 1) / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Block 3 takes ids 151 to 154. An id of 201 or more would give 4, match no case, and fall
        // out of the switch to the null return below.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Returned for an unknown layout id. For a known id every block case returns, so this line is
    // reached only by an id beyond the four blocks.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // do nothing
    } else {
      return null;
    }
    Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Inverse of the tag scheme: turns a tag string such as layout/activity_main_0 into
   * R.layout.activity_main. It returns 0 when the tag is null or not listed. The result can be
   * passed to getDataBinder, whose table is keyed by the same resource ids. Only exact strings
   * match, so layout/activity_main_1, or activity_main without the prefix, both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once without touching the map, which is the same result an unknown
    // tag gets.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is what first initializes that nested class. Its 154 puts
    // therefore happen on the first getLayoutId call, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly when it is null would throw
    // NullPointerException during the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a bindable property id, from 0 (_all) to 30 (titleTextVisibility). Any
   * other id, including a negative one, returns null, because SparseArray.get returns null for a
   * missing key. Example: convertBrIdToString(3) returns buttonText.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first read of InnerBrLookup.sKeys triggers that class's static
    // initializer, so the 31 names are filled on the first call to this method.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the other mappers this one depends on; here there is exactly one, the base adapters
   * mapper from the androidx data binding library. A new list and a new mapper instance are built
   * on every call, so two calls return distinct objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because the dependency has the same simple name,
    // DataBinderMapperImpl, as this class. An import of it would clash with the enclosing class's
    // own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the bindable property ids. Because it is a separate static nested class, it
   * is initialized only when convertBrIdToString first reads sKeys, not when the outer mapper
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 31 matches the keys 0 to 30 put below. SparseArray stores these small int keys in a
     * sorted array without boxing them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Key 0 is the entry named _all; each of the remaining keys, 1 to 30, maps to one property
      // name.
      sKeys.put(0, "_all");
      sKeys.put(1, "backArrow");
      sKeys.put(2, "backArrowEnabled");
      sKeys.put(3, "buttonText");
      sKeys.put(4, "centeredImage");
      sKeys.put(5, "context");
      sKeys.put(6, "data");
      sKeys.put(7, "descriptionText");
      sKeys.put(8, "detailText");
      sKeys.put(9, "detailTitleText");
      sKeys.put(10, "endImage");
      sKeys.put(11, "headerImage");
      sKeys.put(12, "helpLink");
      sKeys.put(13, "hideButton");
      sKeys.put(14, "hideDescription");
      sKeys.put(15, "hideDetail");
      sKeys.put(16, "hideDetailTitle");
      sKeys.put(17, "hideImage");
      sKeys.put(18, "hideSecondaryButton");
      sKeys.put(19, "hideSubHeader");
      sKeys.put(20, "hideTitle");
      sKeys.put(21, "image");
      sKeys.put(22, "linkGenericInvite");
      sKeys.put(23, "primaryButtonText");
      sKeys.put(24, "progressBarVisibility");
      sKeys.put(25, "secondaryButtonText");
      sKeys.put(26, "stepOneText");
      sKeys.put(27, "stepTwoText");
      sKeys.put(28, "subHeaderText");
      sKeys.put(29, "titleText");
      // Highest key, 30. With 0 included, that makes 31 entries, equal to the capacity declared
      // above.
      sKeys.put(30, "titleTextVisibility");
    }
  }

  /**
   * Maps each tag string back to its layout resource id for getLayoutId. Each key is the same
   * literal that the matching helper case compares against, so a tag accepted by getDataBinder
   * also resolves here. Changing a layout's name would require changing that literal in both
   * places together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 154 up to 256 buckets. With the default load factor
     * of 0.75, it resizes only after 192 entries, so the 154 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(154);

    static {
      // Values use the fully qualified R class of this same package, which is the class the bare R
      // in INTERNAL_LAYOUT_ID_LOOKUP refers to. A resource id obtained here is therefore a key
      // that table contains.
      sKeys.put("layout/activity_account_authentication_0", com.prireria.lively.R.layout.activity_account_authentication);
      sKeys.put("layout/activity_account_confirmation_0", com.prireria.lively.R.layout.activity_account_confirmation);
      sKeys.put("layout/activity_account_sign_in_0", com.prireria.lively.R.layout.activity_account_sign_in);
      sKeys.put("layout/activity_battery_change_instructions_0", com.prireria.lively.R.layout.activity_battery_change_instructions);
      sKeys.put("layout/activity_bluetooth_permission_validation_0", com.prireria.lively.R.layout.activity_bluetooth_permission_validation);
      sKeys.put("layout/activity_connect_device_0", com.prireria.lively.R.layout.activity_connect_device);
      sKeys.put("layout/activity_connect_device_complete_0", com.prireria.lively.R.layout.activity_connect_device_complete);
      sKeys.put("layout/activity_connect_device_intro_0", com.prireria.lively.R.layout.activity_connect_device_intro);
      sKeys.put("layout/activity_covid19_0", com.prireria.lively.R.layout.activity_covid19);
      sKeys.put("layout/activity_edit_account_information_0", com.prireria.lively.R.layout.activity_edit_account_information);
      sKeys.put("layout/activity_fall_detection_disclaimer_0", com.prireria.lively.R.layout.activity_fall_detection_disclaimer);
      sKeys.put("layout/activity_fall_detection_help_0", com.prireria.lively.R.layout.activity_fall_detection_help);
      sKeys.put("layout/activity_grant_background_location_permission_0", com.prireria.lively.R.layout.activity_grant_background_location_permission);
      sKeys.put("layout/activity_grant_foreground_location_permission_0", com.prireria.lively.R.layout.activity_grant_foreground_location_permission);
      sKeys.put("layout/activity_grant_ignore_battery_optimization_permission_0", com.prireria.lively.R.layout.activity_grant_ignore_battery_optimization_permission);
      sKeys.put("layout/activity_grant_notification_permission_0", com.prireria.lively.R.layout.activity_grant_notification_permission);
      sKeys.put("layout/activity_grant_permission_0", com.prireria.lively.R.layout.activity_grant_permission);
      sKeys.put("layout/activity_grant_primary_permission_0", com.prireria.lively.R.layout.activity_grant_primary_permission);
      sKeys.put("layout/activity_health_and_safety_0", com.prireria.lively.R.layout.activity_health_and_safety);
      sKeys.put("layout/activity_link_0", com.prireria.lively.R.layout.activity_link);
      sKeys.put("layout/activity_lively_packages_0", com.prireria.lively.R.layout.activity_lively_packages);
      sKeys.put("layout/activity_location_service_0", com.prireria.lively.R.layout.activity_location_service);
      sKeys.put("layout/activity_main_0", com.prireria.lively.R.layout.activity_main);
      sKeys.put("layout/activity_meds_0", com.prireria.lively.R.layout.activity_meds);
      sKeys.put("layout/activity_meds_faq_0", com.prireria.lively.R.layout.activity_meds_faq);
      sKeys.put("layout/activity_no_data_connection_0", com.prireria.lively.R.layout.activity_no_data_connection);
      sKeys.put("layout/activity_profile_0", com.prireria.lively.R.layout.activity_profile);
      sKeys.put("layout/activity_remove_lively_wearable_confirmation_activity_0", com.prireria.lively.R.layout.activity_remove_lively_wearable_confirmation_activity);
      sKeys.put("layout/activity_review_account_confirmation_0", com.prireria.lively.R.layout.activity_review_account_confirmation);
      sKeys.put("layout/activity_send_link_invite_0", com.prireria.lively.R.layout.activity_send_link_invite);
      sKeys.put("layout/activity_setup_is_complete_0", com.prireria.lively.R.layout.activity_setup_is_complete);
      sKeys.put("layout/activity_tabs_0", com.prireria.lively.R.layout.activity_tabs);
      sKeys.put("layout/activity_terms_and_conditions_0", com.prireria.lively.R.layout.activity_terms_and_conditions);
      sKeys.put("layout/activity_upsell_0", com.prireria.lively.R.layout.activity_upsell);
      sKeys.put("layout/activity_urgent_response_call_0", com.prireria.lively.R.layout.activity_urgent_response_call);
      sKeys.put("layout/activity_urgent_response_failed_activation_0", com.prireria.lively.R.layout.activity_urgent_response_failed_activation);
      sKeys.put("layout/activity_urgent_response_test_call_button_0", com.prireria.lively.R.layout.activity_urgent_response_test_call_button);
      sKeys.put("layout/activity_urgent_response_upsell_0", com.prireria.lively.R.layout.activity_urgent_response_upsell);
      sKeys.put("layout/activity_web_view_0", com.prireria.lively.R.layout.activity_web_view);
      sKeys.put("layout/app_toolbar_0", com.prireria.lively.R.layout.app_toolbar);
      sKeys.put("layout/content_add_lively_wearable_card_0", com.prireria.lively.R.layout.content_add_lively_wearable_card);
      sKeys.put("layout/content_add_step_count_card_0", com.prireria.lively.R.layout.content_add_step_count_card);
      sKeys.put("layout/content_add_urgent_care_card_0", com.prireria.lively.R.layout.content_add_urgent_care_card);
      sKeys.put("layout/content_address_card_0", com.prireria.lively.R.layout.content_address_card);
      sKeys.put("layout/content_battery_level_card_0", com.prireria.lively.R.layout.content_battery_level_card);
      sKeys.put("layout/content_card_actions_0", com.prireria.lively.R.layout.content_card_actions);
      sKeys.put("layout/content_card_address_card_body_0", com.prireria.lively.R.layout.content_card_address_card_body);
      sKeys.put("layout/content_card_body_0", com.prireria.lively.R.layout.content_card_body);
      sKeys.put("layout/content_card_body_graph_0", com.prireria.lively.R.layout.content_card_body_graph);
      sKeys.put("layout/content_card_body_large_content_0", com.prireria.lively.R.layout.content_card_body_large_content);
      sKeys.put("layout/content_card_footer_overlay_0", com.prireria.lively.R.layout.content_card_footer_overlay);
      sKeys.put("layout/content_card_header_0", com.prireria.lively.R.layout.content_card_header);
      sKeys.put("layout/content_card_header_medical_information_0", com.prireria.lively.R.layout.content_card_header_medical_information);
      sKeys.put("layout/content_card_header_status_text_description_0", com.prireria.lively.R.layout.content_card_header_status_text_description);
      sKeys.put("layout/content_card_header_text_0", com.prireria.lively.R.layout.content_card_header_text);
      sKeys.put("layout/content_card_header_text_description_0", com.prireria.lively.R.layout.content_card_header_text_description);
      sKeys.put("layout/content_card_header_text_description_button_count_0", com.prireria.lively.R.layout.content_card_header_text_description_button_count);
      sKeys.put("layout/content_card_header_value_description_0", com.prireria.lively.R.layout.content_card_header_value_description);
      sKeys.put("layout/content_card_personal_info_body_0", com.prireria.lively.R.layout.content_card_personal_info_body);
      sKeys.put("layout/content_card_secondary_actions_0", com.prireria.lively.R.layout.content_card_secondary_actions);
      sKeys.put("layout/content_card_secondary_icon_actions_0", com.prireria.lively.R.layout.content_card_secondary_icon_actions);
      sKeys.put("layout/content_conditions_card_0", com.prireria.lively.R.layout.content_conditions_card);
      sKeys.put("layout/content_covid19_card_0", com.prireria.lively.R.layout.content_covid19_card);
      sKeys.put("layout/content_customer_support_card_0", com.prireria.lively.R.layout.content_customer_support_card);
      sKeys.put("layout/content_daily_health_tip_card_0", com.prireria.lively.R.layout.content_daily_health_tip_card);
      sKeys.put("layout/content_data_error_0", com.prireria.lively.R.layout.content_data_error);
      sKeys.put("layout/content_device_card_0", com.prireria.lively.R.layout.content_device_card);
      sKeys.put("layout/content_emergency_contact_card_0", com.prireria.lively.R.layout.content_emergency_contact_card);
      sKeys.put("layout/content_emergency_profile_card_0", com.prireria.lively.R.layout.content_emergency_profile_card);
      sKeys.put("layout/content_fall_detection_off_0", com.prireria.lively.R.layout.content_fall_detection_off);
      sKeys.put("layout/content_fall_detection_on_0", com.prireria.lively.R.layout.content_fall_detection_on);
      sKeys.put("layout/content_feedback_card_0", com.prireria.lively.R.layout.content_feedback_card);
      sKeys.put("layout/content_frequent_locations_card_0", com.prireria.lively.R.layout.content_frequent_locations_card);
      sKeys.put("layout/content_home_card_icon_header_description_0", com.prireria.lively.R.layout.content_home_card_icon_header_description);
      sKeys.put("layout/content_icon_primary_button_card_actions_0", com.prireria.lively.R.layout.content_icon_primary_button_card_actions);
      sKeys.put("layout/content_large_card_actions_0", com.prireria.lively.R.layout.content_large_card_actions);
      sKeys.put("layout/content_large_card_description_detail_0", com.prireria.lively.R.layout.content_large_card_description_detail);
      sKeys.put("layout/content_large_card_description_image_0", com.prireria.lively.R.layout.content_large_card_description_image);
      sKeys.put("layout/content_link_card_0", com.prireria.lively.R.layout.content_link_card);
      sKeys.put("layout/content_link_upsell_card_0", com.prireria.lively.R.layout.content_link_upsell_card);
      sKeys.put("layout/content_loading_0", com.prireria.lively.R.layout.content_loading);
      sKeys.put("layout/content_locations_card_0", com.prireria.lively.R.layout.content_locations_card);
      sKeys.put("layout/content_manage_invites_card_0", com.prireria.lively.R.layout.content_manage_invites_card);
      sKeys.put("layout/content_medical_information_card_0", com.prireria.lively.R.layout.content_medical_information_card);
      sKeys.put("layout/content_medications_card_0", com.prireria.lively.R.layout.content_medications_card);
      sKeys.put("layout/content_missing_permission_card_0", com.prireria.lively.R.layout.content_missing_permission_card);
      sKeys.put("layout/content_more_info_card_0", com.prireria.lively.R.layout.content_more_info_card);
      sKeys.put("layout/content_my_invites_card_0", com.prireria.lively.R.layout.content_my_invites_card);
      sKeys.put("layout/content_no_data_card_0", com.prireria.lively.R.layout.content_no_data_card);
      sKeys.put("layout/content_no_notifications_card_0", com.prireria.lively.R.layout.content_no_notifications_card);
      sKeys.put("layout/content_notes_card_0", com.prireria.lively.R.layout.content_notes_card);
      sKeys.put("layout/content_number_pad_keyboard_0", com.prireria.lively.R.layout.content_number_pad_keyboard);
      sKeys.put("layout/content_onboarding_0", com.prireria.lively.R.layout.content_onboarding);
      sKeys.put("layout/content_onboarding_number_entry_0", com.prireria.lively.R.layout.content_onboarding_number_entry);
      sKeys.put("layout/content_onboarding_subdetail_0", com.prireria.lively.R.layout.content_onboarding_subdetail);
      sKeys.put("layout/content_personal_information_card_0", com.prireria.lively.R.layout.content_personal_information_card);
      sKeys.put("layout/content_physicians_card_0", com.prireria.lively.R.layout.content_physicians_card);
      sKeys.put("layout/content_profile_overview_card_0", com.prireria.lively.R.layout.content_profile_overview_card);
      sKeys.put("layout/content_recycler_single_item_tappable_0", com.prireria.lively.R.layout.content_recycler_single_item_tappable);
      sKeys.put("layout/content_step_count_card_0", com.prireria.lively.R.layout.content_step_count_card);
      sKeys.put("layout/content_step_history_card_0", com.prireria.lively.R.layout.content_step_history_card);
      sKeys.put("layout/content_success_card_0", com.prireria.lively.R.layout.content_success_card);
      sKeys.put("layout/content_suggested_invites_card_0", com.prireria.lively.R.layout.content_suggested_invites_card);
      sKeys.put("layout/content_tab_0", com.prireria.lively.R.layout.content_tab);
      sKeys.put("layout/content_upsell_card_action_0", com.prireria.lively.R.layout.content_upsell_card_action);
      sKeys.put("layout/content_upsell_card_actions_0", com.prireria.lively.R.layout.content_upsell_card_actions);
      sKeys.put("layout/content_upsell_card_header_description_0", com.prireria.lively.R.layout.content_upsell_card_header_description);
      sKeys.put("layout/content_upsell_screen_header_description_0", com.prireria.lively.R.layout.content_upsell_screen_header_description);
      sKeys.put("layout/content_urgent_care_card_0", com.prireria.lively.R.layout.content_urgent_care_card);
      sKeys.put("layout/content_urgent_response_upsell_card_0", com.prireria.lively.R.layout.content_urgent_response_upsell_card);
      sKeys.put("layout/content_vehicles_card_0", com.prireria.lively.R.layout.content_vehicles_card);
      sKeys.put("layout/content_voice_services_card_0", com.prireria.lively.R.layout.content_voice_services_card);
      sKeys.put("layout/dialog_meds_0", com.prireria.lively.R.layout.dialog_meds);
      sKeys.put("layout/dialog_single_button_0", com.prireria.lively.R.layout.dialog_single_button);
      sKeys.put("layout/dual_pane_layout_0", com.prireria.lively.R.layout.dual_pane_layout);
      sKeys.put("layout/fragment_account_detail_user_information_0", com.prireria.lively.R.layout.fragment_account_detail_user_information);
      sKeys.put("layout/fragment_address_info_detail_0", com.prireria.lively.R.layout.fragment_address_info_detail);
      sKeys.put("layout/fragment_app_button_test_call_demo_0", com.prireria.lively.R.layout.fragment_app_button_test_call_demo);
      sKeys.put("layout/fragment_app_button_test_call_instructions_0", com.prireria.lively.R.layout.fragment_app_button_test_call_instructions);
      sKeys.put("layout/fragment_basic_info_detail_0", com.prireria.lively.R.layout.fragment_basic_info_detail);
      sKeys.put("layout/fragment_basic_info_list_0", com.prireria.lively.R.layout.fragment_basic_info_list);
      sKeys.put("layout/fragment_connect_device_link_0", com.prireria.lively.R.layout.fragment_connect_device_link);
      sKeys.put("layout/fragment_connect_device_pairing_0", com.prireria.lively.R.layout.fragment_connect_device_pairing);
      sKeys.put("layout/fragment_connect_device_press_button_0", com.prireria.lively.R.layout.fragment_connect_device_press_button);
      sKeys.put("layout/fragment_connect_device_success_0", com.prireria.lively.R.layout.fragment_connect_device_success);
      sKeys.put("layout/fragment_connect_device_test_call_0", com.prireria.lively.R.layout.fragment_connect_device_test_call);
      sKeys.put("layout/fragment_contact_detail_0", com.prireria.lively.R.layout.fragment_contact_detail);
      sKeys.put("layout/fragment_firmware_update_0", com.prireria.lively.R.layout.fragment_firmware_update);
      sKeys.put("layout/fragment_grant_call_logs_permission_trap_0", com.prireria.lively.R.layout.fragment_grant_call_logs_permission_trap);
      sKeys.put("layout/fragment_grant_contacts_permission_trap_0", com.prireria.lively.R.layout.fragment_grant_contacts_permission_trap);
      sKeys.put("layout/fragment_grant_location_permission_trap_0", com.prireria.lively.R.layout.fragment_grant_location_permission_trap);
      sKeys.put("layout/fragment_grant_microphone_permission_trap_0", com.prireria.lively.R.layout.fragment_grant_microphone_permission_trap);
      sKeys.put("layout/fragment_grant_phone_calls_permission_trap_0", com.prireria.lively.R.layout.fragment_grant_phone_calls_permission_trap);
      sKeys.put("layout/fragment_invite_detail_0", com.prireria.lively.R.layout.fragment_invite_detail);
      sKeys.put("layout/fragment_limitation_detail_0", com.prireria.lively.R.layout.fragment_limitation_detail);
      sKeys.put("layout/fragment_location_info_detail_0", com.prireria.lively.R.layout.fragment_location_info_detail);
      sKeys.put("layout/fragment_medication_detail_0", com.prireria.lively.R.layout.fragment_medication_detail);
      sKeys.put("layout/fragment_medication_list_0", com.prireria.lively.R.layout.fragment_medication_list);
      sKeys.put("layout/fragment_meds_faq_0", com.prireria.lively.R.layout.fragment_meds_faq);
      sKeys.put("layout/fragment_note_detail_0", com.prireria.lively.R.layout.fragment_note_detail);
      sKeys.put("layout/fragment_permission_list_0", com.prireria.lively.R.layout.fragment_permission_list);
      sKeys.put("layout/fragment_physician_detail_0", com.prireria.lively.R.layout.fragment_physician_detail);
      sKeys.put("layout/fragment_profile_summary_0", com.prireria.lively.R.layout.fragment_profile_summary);
      sKeys.put("layout/fragment_vehicle_detail_0", com.prireria.lively.R.layout.fragment_vehicle_detail);
      sKeys.put("layout/item_medication_0", com.prireria.lively.R.layout.item_medication);
      sKeys.put("layout/item_meds_faq_0", com.prireria.lively.R.layout.item_meds_faq);
      sKeys.put("layout/learn_more_pane_one_item_layout_0", com.prireria.lively.R.layout.learn_more_pane_one_item_layout);
      sKeys.put("layout/learn_more_pane_two_item_layout_0", com.prireria.lively.R.layout.learn_more_pane_two_item_layout);
      sKeys.put("layout/lively_payment_package_item_layout_0", com.prireria.lively.R.layout.lively_payment_package_item_layout);
      sKeys.put("layout/meds_dual_pane_layout_0", com.prireria.lively.R.layout.meds_dual_pane_layout);
      sKeys.put("layout/meds_loading_layout_0", com.prireria.lively.R.layout.meds_loading_layout);
      sKeys.put("layout/meds_webview_layout_0", com.prireria.lively.R.layout.meds_webview_layout);
      sKeys.put("layout/preference_headers_layout_0", com.prireria.lively.R.layout.preference_headers_layout);
      // Last of 154 entries, one per layout, matching the 154 keys of INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/welcome_layout_0", com.prireria.lively.R.layout.welcome_layout);
    }
  }
}
