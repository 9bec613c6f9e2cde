package com.prireria.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Compacts a stack trace into a short hash key and a value made of ';' separated frames, each holding the prefix-indexed
 * class and method name followed by ':' and the line number in base 36.
 */
public class CompactedStackTrace {
    private final String mEntryKey;
    private final String mEntryValue;

    /**
     * The key comes from tallies of word initials in every class and method name; the value lists
     * the frames in their order.
     */
    public CompactedStackTrace(StackTraceElement[] stackTraceArray) {
        ShortCodeTallyingIndex index = new ShortCodeTallyingIndex();
        StringBuilder sb = new StringBuilder();
        String entryDivider = "";

        for (StackTraceElement currentEntry : stackTraceArray) {
            String classNameAndMethodName = currentEntry.getClassName() + "." + currentEntry.getMethodName();
            String protoEntry = index.resolveEntry(classNameAndMethodName);
            String lineNumber = Integer.toString(currentEntry.getLineNumber(), 36).toUpperCase();

            sb.append(entryDivider);
            sb.append(protoEntry);
            sb.append(":");
            sb.append(lineNumber);

            // The divider is empty before the first frame, so the value never starts with ';'.
            entryDivider = ";";
        }

        mEntryKey = index.asShortHash();
        mEntryValue = sb.toString();
    }

    public static StackTraceElement[] parseCompactedStackTrace(String compactedStackTraceEntry) {
        if ((compactedStackTraceEntry == null) || compactedStackTraceEntry.isEmpty()) {
            // Null or empty input gives an empty array, not null.
            return new StackTraceElement[]{};
        }

        String[] pseudoFrames = compactedStackTraceEntry.split(";");
        StackTraceElement[] result = new StackTraceElement[pseudoFrames.length];
        // Entries are added to this index as frames are read, so frames have to be parsed in the
        // order they were written.
        QualifiedNameIndex index = new QualifiedNameIndex(getPrefixes());

        for (int frameIndex = 0; frameIndex < pseudoFrames.length; frameIndex++) {
            String currentFrame = pseudoFrames[frameIndex];

            if (currentFrame == null) {
                // Encountered what appears to be a bad or corrupt record; ignoring it
                continue;
            }

            int p = currentFrame.indexOf(":");

            // A skipped frame leaves a null element at that index of the result.
            if (p == -1) {
                // Corrupt record
                continue;
            }

            String entryKey = currentFrame.substring(0, p);
            // A malformed base-36 number throws NumberFormatException, which is not caught here.
            int lineIndex = Integer.parseInt(currentFrame.substring(p + 1), 36);
            String fullName;

            // Add to index when necessary
            p = entryKey.indexOf("+");
            // '+' marks a name not seen before: the key before '+' picks a prefix and the text
            // after it completes the name.
            if (p != -1) {
                String prefix = index.lookupEntry(entryKey.substring(0, p));
                // Add the new identified entry to index for looking up later keys within the trace
                fullName = prefix + entryKey.substring(p + 1);
                index.addEntry(fullName);
            } else {
                fullName = index.lookupEntry(entryKey);
            }

            // The method name is taken after the last '.', so nested package and class parts stay
            // in the class name.
            p = fullName.lastIndexOf('.');

            result[frameIndex] = newPseudoFrame(fullName.substring(0, p), fullName.substring(p + 1), lineIndex);
        }

        return result;
    }

    public static StackTraceElement newPseudoFrame(String className, String methodName, int lineIndex) {
        return new StackTraceElement(className, methodName, "line", lineIndex);
    }

    private static String[] getPrefixes() {
        return QualifiedNameIndex.MOST_REFERENCED_PREFIXES;
    }

    public String getKey() {
        return mEntryKey;
    }

    public String getValue() {
        return mEntryValue;
    }

    private static boolean isShortHandStart(char c) {
        // A word starts at any identifier-start character except currency symbols such as '$'.
        return Character.isJavaIdentifierStart(c) && (Character.getType(c) != Character.CURRENCY_SYMBOL);
    }

    private static boolean isShortHandPart(char c) {
        // Upper-case letters end a word, so "processEntrySuffix" yields the initials p, E, S; '.'
        // also ends one.
        return Character.isJavaIdentifierPart(c) && (Character.getType(c) != Character.CURRENCY_SYMBOL) && !Character.isUpperCase(c);
    }

    private static class ShortCodeTallyingIndex extends QualifiedNameIndex {
        private final Map<Character, Integer> mTallyCodes;

        private ShortCodeTallyingIndex(){
            super(getPrefixes());
            mTallyCodes = new LinkedHashMap<>();
        }

        @Override
        protected void processEntrySuffix(String entrySuffix){
            // Tally the first character of each word in the suffix
            int length = entrySuffix.length();
            int index = 0;

            while (index < length) {
                while (index < length && !isShortHandStart(entrySuffix.charAt(index))) {
                    index++;
                }

                if (index == length) {
                    return;
                }

                index++;

                char c = entrySuffix.charAt(index - 1);
                char upperCaseC = Character.toUpperCase(c);
                char lowerCaseC = Character.toLowerCase(c);

                // Prefer an already tallied upper case or lower case version of the character
                if (mTallyCodes.containsKey(upperCaseC)) {
                    c = upperCaseC;
                } else if (mTallyCodes.containsKey(lowerCaseC)) {
                    c = lowerCaseC;
                } else {
                    mTallyCodes.put(c, 0);
                }

                mTallyCodes.put(c, mTallyCodes.get(c) + 1);

                // Skip the rest of the word
                while (index < length && isShortHandPart(entrySuffix.charAt(index))) {
                    index++;
                }
            }
        }

        private String asShortHash()
        {
            List<Character> activeCharacters = new ArrayList<>(mTallyCodes.keySet());

            // The sort is stable and ascending, so equal tallies keep their first-seen order from
            // the LinkedHashMap.
            Collections.sort(activeCharacters, (lhs, rhs) -> mTallyCodes.get(lhs).compareTo(mTallyCodes.get(rhs)));

            StringBuilder sb = new StringBuilder();

            // Add single shared character keys until weight increases at a too large of a rate, also stopping early if buffer has too many characters
            for (char currentCharacter : activeCharacters) {
                int currentCount = mTallyCodes.get(currentCharacter);

                // If the first tally value other than 1 is met, break to empty the rest of the buffer
                if (currentCount > 1 || sb.length() > 9) {
                    break;
                }

                sb.append(currentCharacter);
            }

            // Add remaining characters into buffer with the most popular characters at the end
            int activeCharactersCount = activeCharacters.size();

            if (activeCharactersCount == 0) {
                return sb.toString();
            }

            // 3 means that the last 3 entries, which are the most common, are the only ones that have their weight shown
            int lowAdjustedActiveCharactersCount = Math.max(0, activeCharactersCount - 3);
            int lowestAdjustedThresholdCount = mTallyCodes.get(activeCharacters.get(lowAdjustedActiveCharactersCount));

            // Example: tallies a1 b1 c2 d5 give "ab" from the first loop. The threshold is b's 1,
            // and this loop adds "d4c1b", for "abd4c1b".
            for (int characterIndex = activeCharactersCount - 1; characterIndex >= lowAdjustedActiveCharactersCount; characterIndex--) {
                char currentCharacter = activeCharacters.get(characterIndex);

                sb.append(currentCharacter);

                int tallyDifference = mTallyCodes.get(currentCharacter) - lowestAdjustedThresholdCount;

                if (tallyDifference > 0) {
                    sb.append(tallyDifference);
                }
            }

            return sb.toString();
        }
    }
}
