/*
 * Stand-in for com.tupilabs:human-name-parser's HumanNameParserParser (not served by any registry
 * here). It splits a full name into salutation, first, middle and last name and suffix: "Dr. Mary
 * Ann van der Berg Jr." gives first "Mary", middle "Ann", last "van der Berg", suffix "Jr.".
 */
package com.tupilabs.human_name_parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Unlike the library's parser, which also pulls out nicknames and a leading initial, this one
 * splits a name only into salutation, first, middle and last name and suffix.
 */
public class HumanNameParserParser
{
    private static final Set<String> SALUTATIONS = new HashSet<>(Arrays.asList(
            "mr", "mrs", "ms", "miss", "dr", "prof", "rev", "sir"));
    private static final Set<String> SUFFIXES = new HashSet<>(Arrays.asList(
            "jr", "sr", "ii", "iii", "iv", "v", "md", "phd", "esq"));
    private static final Set<String> LAST_NAME_PARTICLES = new HashSet<>(Arrays.asList(
            "van", "von", "der", "den", "de", "del", "della", "da", "di", "du", "la", "le", "st", "mac", "bin", "al"));

    private String mSalutation = "";
    private String mFirst = "";
    private String mMiddle = "";
    private String mLast = "";
    private String mSuffix = "";

    public HumanNameParserParser(String name)
    {
        List<String> words = new ArrayList<>();
        for (String word : (name == null ? "" : name.trim()).split("\\s+"))
        {
            if (!word.isEmpty())
            {
                words.add(word);
            }
        }
        if (!words.isEmpty() && SALUTATIONS.contains(key(words.get(0))) && words.size() > 1)
        {
            mSalutation = words.remove(0);
        }
        List<String> suffixes = new ArrayList<>();
        while (words.size() > 1 && SUFFIXES.contains(key(words.get(words.size() - 1))))
        {
            suffixes.add(0, words.remove(words.size() - 1).replaceAll(",$", ""));
        }
        mSuffix = String.join(" ", suffixes);
        if (words.isEmpty())
        {
            return;
        }
        // "Last, First Middle"
        int comma = -1;
        for (int i = 0; i < words.size(); i++)
        {
            if (words.get(i).endsWith(","))
            {
                comma = i;
                break;
            }
        }
        if (comma >= 0 && comma < words.size() - 1)
        {
            List<String> last = new ArrayList<>(words.subList(0, comma + 1));
            last.set(comma, last.get(comma).replaceAll(",$", ""));
            mLast = String.join(" ", last);
            List<String> rest = words.subList(comma + 1, words.size());
            mFirst = rest.get(0);
            mMiddle = String.join(" ", rest.subList(1, rest.size()));
            return;
        }
        mFirst = words.get(0);
        if (words.size() == 1)
        {
            return;
        }
        int lastStart = words.size() - 1;
        while (lastStart > 1 && LAST_NAME_PARTICLES.contains(key(words.get(lastStart - 1))))
        {
            lastStart--;
        }
        mLast = String.join(" ", words.subList(lastStart, words.size()));
        mMiddle = String.join(" ", words.subList(1, lastStart));
    }

    private static String key(String word)
    {
        return word.toLowerCase(Locale.ROOT).replaceAll("[.,]", "");
    }

    public String getSalutation()
    {
        return mSalutation;
    }

    public String getFirst()
    {
        return mFirst;
    }

    public String getMiddle()
    {
        return mMiddle;
    }

    public String getLast()
    {
        return mLast;
    }

    public String getSuffix()
    {
        return mSuffix;
    }
}
