/*
 * Builds the lookup table that turns typed ASCII codes into Unicode text with tone and other
 * diacritic marks. The nested Replacement type holds one pair, an old string and a new string, and
 * getSpecialCharacters returns every pair in one ArrayList, which keeps insertion order. Codes
 * pair a letter spelling with marker digits or symbols. In the tone entries, 1 gives a grave
 * accent, 2 an acute, 3 a macron, 12 or 7 a caron and 21 or 5 a circumflex. Longer codes are
 * listed ahead of shorter codes they contain, so a caller applying the pairs in list order matches
 * the longest form first.
 */
package com.bravotix.android.basaavisualvocabulary_free;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members: one factory method for the table and the nested pair type.
 */
public class ReplaceCharacter {

    /**
     * Creates a new list and Replacement objects on every call and takes no input, so each caller
     * gets its own list to read or change. Keys are case-sensitive: only "B*", "D*" and "*N"
     * produce capital letters, and every other code maps to lowercase output. The method never
     * filters the list, so pairs added more than once stay in it as separate elements.
     */
    public static List<Replacement> getSpecialCharacters() {
        // ArrayList keeps the add order below, and that order is what places longer codes ahead of
        // the shorter codes they contain.
        List<Replacement> replacements = new ArrayList<Replacement>();
        // A doubled tone digit doubles the vowel and marks both copies. For example, "a11" (three
        // chars) becomes U+00E0 twice, two precomposed a-with-grave characters.
        replacements.add(new Replacement("a11", "\u00e0\u00e0"));
        replacements.add(new Replacement("a22", "\u00e1\u00e1"));
        replacements.add(new Replacement("a33", "\u0101\u0101"));

        // Multi-letter spellings stand for IPA vowels: "af" for U+0251 (ɑ), "eu" for U+0259 (ə),
        // "ai" for U+025B (ɛ), "o*" for U+0254 (ɔ) and "uu" for U+0289 (ʉ). These take the base
        // letter plus a combining mark, so "af11" yields four chars: ɑ, U+0300, ɑ, U+0300.
        replacements.add(new Replacement("af11", "\u0251\u0300\u0251\u0300"));
        replacements.add(new Replacement("af22", "\u0251\u0301\u0251\u0301"));
        replacements.add(new Replacement("af33", "\u0251\u0304\u0251\u0304"));

        // Plain vowels a, e, i, o and u map to single precomposed code points, so each doubled
        // output here is exactly two chars.
        replacements.add(new Replacement("e11", "\u00e8\u00e8"));
        replacements.add(new Replacement("e22", "\u00e9\u00e9"));
        replacements.add(new Replacement("e33", "\u0113\u0113"));

        replacements.add(new Replacement("eu11", "\u0259\u0300\u0259\u0300"));
        replacements.add(new Replacement("eu22", "\u0259\u0301\u0259\u0301"));
        replacements.add(new Replacement("eu33", "\u0259\u0304\u0259\u0304"));

        // In this block the 11 and 33 codes use base plus combining mark. The 22 code instead maps
        // to one code point repeated twice.
        replacements.add(new Replacement("ai11", "\u025b\u0300\u025b\u0300"));
        replacements.add(new Replacement("ai22", "\u1f73\u1f73"));
        replacements.add(new Replacement("ai33", "\u025b\u0304\u025b\u0304"));

        replacements.add(new Replacement("i11", "\u00ec\u00ec"));
        replacements.add(new Replacement("i22", "\u00ed\u00ed"));
        replacements.add(new Replacement("i33", "\u012b\u012b"));

        replacements.add(new Replacement("o11", "\u00f2\u00f2"));
        replacements.add(new Replacement("o22", "\u00f3\u00f3"));
        replacements.add(new Replacement("o33", "\u014d\u014d"));

        // "o*11" comes before "o*1" and "o*", so a caller applying pairs in order gives two marked
        // ɔ here. If "o*" were applied first, it would leave "ɔ11" for the later codes.
        replacements.add(new Replacement("o*11", "\u0254\u0300\u0254\u0300"));
        replacements.add(new Replacement("o*22", "\u0254\u0301\u0254\u0301"));
        replacements.add(new Replacement("o*33", "\u0254\u0304\u0254\u0304"));

        replacements.add(new Replacement("uu11", "\u0289\u0300\u0289\u0300"));
        replacements.add(new Replacement("uu22", "\u0289\u0301\u0289\u0301"));
        replacements.add(new Replacement("uu33", "\u0289\u0304\u0289\u0304"));

        // Placed after "uu11" and "eu11", which both contain "u11". Moving these entries above
        // them would let "u11" consume the end of those longer codes.
        replacements.add(new Replacement("u11", "\u00f9\u00f9"));
        replacements.add(new Replacement("u22", "\u00fa\u00fa"));
        replacements.add(new Replacement("u33", "\u016b\u016b"));

        // The "u-" spelling is an alternate for "uu": each "u-" code produces the same output as
        // the matching "uu" code.
        replacements.add(new Replacement("u-11", "\u0289\u0300\u0289\u0300"));
        replacements.add(new Replacement("u-22", "\u0289\u0301\u0289\u0301"));
        replacements.add(new Replacement("u-33", "\u0289\u0304\u0289\u0304"));


        // Mixed-vowel codes put the tone once and mark both vowels. "1uuaf" and "uuaf1" both give
        // ʉ̀ɑ̀ (U+0289 U+0300 U+0251 U+0300), so the digit may lead or trail.
        replacements.add(new Replacement("1uuaf", "\u0289\u0300\u0251\u0300"));
        replacements.add(new Replacement("2uuaf", "\u0289\u0301\u0251\u0301"));
        replacements.add(new Replacement("3uuaf", "\u0289\u0304\u0251\u0304"));

        replacements.add(new Replacement("uuaf1", "\u0289\u0300\u0251\u0300"));
        replacements.add(new Replacement("uuaf2", "\u0289\u0301\u0251\u0301"));
        replacements.add(new Replacement("uuaf3", "\u0289\u0304\u0251\u0304"));

        replacements.add(new Replacement("ai11", "\u025b\u0300\u025b\u0300"));

        // Two-digit contours are order-sensitive: 21 gives a circumflex (U+0302) and 12 a caron
        // (U+030C). The prefix form "12o*" and the suffix form "o*12" give the same result.
        replacements.add(new Replacement("o*21", "\u0254\u0302"));
        replacements.add(new Replacement("o*12", "\u0254\u030c"));
        replacements.add(new Replacement("12o*", "\u0254\u030c"));
        replacements.add(new Replacement("21o*", "\u0254\u0302"));

        replacements.add(new Replacement("af11", "\u0251\u0300\u0251\u0300"));
        replacements.add(new Replacement("af12", "\u0251\u030c"));

        // Has no tone digit, so "uuaf" yields the two bare vowels ʉɑ. It must come after "1uuaf"
        // and "uuaf1", which contain it.
        replacements.add(new Replacement("uuaf", "\u0289\u0251"));
        // The i and u halves use precomposed letters while the ɑ half uses a combining mark.
        // "1iaf" becomes ì (U+00EC) followed by ɑ and U+0300.
        replacements.add(new Replacement("1iaf", "\u00ec\u0251\u0300"));
        replacements.add(new Replacement("2iaf", "\u00ed\u0251\u0301"));
        replacements.add(new Replacement("3iaf", "\u012b\u0251\u0304"));
        replacements.add(new Replacement("1uaf", "\u00f9\u0251\u0300"));
        replacements.add(new Replacement("2uaf", "\u00fa\u0251\u0301"));
        replacements.add(new Replacement("3uaf", "\u016b\u0251\u0304"));
        replacements.add(new Replacement("21af", "\u0251\u0302"));
        replacements.add(new Replacement("12af", "\u0251\u030c"));


        replacements.add(new Replacement("eu12", "\u0259\u030c"));
        replacements.add(new Replacement("12eu", "\u0259\u030c"));
        replacements.add(new Replacement("21eu", "\u0259\u0302"));

        replacements.add(new Replacement("ai12", "\u025b\u030c"));
        replacements.add(new Replacement("12ai", "\u025b\u030c"));
        replacements.add(new Replacement("21ai", "\u025b\u0302"));

        // Plain doubled o with a contour uses precomposed characters. "12oo" gives U+01D2 twice
        // and "21oo" gives U+00F4 twice.
        replacements.add(new Replacement("12oo", "\u01d2\u01d2"));
        replacements.add(new Replacement("21oo", "\u00f4\u00f4"));

        replacements.add(new Replacement("uu12", "\u0289\u030c"));
        replacements.add(new Replacement("12uu", "\u0289\u030c"));
        replacements.add(new Replacement("21uu", "\u0289\u0302"));
        replacements.add(new Replacement("af21", "\u0251\u0302"));
        replacements.add(new Replacement("eu21", "\u0259\u0302"));
        replacements.add(new Replacement("ai21", "\u025b\u0302"));
        replacements.add(new Replacement("uu21", "\u0289\u0302"));

        // "aff" followed or preceded by a single digit is another way to write a doubled ɑ. "aff1"
        // gives the same result as "af11".
        replacements.add(new Replacement("aff1", "\u0251\u0300\u0251\u0300"));
        replacements.add(new Replacement("1aff", "\u0251\u0300\u0251\u0300"));
        // Listed ahead of "af1", which it contains, so the u part is marked too and does not stay
        // as a plain u.
        replacements.add(new Replacement("uaf1", "\u00f9\u0251\u0300"));
        replacements.add(new Replacement("iaf1", "\u00ec\u0251\u0300"));

        replacements.add(new Replacement("aff2", "\u0251\u0301\u0251\u0301"));
        replacements.add(new Replacement("2aff", "\u0251\u0301\u0251\u0301"));
        replacements.add(new Replacement("uaf2", "\u00fa\u0251\u0301"));
        replacements.add(new Replacement("iaf2", "\u00ed\u0251\u0301"));

        replacements.add(new Replacement("aff3", "\u0251\u0304\u0251\u0304"));
        replacements.add(new Replacement("3aff", "\u0251\u0304\u0251\u0304"));
        replacements.add(new Replacement("uaf3", "\u016b\u0251\u0304"));
        replacements.add(new Replacement("iaf3", "\u012b\u0251\u0304"));


        // Listed ahead of "o12" and "o21" further down, which these four-char codes contain.
        replacements.add(new Replacement("oo12", "\u01d2\u01d2"));
        replacements.add(new Replacement("oo21", "\u00f4\u00f4"));


        // A double dot before a vowel spelling adds a combining diaeresis (U+0308). These come
        // before the one-dot ".af" and the letter-only "..a" forms, which they contain.
        replacements.add(new Replacement("..af", "\u0251\u0308"));
        replacements.add(new Replacement("..ai", "\u025b\u0308"));
        replacements.add(new Replacement("..eu", "\u0259\u0308"));
        replacements.add(new Replacement("..o*", "\u0254\u0308"));
        replacements.add(new Replacement("..uu", "\u0289\u0308"));

        // A trailing hyphen after i gives barred i (U+0268), here with a caron. The entry is
        // placed ahead of "12i", which would otherwise match only the first three chars.
        replacements.add(new Replacement("12i-", "\u0268\u030c"));

        // A trailing underscore appends U+0320, a combining minus sign below, after the tone mark.
        // "1af_" therefore becomes three chars: ɑ, U+0300, U+0320.
        replacements.add(new Replacement("1af_", "\u0251\u0300\u0320"));
        replacements.add(new Replacement("1ai_", "\u025b\u0300\u0320"));
        replacements.add(new Replacement("1eu_", "\u0259\u0300\u0320"));
        replacements.add(new Replacement("1o*_", "\u0254\u0300\u0320"));
        replacements.add(new Replacement("1uu_", "\u0289\u0300\u0320"));
        // Barred-i circumflex form. It precedes "21i", whose match would leave the hyphen behind.
        replacements.add(new Replacement("21i-", "\u0268\u0302"));
        replacements.add(new Replacement("2af_", "\u0251\u0301\u0320"));
        replacements.add(new Replacement("2ai_", "\u025b\u0301\u0320"));


        // Three-char codes start in this block. Each one is still listed before any two-char code
        // it contains, such as "ai1" before "i1".
        replacements.add(new Replacement("i11", "\u00ec\u00ec"));
        replacements.add(new Replacement("ai1", "\u025b\u0300"));
        replacements.add(new Replacement("ii1", "\u00ec\u00ec"));
        // Codes for ɔ with one tone, in prefix or suffix form. They sit above "o*", so the tone
        // digit is used before the bare letter code can claim the "o*" part.
        replacements.add(new Replacement("o*2", "\u0254\u0301"));
        replacements.add(new Replacement("o*3", "\u0254\u0304"));
        replacements.add(new Replacement("3o*", "\u0254\u0304"));
        replacements.add(new Replacement("2o*", "\u0254\u0301"));
        replacements.add(new Replacement("o*1", "\u0254\u0300"));
        replacements.add(new Replacement("1o*", "\u0254\u0300"));
        replacements.add(new Replacement("uu1", "\u0289\u0300"));
        replacements.add(new Replacement("eu1", "\u0259\u0300"));
        replacements.add(new Replacement("eu2", "\u0259\u0301"));
        replacements.add(new Replacement("ai2", "\u1f73"));
        replacements.add(new Replacement("uu2", "\u0289\u0301"));
        replacements.add(new Replacement("eu3", "\u0259\u0304"));
        replacements.add(new Replacement("uu3", "\u0289\u0304"));

        // Plain vowels with a caron or circumflex use single precomposed code points. "a12" and
        // "12a" both give U+01CE.
        replacements.add(new Replacement("a12", "\u01ce"));
        replacements.add(new Replacement("12a", "\u01ce"));
        // Bare "iaf" keeps a plain ASCII i and appends ɑ with no marks. It follows the
        // tone-bearing "1iaf", "iaf1" and the others that contain it.
        replacements.add(new Replacement("iaf", "i\u0251"));
        replacements.add(new Replacement("e12", "\u011b"));
        replacements.add(new Replacement("1eu", "\u0259\u0300"));
        replacements.add(new Replacement("2eu", "\u0259\u0301"));
        replacements.add(new Replacement("3eu", "\u0259\u0304"));
        replacements.add(new Replacement("i12", "\u01d0"));
        replacements.add(new Replacement("12i", "\u01d0"));
        replacements.add(new Replacement("1oo", "\u00f2\u00f2"));
        replacements.add(new Replacement("2oo", "\u00f3\u00f3"));
        replacements.add(new Replacement("3oo", "\u014d\u014d"));
        // "21o" and "12o" are placed after "21oo", "12oo" and "21o*", "12o*", which begin with
        // them.
        replacements.add(new Replacement("21o", "\u00f4"));
        replacements.add(new Replacement("12o", "\u01d2"));
        replacements.add(new Replacement("u12", "\u01d4"));
        replacements.add(new Replacement("12u", "\u01d4"));
        replacements.add(new Replacement("a21", "\u00e2"));
        replacements.add(new Replacement("21a", "\u00e2"));
        replacements.add(new Replacement("e21", "\u00ea"));
        replacements.add(new Replacement("21e", "\u00ea"));
        // Doubled-vowel codes with one digit accept either position, so "1ee" and "ee1" both give
        // U+00E8 twice.
        replacements.add(new Replacement("1ee", "\u00e8\u00e8"));
        replacements.add(new Replacement("i21", "\u00ee"));
        replacements.add(new Replacement("21i", "\u00ee"));
        replacements.add(new Replacement("21u", "\u00fb"));
        replacements.add(new Replacement("u21", "\u00fb"));
        // Mixed plain-vowel pairs mark both vowels with the same tone. "ua1" gives ù (U+00F9)
        // followed by à (U+00E0).
        replacements.add(new Replacement("aa1", "\u00e0\u00e0"));
        replacements.add(new Replacement("ua1", "\u00f9\u00e0"));
        replacements.add(new Replacement("ia1", "\u00ec\u00e0"));
        replacements.add(new Replacement("1aa", "\u00e0\u00e0"));
        replacements.add(new Replacement("ee1", "\u00e8\u00e8"));
        replacements.add(new Replacement("ie1", "\u00ec\u00e8"));
        replacements.add(new Replacement("1ii", "\u00ec\u00ec"));
        replacements.add(new Replacement("1ia", "\u00ec\u00e0"));
        replacements.add(new Replacement("1ie", "\u00ec\u00e8"));
        replacements.add(new Replacement("1ua", "\u00f9\u00e0"));
        // Single-tone ɑ codes come after every longer "af" and "aff" code, so they only catch an
        // "af" with one adjacent digit.
        replacements.add(new Replacement("af1", "\u0251\u0300"));
        replacements.add(new Replacement("aa2", "\u00e1\u00e1"));
        replacements.add(new Replacement("2aa", "\u00e1\u00e1"));
        replacements.add(new Replacement("ee2", "\u00e9\u00e9"));
        replacements.add(new Replacement("2ee", "\u00e9\u00e9"));
        replacements.add(new Replacement("12e", "\u011b"));
        replacements.add(new Replacement("ii2", "\u00ed\u00ed"));
        replacements.add(new Replacement("2ii", "\u00ed\u00ed"));
        replacements.add(new Replacement("2ia", "\u00ed\u00e1"));
        replacements.add(new Replacement("ie2", "\u00ed\u00e9"));
        replacements.add(new Replacement("2ie", "\u00ed\u00e9"));
        replacements.add(new Replacement("oo2", "\u00f3\u00f3"));
        replacements.add(new Replacement("ua2", "\u00fa\u00e1"));
        replacements.add(new Replacement("ia2", "\u00ed\u00e1"));
        replacements.add(new Replacement("2ua", "\u00fa\u00e1"));
        replacements.add(new Replacement("af2", "\u0251\u0301"));
        // Macron variants (digit 3) of the doubled and mixed plain vowels, again in both digit
        // positions.
        replacements.add(new Replacement("3aa", "\u0101\u0101"));
        replacements.add(new Replacement("3ee", "\u0113\u0113"));
        replacements.add(new Replacement("ii3", "\u012b\u012b"));
        replacements.add(new Replacement("ai3", "\u025b\u0304"));
        replacements.add(new Replacement("3ii", "\u012b\u012b"));
        replacements.add(new Replacement("3ia", "\u012b\u0101"));
        replacements.add(new Replacement("ie3", "\u012b\u0113"));
        replacements.add(new Replacement("ee3", "\u0113\u0113"));
        replacements.add(new Replacement("3ie", "\u012b\u0113"));
        replacements.add(new Replacement("oo3", "\u014d\u014d"));
        replacements.add(new Replacement("ua3", "\u016b\u0101"));
        replacements.add(new Replacement("ia3", "\u012b\u0101"));
        replacements.add(new Replacement("aa3", "\u0101\u0101"));
        replacements.add(new Replacement("3ua", "\u016b\u0101"));
        replacements.add(new Replacement("af3", "\u0251\u0304"));
        replacements.add(new Replacement("o12", "\u01d2"));
        replacements.add(new Replacement("oo1", "\u00f2\u00f2"));
        replacements.add(new Replacement("o21", "\u00f4"));
        // Digit 7 is an alternate for 12 (caron) and digit 5 is an alternate for 21 (circumflex).
        // "o*7" gives the same output as "o*12".
        replacements.add(new Replacement("o*7", "\u0254\u030c"));
        replacements.add(new Replacement("7o*", "\u0254\u030c"));
        replacements.add(new Replacement("5o*", "\u0254\u0302"));
        replacements.add(new Replacement("2o*", "\u0254\u0301"));
        replacements.add(new Replacement("o*5", "\u0254\u0302"));
        replacements.add(new Replacement("af7", "\u0251\u030c"));
        replacements.add(new Replacement("5af", "\u0251\u0302"));
        replacements.add(new Replacement("7af", "\u0251\u030c"));
        replacements.add(new Replacement("eu7", "\u0259\u030c"));
        replacements.add(new Replacement("7eu", "\u0259\u030c"));
        replacements.add(new Replacement("5eu", "\u0259\u0302"));
        replacements.add(new Replacement("ai7", "\u025b\u030c"));
        replacements.add(new Replacement("7ai", "\u025b\u030c"));
        replacements.add(new Replacement("5ai", "\u025b\u0302"));
        // The 7 and 5 forms of doubled o, matching "12oo" and "21oo" above.
        replacements.add(new Replacement("7oo", "\u01d2\u01d2"));
        replacements.add(new Replacement("5oo", "\u00f4\u00f4"));
        replacements.add(new Replacement("uu7", "\u0289\u030c"));
        replacements.add(new Replacement("7uu", "\u0289\u030c"));
        replacements.add(new Replacement("5uu", "\u0289\u0302"));
        replacements.add(new Replacement("af5", "\u0251\u0302"));
        replacements.add(new Replacement("eu5", "\u0259\u0302"));
        replacements.add(new Replacement("ai5", "\u025b\u0302"));
        replacements.add(new Replacement("uu5", "\u0289\u0302"));
        replacements.add(new Replacement("oo7", "\u01d2\u01d2"));
        replacements.add(new Replacement("oo5", "\u00f4\u00f4"));
        // Double dot before any lowercase ASCII letter adds U+0308 after that letter. These come
        // before ".a" to ".z", each of which is contained in the matching "..x" code.
        replacements.add(new Replacement("..a", "a\u0308"));
        replacements.add(new Replacement("..b", "b\u0308"));
        replacements.add(new Replacement("..c", "c\u0308"));
        replacements.add(new Replacement("..d", "d\u0308"));
        replacements.add(new Replacement("..e", "e\u0308"));
        replacements.add(new Replacement("..f", "f\u0308"));
        replacements.add(new Replacement("..g", "g\u0308"));
        replacements.add(new Replacement("..h", "h\u0308"));
        replacements.add(new Replacement("..i", "i\u0308"));
        replacements.add(new Replacement("..j", "j\u0308"));
        replacements.add(new Replacement("..k", "k\u0308"));
        replacements.add(new Replacement("..l", "l\u0308"));
        replacements.add(new Replacement("..m", "m\u0308"));
        replacements.add(new Replacement("..n", "n\u0308"));
        replacements.add(new Replacement("..o", "o\u0308"));
        replacements.add(new Replacement("..p", "p\u0308"));
        replacements.add(new Replacement("..q", "q\u0308"));
        replacements.add(new Replacement("..r", "r\u0308"));
        replacements.add(new Replacement("..s", "s\u0308"));
        replacements.add(new Replacement("..t", "t\u0308"));
        replacements.add(new Replacement("..u", "u\u0308"));
        replacements.add(new Replacement("..v", "v\u0308"));
        replacements.add(new Replacement("..w", "w\u0308"));
        replacements.add(new Replacement("..x", "x\u0308"));
        replacements.add(new Replacement("..y", "y\u0308"));
        replacements.add(new Replacement("..z", "z\u0308"));
        // Single dot before a vowel spelling adds a combining dot above (U+0307). It is listed
        // ahead of ".a", ".e", ".o" and ".u", which these codes begin with.
        replacements.add(new Replacement(".af", "\u0251\u0307"));
        replacements.add(new Replacement(".ai", "\u025b\u0307"));
        replacements.add(new Replacement(".eu", "\u0259\u0307"));
        replacements.add(new Replacement(".o*", "\u0254\u0307"));
        replacements.add(new Replacement(".uu", "\u0289\u0307"));
        // Consonants c, m, n and s take a combining caron (12) or circumflex (21). The result is
        // the ASCII letter followed by the mark.
        replacements.add(new Replacement("12c", "c\u030c"));
        replacements.add(new Replacement("12m", "m\u030c"));
        replacements.add(new Replacement("12n", "n\u030c"));
        replacements.add(new Replacement("12s", "s\u030c"));
        // Underscore forms for plain vowels: a precomposed toned vowel followed by U+0320.
        replacements.add(new Replacement("1a_", "\u00e0\u0320"));
        replacements.add(new Replacement("1e_", "\u00e8\u0320"));
        // "1i-" gives barred i with a grave accent. It has no hyphen-free clash because "1i" is
        // not a code here.
        replacements.add(new Replacement("1i-", "\u0268\u0300"));
        replacements.add(new Replacement("1i_", "\u00ec\u0320"));
        replacements.add(new Replacement("1o_", "\u00f2\u0320"));
        replacements.add(new Replacement("1u_", "\u00f9\u0320"));
        replacements.add(new Replacement("21c", "c\u0302"));
        replacements.add(new Replacement("21m", "m\u0302"));
        replacements.add(new Replacement("21n", "n\u0302"));
        replacements.add(new Replacement("21s", "s\u0302"));
        replacements.add(new Replacement("2a_", "\u00e1\u0320"));
        // Two-char codes start here and come last, so every three- and four-char code that
        // contains them is tried first. "u1" turns into ù only after "uu1", "eu1" and "u11" have
        // had their chance.
        replacements.add(new Replacement("u1", "\u00f9"));
        replacements.add(new Replacement("u2", "\u00fa"));
        // Bare "o*" turns into ɔ. It sits below every ɔ code that carries a tone or a dot, so in
        // list order it only sees an "o*" with nothing marking it.
        replacements.add(new Replacement("o*", "\u0254"));
        replacements.add(new Replacement("o*", "\u0254"));
        replacements.add(new Replacement("i1", "\u00ec"));
        replacements.add(new Replacement("u3", "\u016b"));
        replacements.add(new Replacement("a1", "\u00e0"));
        replacements.add(new Replacement("e1", "\u00e8"));
        // Asterisk after a letter picks a related IPA letter: "n*" gives ŋ (U+014B). "b*" and "d*"
        // below give the hooked letters ɓ and ɗ.
        replacements.add(new Replacement("n*", "\u014b"));
        replacements.add(new Replacement("i2", "\u00ed"));
        replacements.add(new Replacement("e2", "\u00e9"));
        replacements.add(new Replacement("a2", "\u00e1"));
        replacements.add(new Replacement("i3", "\u012b"));
        replacements.add(new Replacement("e3", "\u0113"));
        replacements.add(new Replacement("a3", "\u0101"));
        replacements.add(new Replacement("o1", "\u00f2"));
        replacements.add(new Replacement("o2", "\u00f3"));
        replacements.add(new Replacement("o3", "\u014d"));
        // Single-vowel 7 and 5 forms, in prefix and suffix position, produce the same precomposed
        // characters as the 12 and 21 codes.
        replacements.add(new Replacement("a7", "\u01ce"));
        replacements.add(new Replacement("7a", "\u01ce"));
        replacements.add(new Replacement("e7", "\u011b"));
        replacements.add(new Replacement("i7", "\u01d0"));
        replacements.add(new Replacement("7i", "\u01d0"));
        replacements.add(new Replacement("5o", "\u00f4"));
        replacements.add(new Replacement("7o", "\u01d2"));
        replacements.add(new Replacement("7u", "\u01d4"));
        replacements.add(new Replacement("u7", "\u01d4"));
        replacements.add(new Replacement("a5", "\u00e2"));
        replacements.add(new Replacement("5a", "\u00e2"));
        replacements.add(new Replacement("e5", "\u00ea"));
        replacements.add(new Replacement("5e", "\u00ea"));
        replacements.add(new Replacement("i5", "\u00ee"));
        replacements.add(new Replacement("5i", "\u00ee"));
        replacements.add(new Replacement("5u", "\u00fb"));
        replacements.add(new Replacement("u5", "\u00fb"));
        replacements.add(new Replacement("7e", "\u011b"));
        replacements.add(new Replacement("o7", "\u01d2"));
        replacements.add(new Replacement("o5", "\u00f4"));
        // Glottal stop U+0294. The dot may come before or after the question mark, since ".?" and
        // "?." are both listed.
        replacements.add(new Replacement(".?", "\u0294"));
        // Single dot before any lowercase ASCII letter appends U+0307. These follow the "..x"
        // codes, so a double dot is not read as a dot-above plus a stray period.
        replacements.add(new Replacement(".a", "a\u0307"));
        replacements.add(new Replacement(".b", "b\u0307"));
        replacements.add(new Replacement(".c", "c\u0307"));
        replacements.add(new Replacement(".d", "d\u0307"));
        replacements.add(new Replacement(".e", "e\u0307"));
        replacements.add(new Replacement(".f", "f\u0307"));
        replacements.add(new Replacement(".g", "g\u0307"));
        replacements.add(new Replacement(".h", "h\u0307"));
        replacements.add(new Replacement(".i", "i\u0307"));
        replacements.add(new Replacement(".j", "j\u0307"));
        replacements.add(new Replacement(".k", "k\u0307"));
        replacements.add(new Replacement(".l", "l\u0307"));
        replacements.add(new Replacement(".m", "m\u0307"));
        replacements.add(new Replacement(".n", "n\u0307"));
        replacements.add(new Replacement(".o", "o\u0307"));
        replacements.add(new Replacement(".p", "p\u0307"));
        replacements.add(new Replacement(".q", "q\u0307"));
        replacements.add(new Replacement(".r", "r\u0307"));
        replacements.add(new Replacement(".s", "s\u0307"));
        replacements.add(new Replacement(".t", "t\u0307"));
        replacements.add(new Replacement(".u", "u\u0307"));
        replacements.add(new Replacement(".v", "v\u0307"));
        replacements.add(new Replacement(".w", "w\u0307"));
        replacements.add(new Replacement(".x", "x\u0307"));
        replacements.add(new Replacement(".y", "y\u0307"));
        replacements.add(new Replacement(".z", "z\u0307"));
        replacements.add(new Replacement("?.", "\u0294"));
        // Leading 1 before consonants c, h, m, n and s appends a combining grave accent to the
        // ASCII letter.
        replacements.add(new Replacement("1c", "c\u0300"));
        replacements.add(new Replacement("1h", "h\u0300"));
        replacements.add(new Replacement("1m", "m\u0300"));
        replacements.add(new Replacement("1n", "n\u0300"));
        replacements.add(new Replacement("1s", "s\u0300"));
        // The "u-" single-tone forms give the same output as "uu1", "uu2" and "uu3".
        replacements.add(new Replacement("u-1", "\u0289\u0300"));
        replacements.add(new Replacement("u-2", "\u0289\u0301"));
        replacements.add(new Replacement("u-3", "\u0289\u0304"));
        // Asterisk before n gives ɲ (U+0272) and before N gives capital Ɲ (U+019D), while "n*"
        // with the asterisk after gives ŋ.
        replacements.add(new Replacement("*n", "\u0272"));
        // Capital B* and D* map to the capital hooked letters U+0181 and U+018A, matching the
        // lowercase b* and d* forms.
        replacements.add(new Replacement("b*", "\u0253"));
        replacements.add(new Replacement("B*", "\u0181"));
        replacements.add(new Replacement("d*", "\u0257"));
        replacements.add(new Replacement("D*", "\u018a"));
        replacements.add(new Replacement("*N", "\u019d"));
        // The caller receives the whole ordered list. It is rebuilt from scratch on each call
        // rather than kept in a field.
        return replacements;
    }

    /**
     * Pairs one code with its replacement text. The fields have no setters, so a pair stays fixed
     * after construction, and the constructor does not check for null or empty strings.
     */
    public static class Replacement {
        /**
         * The typed code that a caller looks for in the text.
         */
        private String mOldString;
        /**
         * The Unicode text that stands in for mOldString. It may hold combining marks, so its
         * length in chars can differ from the number of characters shown.
         */
        private String mNewString;

        /**
         * Stores both strings exactly as given, with no copying, trimming or validation.
         */
        public Replacement(String oldString, String newString) {
            this.mOldString = oldString;
            this.mNewString = newString;
        }

        /**
         * Returns the code string that was passed to the constructor.
         */
        public String getOldString() {
            return mOldString;
        }

        /**
         * Returns the replacement text that was passed to the constructor.
         */
        public String getNewString() {
            return mNewString;
        }
    }
}
