/*
 * Defines storage for an MQTT client's subscriptions and its outgoing messages. Messages are
 * saved, fetched and erased by their numeric message id, and subscriptions are removed by topic
 * name alone. CppProxy is the implementation backed by a native object: it holds that object's
 * handle and forwards every call, with the handle as first argument, to a matching native method.
 */
package com.prireria.xpmf.mqtt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class MqttPersistence {

    public abstract void saveSub(@Nonnull TopicDef subscription);

    public abstract void deleteSub(@Nonnull String topic);

    @Nonnull
    public abstract ArrayList<TopicDef> getCurrentSubs();

    public abstract void saveMsg(@Nonnull String topic, @Nonnull byte[] payload, int msg_id,
                                 boolean retain, @Nonnull QualityOfService qos);

    public abstract void eraseMsg(int msg_id);

    @Nonnull
    public abstract QueuedMessage getMsg(int msg_id);

    /**
     * Annotated as possibly null, so callers must check the result before walking the pending
     * messages with MsgIterator.
     */
    @CheckForNull
    public abstract MsgIterator getPendingMsgIter();

    public abstract void onDestroy();

    private static final class CppProxy extends MqttPersistence
    {
        private final long nativeRef;
        /**
         * Set once by destroy, so the native object is freed a single time whether destroy runs
         * from user code, from finalize, or both.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle names no native object, so construction fails at once rather than on
            // the first forwarded call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void destroy()
        {
            // getAndSet returns the previous flag atomically, so of two racing callers only the
            // first sees false and calls nativeDestroy.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs destroy when the proxy is collected, so a proxy that was never destroyed explicitly
         * still frees its native object.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void saveSub(TopicDef subscription)
        {
            native_saveSub(this.nativeRef, subscription);
        }
        private native void native_saveSub(long _nativeRef, TopicDef subscription);

        @Override
        public void deleteSub(String topic)
        {
            native_deleteSub(this.nativeRef, topic);
        }
        private native void native_deleteSub(long _nativeRef, String topic);

        @Override
        public ArrayList<TopicDef> getCurrentSubs()
        {
            return native_getCurrentSubs(this.nativeRef);
        }
        private native ArrayList<TopicDef> native_getCurrentSubs(long _nativeRef);

        @Override
        public void saveMsg(String topic, byte[] payload, int msg_id, boolean retain, QualityOfService qos)
        {
            native_saveMsg(this.nativeRef, topic, payload, msg_id, retain, qos);
        }
        private native void native_saveMsg(long _nativeRef, String topic, byte[] payload, int msg_id, boolean retain, QualityOfService qos);

        @Override
        public void eraseMsg(int msg_id)
        {
            native_eraseMsg(this.nativeRef, msg_id);
        }
        private native void native_eraseMsg(long _nativeRef, int msg_id);

        @Override
        public QueuedMessage getMsg(int msg_id)
        {
            return native_getMsg(this.nativeRef, msg_id);
        }
        private native QueuedMessage native_getMsg(long _nativeRef, int msg_id);

        @Override
        public MsgIterator getPendingMsgIter()
        {
            return native_getPendingMsgIter(this.nativeRef);
        }
        private native MsgIterator native_getPendingMsgIter(long _nativeRef);

        /**
         * Forwards a notice to the native object only; the handle stays valid and is released by
         * destroy, not here.
         */
        @Override
        public void onDestroy()
        {
            native_onDestroy(this.nativeRef);
        }
        private native void native_onDestroy(long _nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
