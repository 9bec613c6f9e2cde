/*
 * Client-side contract for storing and reading back named data channels as streams or byte arrays,
 * checking whether a channel has a backup, and committing the session.
 */
package com.prireria.touch.updaterinterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IBackupClientSession
{
   void backup(String channelName, InputStream dataSource) throws BackupFailedException, IOException;

   void backup(String channelName, byte[] dataSource) throws BackupFailedException, IOException;

   void restore(String channelName, OutputStream dataSink) throws BackupFailedException, IOException;

   byte[] restore(String channelName) throws BackupFailedException, IOException;

   boolean hasBackup(String channelName) throws BackupFailedException;

   /**
    * After this, the backup and restore methods throw BackupFailedException.
    */
   void commit() throws BackupFailedException;
}
