/*
 * Parses dotted version strings into integer parts and orders versions numerically, part by part.
 * fromString drops any build metadata after the first "-" and then splits on ".", keeping the
 * stripped text for equality and hashing and the original text for toString. isGreaterThan,
 * isLessThan and isEqualTo all delegate to compareTo. The Parcel constructor and writeToParcel
 * must handle the same three fields in the same order.
 */
package com.prireria.touch.updaterinterface;

import android.os.Parcel;
import android.os.Parcelable;

import com.prireria.assertions.Assert;
import com.prireria.logging.ILoggable;

import java.text.ParseException;

public class Version implements IVersion, ILoggable, Parcelable
{
   private static final String META_DELIMITER = "-";
   private static final String DELIMITER = ".";
   private int[] mVersionParts;
   private String mVersion;
   private String mFullVersion;


   /**
    * Instances come only from fromString or from a Parcel, so the parts always match the stripped
    * text.
    */
   private Version(String version, int[] parts, String fullversion) {
      Assert.notNull(parts, version, fullversion);

      mVersionParts = parts;
      mVersion = version;
      mFullVersion = fullversion;
   }

   /**
    * Reads the stripped text, the int parts and the full text, in the same order writeToParcel
    * writes them.
    */
   protected Version(Parcel in) {
      mVersion = in.readString();
      mVersionParts = in.createIntArray();
      mFullVersion = in.readString();
   }

   /**
    * This function parses a period-delimited version (i.e. 1.7.2) into a Version.
    *
    * @param version - Version string to be parsed
    * @return the parsed Version
    * @throws ParseException --  if string is not dot delimited or cannot be split
    * @throws NumberFormatException -- if a version part cannot be converted to an int
    */
   public static Version fromString(String version) throws ParseException, NumberFormatException {
      Assert.notNull(version);

      // Input with no dot, such as "7", is rejected even though it would parse as a single part.
      if (!version.contains(DELIMITER)) {
         throw new ParseException("Expected version to be dot delimited.", 0);
      }

      String strippedVersion = version;

      if (version.contains(META_DELIMITER)) {
         // For "1.7.2-beta-3" this keeps "1.7.2", while the untouched input is still passed on as
         // the full version.
         String[] parts = version.split(META_DELIMITER); //Remove any build metadata

         if (parts.length == 0) {
            throw new ParseException("Version split into 0 parts", 0);
         }

         strippedVersion = parts[0];
      }

      // String.split takes a regex, so the dot is escaped; "1.7.2" yields [1, 7, 2], and a
      // non-numeric part such as "1.x" makes parseInt throw.
      String[] stringParts = strippedVersion.split("\\" + DELIMITER);
      int[] intParts = new int[stringParts.length];

      for (int i = 0; i < stringParts.length; i++) {
         intParts[i] = Integer.parseInt(stringParts[i]);
      }

      return new Version(strippedVersion, intParts, version);
   }

   @Override
   public int compareTo(IVersion otherVersion) {
      trace();
      Assert.notNull(otherVersion);

      int[] otherVersionParts = otherVersion.getVersionParts();
      int otherLength = otherVersionParts.length;
      int myLength = mVersionParts.length;
      int maxLength = Math.max(myLength, otherLength);

      // Missing parts count as zero, so "1.7" equals "1.7.0"; "1.7" against "1.10" compares 7 with
      // 10 and returns -1, unlike a string comparison.
      for (int i = 0; i < maxLength; i++) {
         int myVersionPart = (i < myLength) ? mVersionParts[i] : 0; // If I run out of version to compare, assign value 0.
         int otherVersionPart = (i < otherLength) ? otherVersionParts[i] : 0; // If I run out of version to compare, assign value 0.

         if (myVersionPart != otherVersionPart) {
            return (myVersionPart < otherVersionPart) ? -1 : 1;
         }
      }

      return 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Version version = (Version) o;

      // Only the stripped text is compared, so "1.7.2-a" equals "1.7.2-b", but "1.7" and "1.7.0"
      // are not equal even though compareTo returns 0.
      return mVersion.equals(version.mVersion);
   }

   @Override
   public int hashCode() {
      return mVersion.hashCode();
   }

   /**
    * @return the full version string including any
    * trailing build metadata.
    */
   @Override
   public String toString() {
      return mFullVersion;
   }

   @Override
   public int[] getVersionParts() {
      return mVersionParts;
   }

   @Override
   public boolean isGreaterThan(IVersion otherVersion) {
      trace();
      Assert.notNull(otherVersion);
      return compareTo(otherVersion) > 0;
   }

   @Override
   public boolean isLessThan(IVersion otherVersion) {
      trace();
      Assert.notNull(otherVersion);
      return compareTo(otherVersion) < 0;
   }

   @Override
   public boolean isEqualTo(IVersion otherVersion) {
      trace();
      Assert.notNull(otherVersion);
      return compareTo(otherVersion) == 0;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Write order must match the Parcel constructor's read order, or fields are read into the
      // wrong places.
      dest.writeString(mVersion);
      dest.writeIntArray(mVersionParts);
      dest.writeString(mFullVersion);
   }

   public static final Creator<Version> CREATOR = new Creator<Version>() {
      @Override
      public Version createFromParcel(Parcel in) {
         return new Version(in);
      }

      @Override
      public Version[] newArray(int size) {
         return new Version[size];
      }
   };
}
