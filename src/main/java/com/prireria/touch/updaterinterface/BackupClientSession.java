/*
 * Turns a remote backup session into stream- and byte-array-based backup and restore calls for one
 * named channel at a time. Every remote call is passed to the evaluator as a lambda that receives
 * a listener, and the evaluator's failures surface as BackupFailedException. Backup sends a start,
 * then one chunk per buffer read, then a finish carrying a CRC32 of all sent bytes. Restore pulls
 * chunks until a call reports fewer than one byte. The mode field decides which operations are
 * allowed, and commit moves it to POST_COMMIT so later backup and restore calls fail.
 */
package com.prireria.touch.updaterinterface;

import com.prireria.assertions.IAssertionLoggable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class BackupClientSession implements IBackupClientSession, IAssertionLoggable
{
   private static final int NO_OFFSET = 0;
   /**
    * Caps each chunk at 8192 bytes, both when sending and when receiving.
    */
   private static final int TRANSFER_BUFFER_SIZE = 8 * 1024;
   private final RemoteEvaluator<BackupFailedException> mEvaluator;

   private final IBackupSession mBackupSession;
   /**
    * Not final because commit replaces it with POST_COMMIT.
    */
   private ClientSessionType mMode;

   public BackupClientSession(IBackupSession backupSession, ClientSessionType createMode, RemoteEvaluator<BackupFailedException> evaluator)
   {
      trace().assertNotNull(backupSession, createMode);

      mBackupSession = backupSession;
      mMode = createMode;
      mEvaluator = evaluator;
   }

   @Override
   public void backup(String channelName, InputStream dataSource) throws BackupFailedException, IOException
   {
      trace().assertNotNull(channelName, dataSource);
      // The mode is checked before startBlob, so a session in the wrong mode opens no blob on the
      // remote side.
      mMode.requireBackupMode();

      final var checksumCalculator = new CRC32();
      final var buffer = new byte[TRANSFER_BUFFER_SIZE];

      mEvaluator.doStatement(listener -> mBackupSession.startBlob(channelName, listener));

      // Stops when read returns -1 at end of stream, and also on a 0-byte read.
      for (int bytesRead = dataSource.read(buffer); bytesRead > 0; bytesRead = dataSource.read(buffer))
      {
         // Copied into an effectively final local so the lambda can capture this chunk's length.
         final int chunkLength = bytesRead;
         checksumCalculator.update(buffer, NO_OFFSET, chunkLength);
         mEvaluator.doStatement(listener -> mBackupSession.addBlobChunk(channelName, buffer, chunkLength, listener));
      }

      // The checksum has been fed every chunk in the order sent, so it covers the whole stream.
      mEvaluator.doStatement(listener -> mBackupSession.finishBlob(channelName, formatChecksum(checksumCalculator), listener));
   }

   @Override
   public void backup(String channelName, byte[] dataSource) throws BackupFailedException, IOException
   {
      trace().assertNotNull(channelName, dataSource);
      mMode.requireBackupMode();
      backup(channelName, new ByteArrayInputStream(dataSource));
   }

   @Override
   public void restore(String channelName, OutputStream dataSink) throws BackupFailedException, IOException
   {
      trace().assertNotNull(channelName, dataSink);
      mMode.requireRestoreMode();

      final var buffer = new byte[TRANSFER_BUFFER_SIZE];

      // Each call's result is the number of bytes placed in the buffer, and only that many are
      // written; a result of 0 or below ends the restore.
      for (int bytesRead = mEvaluator.doExpression(listener -> mBackupSession.restoreBlobChunk(channelName, buffer, listener)); bytesRead >= 1;
           bytesRead = mEvaluator.doExpression(listener -> mBackupSession.restoreBlobChunk(channelName, buffer, listener)))
      {
         dataSink.write(buffer, NO_OFFSET, bytesRead);
      }
   }

   @Override
   public byte[] restore(String channelName) throws BackupFailedException, IOException
   {
      trace().assertNotNull(channelName);
      mMode.requireRestoreMode();

      final var outputStream = new ByteArrayOutputStream();
      restore(channelName, outputStream);
      return outputStream.toByteArray();
   }

   @Override
   public boolean hasBackup(String channelName) throws BackupFailedException
   {
      trace().assertNotNull(channelName);
      // Not gated by the mode, so it also works after commit.
      return mEvaluator.doExpression(listener -> mBackupSession.hasBackup(channelName, listener));
   }

   @Override
   public void commit() throws BackupFailedException
   {
      trace();

      // Only a backup session commits on the remote side; a restore session just changes mode, and
      // a second commit sends nothing because the mode is already POST_COMMIT.
      if (mMode == ClientSessionType.BACKUP)
      {
         mEvaluator.doStatement(mBackupSession::commit);
      }

      mMode = ClientSessionType.POST_COMMIT;
   }

   /**
    * Formats the value as 16 lowercase hex digits, e.g. 0x1a2b becomes "0000000000001a2b". A CRC32
    * value fits in 32 bits, so the first 8 digits are always zero.
    */
   private byte[] formatChecksum(Checksum checksumCalculator)
   {
      final var hex16 = "%016x";
      final var formattedChecksum = String.format(hex16, checksumCalculator.getValue());
      return formattedChecksum.getBytes(StandardCharsets.UTF_8);
   }
}
