/*
 * Stand-in for the phone's core system service (package com.cydatia.core), a host this machine lacks:
 * the CommandHandler binder the app binds through ServiceResolver, answering each command of
 * core/client/detail/Command.kt from its own state (the phone's identity and SIM, permission grants,
 * app-op modes, the urgent-response buttons, the SMS inbox, reboots and resets; the network report from the
 * phone's telephony state), and its spam and blocked-number lists (CoreNumbersProvider). install() registers
 * it the way the host would be found under Robolectric: the package installed, the bind answered, the providers
 * registered.
 */
package com.cydatia.core;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.telephony.CellIdentityLte;
import android.telephony.CellSignalStrengthLte;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.cydatia.core.client.ButtonStatus;
import com.cydatia.core.client.CommandHandler;
import com.cydatia.core.client.ServiceResolver;
import com.cydatia.core.client.detail.Command;
import com.squareup.moshi.JsonWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okio.Buffer;

/**
 * Each submit call parses the JSON command, matches its type in one instanceof chain, reads or
 * changes the public fields that tests set and inspect, and answers through reply. A command
 * matched by none of the branches, and a WaitForSms interrupted while polling, answer success
 * false with a null value. GetImei, GetMdn and GetICCID report failure once their field is set to
 * null. install also creates the two number providers under their authorities; a service built any
 * other way leaves spamNumbers and blockedNumbers null.
 */
public class CoreService extends CommandHandler.Stub {
    public String imei = "356938035643809";
    public String mdn = "+15555550123";
    public String iccid = "8901260123456789012";
    public boolean simProvisioned = true;
    public boolean simPrireRia = true;
    public boolean simManufacturingTest = false;
    public String voicemailApp;
    public ButtonStatus navigationButton = ButtonStatus.Hidden;
    public ButtonStatus lockScreenButton = ButtonStatus.Hidden;
    public int reboots;
    public int refurbishments;
    public int lockScreenResets;
    public int mobileRadioResets;
    public final List<String> emergencyCalls = new ArrayList<>();
    public final List<String> urgentResponseCalls = new ArrayList<>();
    /** package -> permissions granted ("*" for all its runtime permissions). */
    public final Map<String, Set<String>> grantedPermissions = new ConcurrentHashMap<>();
    /** "package:op" -> mode. */
    public final Map<String, Integer> appOpsModes = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<String>> inbox = new ConcurrentHashMap<>();
    public CoreNumbersProvider spamNumbers;
    public CoreNumbersProvider blockedNumbers;

    /** Installs the core package and answers the app's bind to it with this service. */
    public static CoreService install(Application application) {
        CoreService core = new CoreService();
        PackageInfo info = new PackageInfo();
        info.packageName = ServiceResolver.Dependencies.CORE_PACKAGE;
        Shadows.shadowOf(application.getPackageManager()).installPackage(info);
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ServiceResolver.Dependencies.ACTION_COMMAND_HANDLER).setPackage(ServiceResolver.Dependencies.CORE_PACKAGE),
                new ComponentName(ServiceResolver.Dependencies.CORE_PACKAGE, CoreService.class.getName()),
                core);
        core.spamNumbers = Robolectric.buildContentProvider(CoreNumbersProvider.class).create("com.cydatia.core.spam").get();
        core.blockedNumbers = Robolectric.buildContentProvider(CoreNumbersProvider.class).create("com.cydatia.core.blocked").get();
        return core;
    }

    /** An SMS arrives from address (waitForSms hands it on). */
    public void receiveSms(String address, String body) {
        // A queue is made per address on the first SMS or the first wait, so a message that
        // arrives before the wait is kept and handed to the next wait for that address, in arrival
        // order.
        inbox.computeIfAbsent(address, a -> new LinkedBlockingQueue<>()).add(body);
    }

    @Override
    public String submit(String json) {
        Command command = Command.Companion.fromJson(json);
        try {
            if (command instanceof Command.Reboot) {
                reboots++;
                return reply(true, null);
            } else if (command instanceof Command.Refurbish) {
                refurbishments++;
                return reply(true, null);
            } else if (command instanceof Command.GetImei) {
                return reply(imei != null, imei);
            } else if (command instanceof Command.GetMdn) {
                return reply(mdn != null, mdn);
            } else if (command instanceof Command.GetICCID) {
                return reply(iccid != null, iccid);
            } else if (command instanceof Command.GrantRuntimePermission) {
                Command.GrantRuntimePermission grant = (Command.GrantRuntimePermission) command;
                grantedPermissions.computeIfAbsent(grant.getPackageName(), p -> ConcurrentHashMap.newKeySet()).add(grant.getPermission());
                return reply(true, null);
            } else if (command instanceof Command.GrantRuntimePermissions) {
                grantedPermissions.computeIfAbsent(((Command.GrantRuntimePermissions) command).getPackageName(),
                        p -> ConcurrentHashMap.newKeySet()).add("*");
                return reply(true, null);
            } else if (command instanceof Command.SetModeOnAppOps) {
                Command.SetModeOnAppOps op = (Command.SetModeOnAppOps) command;
                appOpsModes.put(op.getPackageName() + ":" + op.getCode(), op.getMode());
                return reply(true, null);
            } else if (command instanceof Command.ResetLockScreen) {
                lockScreenResets++;
                return reply(true, null);
            } else if (command instanceof Command.IsSimProvisioned) {
                return reply(true, simProvisioned);
            } else if (command instanceof Command.IsSimPrireRia) {
                return reply(true, simPrireRia);
            } else if (command instanceof Command.IsSimManufacturingTest) {
                return reply(true, simManufacturingTest);
            } else if (command instanceof Command.WaitForSms) {
                Command.WaitForSms wait = (Command.WaitForSms) command;
                String sms = inbox.computeIfAbsent(wait.getAddress(), a -> new LinkedBlockingQueue<>())
                        .poll(wait.getTimeout(), TimeUnit.MILLISECONDS);
                return reply(sms != null, sms);
            } else if (command instanceof Command.CallEmergency) {
                emergencyCalls.add(((Command.CallEmergency) command).getPhone());
                return reply(true, null);
            } else if (command instanceof Command.ResetMobileRadio) {
                mobileRadioResets++;
                return reply(true, null);
            } else if (command instanceof Command.ConfigureUrgentResponseButtons) {
                navigationButton = ((Command.ConfigureUrgentResponseButtons) command).getNavigation();
                lockScreenButton = ((Command.ConfigureUrgentResponseButtons) command).getLockScreen();
                return reply(true, null);
            } else if (command instanceof Command.ConfigureUrgentResponseLockScreenButton) {
                lockScreenButton = ButtonStatus.Enabled;
                return reply(true, null);
            } else if (command instanceof Command.UrgentResponseCall) {
                urgentResponseCalls.add(((Command.UrgentResponseCall) command).getButtonPress());
                return reply(true, null);
            } else if (command instanceof Command.SetVoicemailApp) {
                // Here getCallingPackage gives the test application's own package name, not the
                // package of the binder caller.
                voicemailApp = getCallingPackage();
                return reply(true, voicemailApp);
            } else if (command instanceof Command.GetNetworkReport) {
                Bundle report = new Bundle();
                report.putString("simProvisioned", String.valueOf(simProvisioned));
                report.putString("iccid", iccid);
                report.putString("mdn", mdn);
                // The radio as the telephony service sees it: the network types, the service state's roaming and
                // the band of its LTE cell, the LTE signal.
                TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
                report.putString("VoiceNetworkType", TelephonyManager.getNetworkTypeName(telephony.getVoiceNetworkType()));
                report.putString("DataNetworkType", TelephonyManager.getNetworkTypeName(telephony.getDataNetworkType()));
                ServiceState serviceState = telephony.getServiceState();
                if (serviceState != null) {
                    report.putString("Roaming", String.valueOf(serviceState.getRoaming()));
                    for (NetworkRegistrationInfo registration : serviceState.getNetworkRegistrationInfoList()) {
                        if (registration.getCellIdentity() instanceof CellIdentityLte) {
                            // With several LTE registrations the last one's bands are kept; the
                            // bands are joined by commas, so bands 2 and 4 give "2,4".
                            report.putString("Band", Arrays.stream(((CellIdentityLte) registration.getCellIdentity()).getBands())
                                    .mapToObj(String::valueOf).collect(Collectors.joining(",")));
                        }
                    }
                }
                SignalStrength signalStrength = telephony.getSignalStrength();
                if (signalStrength != null) {
                    report.putString("SignalStrength", String.valueOf(signalStrength.getLevel()));
                    for (CellSignalStrengthLte lte : signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class)) {
                        report.putString("RSRP", String.valueOf(lte.getRsrp()));
                        report.putString("RSRQ", String.valueOf(lte.getRsrq()));
                        report.putString("SNR", String.valueOf(lte.getRssnr()));
                    }
                }
                return reply(true, report);
            }
            return reply(false, null);
        } catch (InterruptedException e) {
            return reply(false, null);
        }
    }

    private static String getCallingPackage() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
    }

    /** {"success":bool,"value":...}: a String, Boolean, Bundle or null value. */
    private static String reply(boolean success, Object value) {
        try (Buffer buffer = new Buffer(); JsonWriter writer = JsonWriter.of(buffer)) {
            writer.setSerializeNulls(true);
            writer.beginObject().name("success").value(success).name("value");
            if (value instanceof Bundle) {
                Command.Companion.moshi().adapter(Bundle.class).toJson(writer, (Bundle) value);
            } else if (value instanceof Boolean) {
                writer.value((Boolean) value);
            } else {
                // A null value also ends up here and is written as JSON null, because
                // serializeNulls was turned on above.
                writer.value((String) value);
            }
            writer.endObject();
            writer.flush();
            return buffer.readUtf8();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
