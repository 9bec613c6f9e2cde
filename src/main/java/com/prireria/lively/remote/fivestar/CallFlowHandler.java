/*
 * Turns call-flow events into outbound messages through IMessageSender and analytics entries
 * through IFireBaseEventHandler. Two ids are shared across the calls: a trigger id minted by each
 * fall, software press or hardware press, and a saga id minted by each onStartOutBound. Later
 * state-change, cancel and failure messages carry whatever ids are held at that moment. Only
 * onCallCompleted clears both ids, so the expected order is trigger event, onStartOutBound, state
 * changes, then completion.
 */
package com.prireria.lively.remote.fivestar;

import com.prireria.assertions.Assert;
import com.prireria.lively.firebase.IFireBaseEventHandler;
import com.prireria.lively.fivestar.ButtonType;
import com.prireria.lively.remote.mqtt.IMessageSender;
import com.prireria.lively.utilities.IUuidSupplier;
import com.prireria.logging.ILoggable;

public class CallFlowHandler implements ICallFlowHandler, ILoggable {

    private final IFireBaseEventHandler mFireBaseEventHandler;
    private final IMessageSender mMessageSender;
    private final IUuidSupplier mUuidSupplier;
    /**
     * Null until the first onStartOutBound and again after onCallCompleted; messages sent in those
     * windows carry null.
     */
    private String mSagaReferenceId;
    /**
     * Replaced by every trigger event, so a second press before the call starts overwrites the
     * first id.
     */
    private String mTriggerReferenceId;

    @SuppressWarnings("checkstyle:ParameterNumber")
    public CallFlowHandler(IUuidSupplier uuidSupplier, IMessageSender messageSender, IFireBaseEventHandler fireBaseEventHandler) {
        Assert.notNull(uuidSupplier, messageSender);

        mMessageSender = messageSender;
        mUuidSupplier = uuidSupplier;
        mFireBaseEventHandler = fireBaseEventHandler;
    }

    @Override
    public void onFallDetected() {
        trace();
        // A fall mints the trigger id but sends no message here; the id first leaves the device
        // with the outbound-start message.
        mTriggerReferenceId = mUuidSupplier.get();
        mFireBaseEventHandler.logCallFlowFallDetection();
    }

    @Override
    public void onSoftwareButtonPress() {
        trace();
        // The new trigger id is sent with the press, and onStartOutBound keeps it for the call
        // messages.
        mTriggerReferenceId = mUuidSupplier.get();
        mMessageSender.sendButtonPressedMessage(ButtonType.Software, mTriggerReferenceId);
        mFireBaseEventHandler.logCallFlowSoftwareButtonPress();
    }

    @Override
    public void onHardwareButtonPress(String attachmentId) {
        trace();
        // The attachment id is required, unlike the software press, because it is sent alongside
        // the trigger id.
        Assert.notNull(attachmentId);
        mTriggerReferenceId = mUuidSupplier.get();
        mMessageSender.sendAttachmentButtonPressedMessage(mTriggerReferenceId, attachmentId, ButtonType.Hardware);
        mFireBaseEventHandler.logCallFlowHardwareButtonPress();
    }

    @Override
    public void onStartOutBound(CallCounterpart callCounterpart, CallTransport callTransport, CallTrigger callTrigger) {
        trace();
        // Fresh saga id per outbound call; the trigger id of the triggering event is kept, and a
        // fresh one is made only if none is set. The saga id is passed both as the first and the
        // fifth argument.
        mSagaReferenceId = mUuidSupplier.get();
        if (mTriggerReferenceId == null) {
            mTriggerReferenceId = mUuidSupplier.get();
        }
        mMessageSender.sendCallStartedOutboundMessage(mSagaReferenceId, callTransport, mTriggerReferenceId, callTrigger, mSagaReferenceId, callCounterpart);
    }

    @Override
    public void onCallStateChange(CallEventState callEventState, CallTransport callTransport) {
        trace();
        // Sends the ids currently held, so a state change reported before onStartOutBound has no
        // saga id.
        mMessageSender.sendCallStateChange(mSagaReferenceId, mTriggerReferenceId, callEventState, callTransport);
    }

    @Override
    public void onCallCompleted() {
        trace();
        // The completion message is sent before the ids are cleared, so it still carries the saga
        // id of the finished call.
        mMessageSender.sendCallCompleted(mSagaReferenceId);
        mSagaReferenceId = null;
        // Clearing the trigger id makes the next onStartOutBound mint a fresh one unless a new
        // trigger event sets it first.
        mTriggerReferenceId = null;
        mFireBaseEventHandler.logCallFlowCallCompleted();
    }

    @Override
    public void onCallCancelled(int reason) {
        trace();
        // The ids are left in place, so a cancelled call keeps its saga and trigger ids until a
        // completion or new trigger replaces them.
        mMessageSender.sendCallCancelled(mSagaReferenceId, mTriggerReferenceId, CallCancelledReason.SoftwareInitiated);
        mFireBaseEventHandler.logCallFlowCallCancelled(reason);
    }

    @Override
    public void onCallFailed() {
        trace();
        mMessageSender.sendCallFailed(mSagaReferenceId, mTriggerReferenceId, 0);
        mFireBaseEventHandler.logCallFlowCallFailed();
    }

    /**
     * From here on, methods that only log leave both ids untouched and send no message.
     */
    @Override
    public void onCallInProgress() {
        trace();
        mFireBaseEventHandler.logCallFlowCallInProgress();
    }

    @Override
    public void onQueueCall() {
        trace();
        mFireBaseEventHandler.logCallFlowQueueCall();
    }

    @Override
    public void onInvalidFallDetectionSubscription() {
        trace();
        mFireBaseEventHandler.logCallFlowInvalidFallDetectionSubscription();
    }

    @Override
    public void onCallCountdown() {
        trace();
        mFireBaseEventHandler.logCallFlowCallCountdown();
    }

    @Override
    public void onSendOneTimeLocation() {
        trace();
        mFireBaseEventHandler.logCallFlowSendOneTimeLocation();
    }

    @Override
    public void onFallDetectionCancelled() {
        trace();
        mMessageSender.sendCallCancelled(mSagaReferenceId, mTriggerReferenceId, CallCancelledReason.SoftwareInitiated);
        mFireBaseEventHandler.logCallFlowSendFallDetectionCancelled();
    }

    @Override
    public void onInvalidFiveStarSubscription() {
        trace();
        mFireBaseEventHandler.logCallFlowInvalidFiveStarSubscription();
    }

    @Override
    public void onPlaceEmergencyCall() {
        trace();
        mFireBaseEventHandler.logCallFlowPlaceEmergencyCall();
    }

    @Override
    public void onEmergencyCallEnded() {
        trace();
        mFireBaseEventHandler.logCallFlowEmergencyCallEnded();
    }

    @Override
    public void onEmergencyCallFailed(String reason, int errorCode) {
        trace();
        // Each failure handler sends the same call-failed message with the held ids, then logs its
        // own analytics entry with the reason and code.
        mMessageSender.sendCallFailed(mSagaReferenceId, mTriggerReferenceId, 0);
        mFireBaseEventHandler.logCallFlowEmergencyCallFailed(reason, errorCode);
    }

    @Override
    public void onAirplaneModeTurnedOn() {
        trace();
        mFireBaseEventHandler.logCallFlowAirplaneModeTurnedOn();
    }

    @Override
    public void onAirplaneModeTurnedOff() {
        trace();
        mFireBaseEventHandler.logCallFlowAirplaneModeTurnedOff();
    }

    @Override
    public void onEscalateLocations() {
        trace();
        mFireBaseEventHandler.logCallFlowEscalateLocations();
    }

    @Override
    public void onSendFallDetectionOriginated() {
        trace();
        mFireBaseEventHandler.logCallFlowSendFallDetectionOriginated();
    }

    @Override
    public void onPlaceFiveStarCellularCall() {
        trace();
        mFireBaseEventHandler.logCallFlowPlaceFiveStarCellularCall();
    }

    @Override
    public void onFiveStarCellularCallEnded() {
        trace();
        mFireBaseEventHandler.logCallFlowFiveStarCellularCallEnded();
    }

    @Override
    public void onFiveStarCellularCallFailed(String reason, int errorCode) {
        trace();
        mMessageSender.sendCallFailed(mSagaReferenceId, mTriggerReferenceId, 0);
        mFireBaseEventHandler.logCallFlowFiveStarCellularCallFailed(reason, errorCode);
    }

    @Override
    public void onPlaceSipCall() {
        trace();
        mFireBaseEventHandler.logCallFlowPlaceSipCall();
    }

    @Override
    public void onSipCallFailed(String reason, int errorCode) {
        trace();
        mMessageSender.sendCallFailed(mSagaReferenceId, mTriggerReferenceId, 0);
        mFireBaseEventHandler.logCallFlowSipCallFailed(reason, errorCode);
    }

    @Override
    public void onSipCallEnded() {
        trace();
        mFireBaseEventHandler.logCallFlowSipCallEnded();
    }
}
