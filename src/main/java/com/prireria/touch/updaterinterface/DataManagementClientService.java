/*
 * Android Service base class that exposes one IDataManagementClient binder, while subclasses
 * supply the migrate, backup, restore, reset and configuration-change work. Each binder callback
 * runs the matching abstract method. Backup, restore and reset first wrap the remote session in a
 * client session whose evaluator throws that operation's exception type. The callback then reports
 * to the given listener either the caught checked exception or success.
 */
package com.prireria.touch.updaterinterface;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.prireria.aidlutils.ITransportedResultListener;
import com.prireria.logging.ILoggable;

import java.io.IOException;

public abstract class DataManagementClientService extends Service implements ILoggable
{
   /**
    * Built once in the constructor; onBind and getUnwrappedAidlInterface both return this same
    * instance.
    */
   private final DataManagementClientStub mBinder;

   protected DataManagementClientService()
   {
      trace();
      mBinder = new DataManagementClientStub();
   }

   @Override
   public void onCreate()
   {
      trace();
      super.onCreate();
   }

   @Nullable
   @Override
   public IBinder onBind(Intent intent)
   {
      trace();
      return mBinder;
   }

   /**
    * Gives the stub object itself, the same one onBind hands out.
    */
   public IDataManagementClient getUnwrappedAidlInterface()
   {
      trace();
      return mBinder;
   }

   protected abstract void resetApplication(IResetClientSession resetSession) throws ResetFailedException, IOException;

   protected abstract void backupApplicationData(IBackupClientSession clientSession) throws BackupFailedException, IOException;

   protected abstract void restoreApplicationData(IBackupClientSession clientSession) throws BackupFailedException, IOException;

   protected abstract void changeConfiguration() throws ConfigurationChangeFailedException, IOException;

   /**
    * Unlike the others it declares no IOException, so onMigrate catches only
    * BackupFailedException.
    */
   protected abstract void migrateApplicationData() throws BackupFailedException;

   /**
    * Non-static inner class, so its callbacks can call the enclosing service's abstract methods.
    */
   private class DataManagementClientStub extends IDataManagementClient.Stub
   {
      @Override
      public void onMigrate(ITransportedResultListener onMigrateListener) throws RemoteException
      {
         trace();

         try
         {
            migrateApplicationData();
         }
         catch (BackupFailedException e)
         {
            TranslatedExceptionEntry.transportException(e, onMigrateListener);
            // Returning here keeps the listener from also receiving success after a failure.
            return;
         }
         TranslatedExceptionEntry.transportSuccess(onMigrateListener);
      }

      @Override
      public void onBackup(IBackupSession backupSession, ITransportedResultListener onBackupListener) throws RemoteException
      {
         trace();

         try
         {
            // A new evaluator and session are built per call. The BACKUP mode makes any restore
            // call on this session fail with BackupFailedException, which is then reported to the
            // listener.
            var evaluator = RemoteEvaluator.throwing(BackupFailedException.getBackupFailedExceptionBuilder());
            var clientSession = new BackupClientSession(backupSession, ClientSessionType.BACKUP, evaluator);
            backupApplicationData(clientSession);

         }
         catch (BackupFailedException | IOException exception)
         {
            TranslatedExceptionEntry.transportException(exception, onBackupListener);
            return;
         }
         TranslatedExceptionEntry.transportSuccess(onBackupListener);
      }

      @Override
      public void onRestore(IBackupSession backupSession, ITransportedResultListener onRestoreListener) throws RemoteException
      {
         trace();

         try
         {
            var evaluator = RemoteEvaluator.throwing(BackupFailedException.getBackupFailedExceptionBuilder());
            // RESTORE mode, so backup calls on this session fail and are reported like any other
            // BackupFailedException.
            var clientSession = new BackupClientSession(backupSession, ClientSessionType.RESTORE, evaluator);
            restoreApplicationData(clientSession);
         }
         catch (BackupFailedException | IOException exception)
         {
            TranslatedExceptionEntry.transportException(exception, onRestoreListener);
            return;
         }
         TranslatedExceptionEntry.transportSuccess(onRestoreListener);
      }

      @Override
      public void onReset(IResetSession resetSession, ITransportedResultListener onResetListener) throws RemoteException
      {
         trace();

         try
         {
            // Uses the reset exception builder, so remote reset failures arrive as
            // ResetFailedException.
            var evaluator = RemoteEvaluator.throwing(ResetFailedException.getResetFailedExceptionBuilder());
            var clientSession = new ResetClientSession(resetSession, evaluator);
            resetApplication(clientSession);
         }
         catch (ResetFailedException | IOException exception)
         {
            TranslatedExceptionEntry.transportException(exception, onResetListener);
            return;
         }
         TranslatedExceptionEntry.transportSuccess(onResetListener);
      }

      @Override
      public void onConfigurationChange(ITransportedResultListener onConfigurationChangeListener) throws RemoteException
      {
         trace();

         try
         {
            // No remote session is involved here; only the subclass's own exceptions are reported.
            changeConfiguration();
         }
         catch (ConfigurationChangeFailedException | IOException exception)
         {
            TranslatedExceptionEntry.transportException(exception, onConfigurationChangeListener);
            return;
         }
         TranslatedExceptionEntry.transportSuccess(onConfigurationChangeListener);
      }
   }
}
