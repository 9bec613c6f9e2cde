/*
 * Assigns sequential integer indexes to dot-separated names and to each of their dot-delimited
 * leading portions. Each newly added name is then described as a compact insertion code: the
 * base-36 index of its longest previously indexed prefix, a plus sign, and the remaining suffix.
 * Construction seeds the index with a prefix list, so later names can point at those prefixes.
 * resolveEntry drives the work through indexAllPrefixes, addNameToIndex and resolveInternalIndex,
 * and asPrefixInstructions joins the codes of new entries in the order they were first added. The
 * name-to-index map and the index list always change together, with the empty default package
 * fixed at index 0.
 */
package com.prireria.logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QualifiedNameIndex {
    public static final String DEFAULT_PACKAGE_NAME = "";
    public static final String EMPTY_SEPARATOR = "";
    public static final String LINE_NUMBER_SEPARATOR = ":";
    public static final String QUALIFIED_NAME_LIST_SEPARATOR = ";";
    public static final String INSERTION_CODE_FMT = "%s+%s";
    public static final String INSERTION_CODE_SEPARATOR = "+";
    public static final char DOT = '.';
    /**
     * Seed list used by createInstance(); each entry and its shorter dot-delimited leading
     * portions are indexed at construction, so "com" gets its own index from the first entry that
     * contains it.
     */
    public static final String[] MOST_REFERENCED_PREFIXES = new String[] { "com.android", "com.google", "com.prireria", "android.support", "android.annotation", "android.app", "android.content", "android.database", "android.net", "android.os", "com.intellij", "java.io", "java.lang.reflect", "java.net", "java.security", "java.text", "java.util", "javax.crypto", "org.junit", "org.mockito", "org.threeten", "sun.reflect" };

    private final String mElementSeparator;
    /**
     * Names passed to resolveEntry; size() counts these, not the prefixes indexed alongside them.
     */
    private final Set<String> mElements;
    /**
     * Codes for new entries only, in insertion order; a repeated name is not appended again.
     */
    private final List<String> mInsertionCodes;
    /**
     * Name-to-index map paired with the list below; a name's index is the list position at which
     * it was added.
     */
    private final Map<String,Integer> mIndexLookup;
    private final List<String> mReverseIndexLookup;

    protected QualifiedNameIndex(String[] prefixes) {
        mElementSeparator = QUALIFIED_NAME_LIST_SEPARATOR;
        mElements = new LinkedHashSet<String>();
        mInsertionCodes = new ArrayList<String>();
        mIndexLookup = new LinkedHashMap<String,Integer>();
        mReverseIndexLookup =  new ArrayList<String>();
        // Must run before any prefix is indexed, so the default package takes index 0 and seeded
        // names start at 1.
        reinitialize();

        for (String prefix : prefixes) {
            indexAllPrefixes(prefix);
        }
    }

    public static QualifiedNameIndex createInstance() {
        return new QualifiedNameIndex(MOST_REFERENCED_PREFIXES);
    }

    public static QualifiedNameIndex createInstance(String[] prefixes) {
        return new QualifiedNameIndex(prefixes);
    }

    /**
     * Splits at the last dot, e.g. "java.util.List" gives {"java.util", "List"}; a name without a
     * dot pairs with the default package, and null or empty input returns null.
     */
    public static String[] parseQualifiedNameAsPair(String qualifiedName) {
        String[] pair = null;

        if ((qualifiedName != null) && (!qualifiedName.isEmpty())) {
            int finalDotPosition = qualifiedName.lastIndexOf(DOT);
            if (finalDotPosition == -1) {
                pair = new String[] {DEFAULT_PACKAGE_NAME,qualifiedName};
            }
            else {
                pair = new String[] {qualifiedName.substring(0, finalDotPosition),qualifiedName.substring(finalDotPosition + 1)};
            }
        }

        return pair;
    }

    public static String join(Collection<String> source) {
        return join(source,QUALIFIED_NAME_LIST_SEPARATOR);
    }

    /**
     * The separator goes before every item but the first, so {a,b,c} gives "a;b;c" and an empty
     * collection gives an empty string.
     */
    public static String join(Collection<String> source, String separator) {
        String localSeparator = EMPTY_SEPARATOR;
        StringBuilder builder = new StringBuilder();
        for (String item : source) {
            builder.append(localSeparator).append(item);
            localSeparator = separator;
        }

        return builder.toString();
    }

    public void addEntry(String qualifiedName) {
        resolveEntry(qualifiedName);
    }

    public String lookupEntry(String code) {
        // Inverse of resolveInternalIndex: an empty code means index 0, the default package, and
        // "1A" parses back to 46. parseInt accepts either letter case, a non-base-36 code throws
        // NumberFormatException, and an index beyond those assigned throws from List.get.
        int internalIndex = code.isEmpty() ? 0 : Integer.parseInt(code, 36);
        String qualifiedName = mReverseIndexLookup.get(internalIndex);
        return qualifiedName;
    }

    public void addEntries(String codedQualifiedNameList) {
        if ((codedQualifiedNameList != null) && (!codedQualifiedNameList.isEmpty())) {
            // split takes a regular expression; the semicolon has no special meaning there, and
            // trailing empty pieces are dropped.
            String[] qualifiedNames = codedQualifiedNameList.split(mElementSeparator);

            for (String qualifiedName : qualifiedNames) {
                resolveEntry(qualifiedName);
            }
        }
    }

    public String resolveEntry(String qualifiedName) {
        String insertionCode;
        String prefix;
        String suffix;
        // Indexes the name and any missing leading portions first, returning the end position of
        // the longest portion that was already indexed, or 0 if none was.
        int matchPrefixLength = indexAllPrefixes(qualifiedName);

        // Done if match found:
        boolean newEntry = mElements.add(qualifiedName);
        // A repeated name was indexed in full by its first call, so its own base-36 index is
        // returned and nothing new is recorded.
        if (!newEntry) {
            insertionCode = resolveInternalIndex(qualifiedName);
        } else {
            // Normalize qualifiedName into prefix + suffix;
            prefix = qualifiedName.substring(0, matchPrefixLength);
            suffix = qualifiedName.substring(matchPrefixLength);

            // With the default seeds, "java.util.List" matches "java.util" at length 9, so the
            // suffix is ".List" with its leading dot, and the code is that prefix's base-36 index,
            // "+", ".List". With no match the prefix is empty, and the code is "+" followed by the
            // whole name.
            insertionCode = String.format(INSERTION_CODE_FMT, resolveInternalIndex(prefix), suffix);
            mInsertionCodes.add(insertionCode);
            processEntrySuffix(suffix);
        }

        return insertionCode;
    }

    private String resolveInternalIndex(String match) {
        Integer index = mIndexLookup.get(match);
        String external;

        // Index 0 and unknown names both map to an empty code, which lookupEntry reads back as 0;
        // otherwise, for example, 37 becomes "11".
        if ((index == null) || (index == 0)) {
            external = "";
        } else {
            external = Integer.toString(index, 36).toUpperCase();
        }

        return external;
    }

    public void clear() {
        reinitialize();
    }

    public int size() {
        return mElements.size();
    }

    @Override
    public String toString() {
        return asPrefixInstructions();
    }

    public String asPrefixInstructions() {
        return join(mInsertionCodes,mElementSeparator);
    }

    /**
     * Shared by the constructor and clear(), so clearing also drops the seeded prefixes; only the
     * default package is re-added at index 0.
     */
    private void reinitialize() {
        mElements.clear();
        mInsertionCodes.clear();
        mIndexLookup.clear();
        mReverseIndexLookup.clear();

        mIndexLookup.put(DEFAULT_PACKAGE_NAME, 0);
        mReverseIndexLookup.add(DEFAULT_PACKAGE_NAME);
    }

    private int indexAllPrefixes(String qualifiedName) {
        int lastDotIndex;
        String leadingPortion;
        boolean alreadyFound = false;

        // Walk from the longest prefix down to the shortest, stopping at the first one already indexed:
        qualifiedName = qualifiedName + DOT;
        for (lastDotIndex = qualifiedName.lastIndexOf(DOT); lastDotIndex > 0; lastDotIndex = qualifiedName.lastIndexOf(DOT, lastDotIndex - 1)) {
            leadingPortion = qualifiedName.substring(0, lastDotIndex);
            alreadyFound = addNameToIndex(leadingPortion);

            if(alreadyFound) {
                break;
            }
        }

        // Missing portions are added longest first, so they get lower indexes than their shorter
        // parents; when no portion was already present this returns 0, meaning the default
        // package.
        return alreadyFound ? lastDotIndex : 0;
    }

    private boolean addNameToIndex(String qualifiedName) {
        boolean alreadyFound = false;

        if (!mIndexLookup.containsKey(qualifiedName)) {
            // The new index is the next list position, which keeps the map and the list aligned.
            int index = mReverseIndexLookup.size();
            mReverseIndexLookup.add(qualifiedName);
            mIndexLookup.put(qualifiedName,index);
        } else {
            alreadyFound = true;
        }

        return alreadyFound;
    }

    /**
     * Called once per new entry, after its code is recorded, with the suffix exactly as split off
     * in resolveEntry.
     */
    protected void processEntrySuffix(String suffix) {
        // Extension point:  Provides subclasses additional access to each new prefix-suffix combination.
    }
}
