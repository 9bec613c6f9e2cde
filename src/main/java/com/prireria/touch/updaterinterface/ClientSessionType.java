/*
 * Session modes whose require methods throw BackupFailedException unless the call fits. BACKUP
 * passes only the backup check, RESTORE passes only the restore check, and POST_COMMIT fails both
 * with "Already committed".
 */
package com.prireria.touch.updaterinterface;

public enum ClientSessionType
{
   BACKUP
   {
      @Override
      public void requireBackupMode()
      {
      }
   },
   RESTORE
   {
      @Override
      public void requireRestoreMode()
      {
      }
   },
   POST_COMMIT
   {
      @Override
      public void requireBackupMode() throws BackupFailedException
      {
         throw new BackupFailedException("Already committed");
      }

      @Override
      public void requireRestoreMode() throws BackupFailedException
      {
         throw new BackupFailedException("Already committed");
      }
   };

   /**
    * Default rejections, which the constants override to allow their own mode.
    */
   public void requireBackupMode() throws BackupFailedException
   {
      throw new BackupFailedException("Mode is not backup mode");
   }

   public void requireRestoreMode() throws BackupFailedException
   {
      throw new BackupFailedException("Mode is not restore mode");
   }
}
