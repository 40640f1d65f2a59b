/*
 * Builds Chinese word objects from simplified text, traditional text and a phonetic leaf sequence,
 * and answers questions about existing words. buildWord walks both texts one code point at a time
 * and pairs each position with the next leaf to make single-syllable words. When the leaf count
 * does not match the syllables it found, it hands off to correctSyllables, which tries a space
 * split, then a split around Latin letters for the YUE target, and otherwise a PhoneticAligner
 * walk. The other static methods unwrap holders, resolve accented words through visitors, slice
 * words by syllable range, read and compute the kind flag bits, and compare, hash and display
 * words.
 */
package com.lannora.dictroid.word.zh;

import android.util.Pair;

import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.util.AppSettings;
import com.lannora.dictroid.util.CodePointPairWalker;
import com.lannora.dictroid.util.FileLogger;
import com.lannora.dictroid.util.Strings;
import com.lannora.dictroid.word.zh.phonetic.Leaf;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;
import com.lannora.dictroid.word.zh.phonetic.PhoneticAccumulator;
import com.lannora.dictroid.word.zh.phonetic.PhoneticUtils;
import com.lannora.dictroid.word.zh.phonetic.PlaceholderLeaf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Utilities for working with Words and {@link ZhWord}s */
public class WordUtils {

    /**
     * Log tag used for every FileLogger call in this class.
     */
    static final String TAG = WordUtils.class.getSimpleName();

    /**
     * buildWord passes -1 for a side whose text has run out, so the dash substitution below
     * applies only when the simplified code point is real.
     */
    public static ZhSyllableWord createCharSyllable(int simpCp, int tradCp,
            Leaf phonetic, AppSettings target) {
        int codePoint = simpCp;
        int alternateCodePoint = tradCp;
        if (alternateCodePoint == '-' && simpCp >= 0) {
            // a dash means the traditional form is the simplified one
            alternateCodePoint = simpCp;
        }
        CodePointZhHanzi h = new CodePointZhHanzi(codePoint, alternateCodePoint);
        return new ZhSyllableWord(h, phonetic, target);
    }

    /**
     * Given some words, combine into a full word
     * 
     * @param words
     *            The words
     * @return The combined word
     */
    public static ZhWord combineWords(List<ZhSyllableWord> words,
            AppSettings target) {
        // An empty list gives the target's empty word, and a single syllable is returned itself
        // without being wrapped.
        switch (words.size()) {
        case 0:
            return EmptyZhWord.of(target);
        case 1:
            return words.get(0);
        }
        StringBuilder simpBuilder = new StringBuilder();
        StringBuilder tradBuilder = new StringBuilder();
        // One leaf is added per syllable, so leaf positions stay matched to syllable positions.
        PhoneticAccumulator phoneticAccumulator = new PhoneticAccumulator(
                target);
        // Both builders are always appended to, but each text is kept only if at least one
        // syllable's kind has the matching flag bit; otherwise that side of the combined word is
        // null.
        boolean gotTrad = false;
        boolean gotSimp = false;
        boolean gotPhonetic = false;
        for (ZhSyllableWord w : words) {
            ZhHanziView h = w.getHanzi();
            h.appendTo(simpBuilder, tradBuilder);
            if (!gotSimp && hasFirstFlag(h)) {
                gotSimp = true;
            }
            if (!gotTrad && hasSecondFlag(h)) {
                gotTrad = true;
            }
            // Compound syllables give their own phonetic, and all others get a placeholder leaf to
            // keep the position. If no syllable is compound, the combined phonetic is null; for
            // example, words [compound A, plain B] give leaves [A's phonetic, placeholder].
            if (w.isCompound()) {
                gotPhonetic = true;
                phoneticAccumulator.addLeaf(w.getPhonetic());
                continue;
            }
            phoneticAccumulator.addLeaf(PlaceholderLeaf.of(target));
        }
        String simpHanzi = (gotSimp) ? simpBuilder.toString() : null;
        String tradHanzi = (gotTrad) ? tradBuilder.toString() : null;
        LeafSequence phonetic = gotPhonetic ? phoneticAccumulator.build()
                : null;
        return new MultiSyllableSimpleZhWord(simpHanzi, tradHanzi, phonetic,
                words);
    }

    /**
     * A sequence of exactly one leaf first tries the single-code-point shortcut. If either text is
     * longer than one code point, that returns null and the general walk below runs instead.
     */
    public static ZhWord buildWord(String simplified, String traditional,
            LeafSequence phoneticLeaves, AppSettings target) {

        if (phoneticLeaves != null && phoneticLeaves.getCount() == 1) {
            ZhSyllableWord attempt = createSingleSyllable(simplified, traditional,
                    PhoneticUtils.toLeaf(phoneticLeaves), target);
            if (attempt != null) {
                return attempt;
            }
        }

        List<ZhSyllableWord> syllables = new ArrayList<ZhSyllableWord>();
        // A null text gets a null iterator, which the loop treats the same as a text that has run
        // out.
        Iterator<Integer> simp = simplified == null ? null : Strings
                .codePointIterator(simplified);
        Iterator<Integer> trad = traditional == null ? null : Strings
                .codePointIterator(traditional);
        List<Leaf> leafList = PhoneticUtils.toLeafList(phoneticLeaves);
        Iterator<Leaf> phonetics = leafList == null ? null : leafList
                .iterator();
        // Working copies of the texts that get a full-width question mark appended wherever one
        // side is shorter than the other.
        String simpText = simplified;
        String tradText = traditional;

        // Each pass takes one code point from each side, using -1 when a side is absent or
        // exhausted. The loop ends only when both sides give -1.
        while (true) {
            int simpCp = simp == null || !simp.hasNext() ? -1 : simp.next();
            int tradCp = trad == null || !trad.hasNext() ? -1 : trad.next();
            if (simpCp < 0) {
                if (tradCp < 0) {
                    // if given a phonetic, ensure that corresponds to
                    // what was actually found
                    if (phoneticLeaves == null
                            || phoneticLeaves.getCount() == syllables.size()) {
                        switch (syllables.size()) {
                        case 0:
                            return EmptyZhWord.of(target);
                        case 1:
                            return syllables.get(0);
                        default:
                            return new MultiSyllableSimpleZhWord(simpText,
                                    tradText, phoneticLeaves, syllables);
                        }
                    }
                    // otherwise, phonetic is not aligned with the hanzi
                    return correctSyllables(simpText, tradText,
                            syllables.size(), phoneticLeaves, target);
                }
                // The simplified side ran out first. Its text is padded with "？" and the syllable
                // is made with a simplified code point of -1; for example, simp "ab" and trad
                // "abc" give simpText "ab？".
                if (simpText != null) {
                    simpText += "？";
                }
            } else if (tradCp < 0) {
                // The traditional side ran out first, so it is padded the same way and the
                // syllable gets a traditional code point of -1.
                if (tradText != null) {
                    tradText += "？";
                }
            } else {
                // convert full-width latin capitals to ascii
                if ((simpCp >= 'Ａ' && simpCp <= 'Ｚ')
                        && (tradCp >= 'Ａ' && tradCp <= 'Ｚ')) {
                    simpCp -= 0xfee0;
                    tradCp -= 0xfee0;
                }
            }
            // Leaves are used in order. Once they run out, the remaining syllables get a null
            // phonetic.
            syllables.add(createCharSyllable(simpCp, tradCp,
                    phonetics == null || !phonetics.hasNext() ? null : phonetics
                            .next(), target));
        }
    }

    /**
     * Returns null when either text is longer than one code point, or when both texts are empty.
     * An empty side becomes code point -1, and a placeholder leaf is dropped so the syllable
     * carries no phonetic.
     */
    private static ZhSyllableWord createSingleSyllable(String simplified,
            String traditional, Leaf leaf, AppSettings target) {
        int simpCp;
        if (Strings.isEmpty(simplified)) {
            simpCp = -1;
        } else {
            simpCp = simplified.codePointAt(0);
            if (simplified.length() > Character.charCount(simpCp)) {
                // simplified longer than single cp
                return null;
            }
        }
        int tradCp;
        if (Strings.isEmpty(traditional)) {
            if (simpCp >= 0) {
                tradCp = -1;
            } else {
                return null;
            }

        } else {
            tradCp = traditional.codePointAt(0);
            if (traditional.length() > Character.charCount(tradCp)) {
                // text longer than single cp
                return null;
            }
        }

        Leaf phoneticLeaf = leaf;

        if (phoneticLeaf instanceof PlaceholderLeaf) {
            phoneticLeaf = null;
        }
        CodePointZhHanzi hanziView = new CodePointZhHanzi(simpCp, tradCp);
        return new ZhSyllableWord(hanziView, phoneticLeaf, target);
    }

    /**
     * Finds only the first run of ASCII letters or digits, in either case.
     */
    private static final Pattern LATIN_WORD_PATTERN = Pattern.compile(
            "[a-z0-9]+", Pattern.CASE_INSENSITIVE);

    /**
     * Attempts to break down the text if english is encountered in the text
     * 
     * @param simpText
     *            The simplified text
     * @param tradText
     *            The traditional text
     * @param position
     *            The number of syllables expected
     * @return The break down, or null
     */
    private static List<Pair<String, String>> splitEnglishSyllables(
            String simpText, String tradText, final int position) {
        // Only the first Latin run is handled, and the text is split into the part before the run,
        // the run itself and the part after it. Callers pass non-null traditional text.
        if (simpText == null) {
            return null;
        }
        Matcher m = LATIN_WORD_PATTERN.matcher(simpText);
        if (!m.find()) {
            return null;
        }
        FileLogger.info(TAG, "Found english in hanzi: " + simpText
                + " (so attempting to work out syllables)");
        List<Pair<String, String>> out = new ArrayList<Pair<String, String>>();
        final String leftEnglish = m.group();
        // The traditional prefix is everything before the first place the same run appears in the
        // traditional text, and the two prefixes are paired code point by code point.
        if (m.start() > 0) {
            final String leftSimp = simpText.substring(0, m.start());
            int ti = tradText.indexOf(leftEnglish);
            if (ti < 0) {
                return null;
            }
            final String leftTrad = tradText.substring(0, ti);
            CodePointPairWalker collector = new CodePointPairCollector(out);
            Strings.zipWalk(leftSimp, leftTrad, -1, collector);
        }
        // These two runs have fixed splits, whatever the expected syllable count is.
        if ("kilo".equalsIgnoreCase(leftEnglish)) {
            out.add(Pair.create("ki", "ki"));
            out.add(Pair.create("lo", "lo"));
        } else if ("fax".equalsIgnoreCase(leftEnglish)) {
            out.add(Pair.create("FA", "FA"));
            out.add(Pair.create("X", "X"));
        } else if (position == Strings.codePointCount(simpText
                .replace(leftEnglish, "")) + 1) {
            out.add(Pair.create(leftEnglish, leftEnglish));
        } else {
            for (int i = 0; i < leftEnglish.length(); i++) {
                String letter = String.valueOf(leftEnglish.charAt(i));
                out.add(Pair.create(letter, letter));
            }
        }
        // The traditional suffix starts right after the first occurrence of the run, and the
        // suffixes are paired code point by code point as the prefixes were.
        if (m.end() < simpText.length()) {
            final String rightSimp = simpText.substring(m.end());
            int ti = tradText.indexOf(leftEnglish);
            if (ti < 0) {
                FileLogger.warn(TAG, "could not find english in simp: "
                        + tradText);
                return null;
            }
            final String rightTrad = tradText.substring(ti
                    + leftEnglish.length());
            CodePointPairWalker collector = new SecondaryPairCollector(out);

            Strings.zipWalk(rightSimp, rightTrad, -1, collector);
            FileLogger.info(TAG, "Breaking down trad-simp pairs like this: "
                    + out);
        }
        return out;
    }

    /**
     * Rebuilds the syllables of a word whose phonetic does not line up with
     * its hanzi
     * 
     * @param simpAlignment
     *            The simplified text components
     * @param tradAlignment
     *            The traditional text components
     * @param farthestMarker
     *            The number of syllables found so far
     * @param phoneticAlignment
     *            Phonetic representation
     * @param target
     *            The dialect target
     * @return The newly built word
     */
    private static ZhWord correctSyllables(String simpAlignment,
            String tradAlignment, int farthestMarker,
            LeafSequence phoneticAlignment, AppSettings target) {
        // buildWord reaches this method only with a non-null leaf sequence whose count differs
        // from farthestMarker.
        List<Pair<String, String>> breakdown;
        breakdown = null;

        if (simpAlignment != null && tradAlignment != null
                && phoneticAlignment != null) {
            // A space split is used only when both texts and the leaf count give the same number
            // of parts. For example, "ab cd" with trad "ab cd" and 2 leaves gives the pairs
            // (ab,ab) and (cd,cd), and each part may hold several code points.
            if (simpAlignment.contains(" ")) {
                String[] simpParts = simpAlignment.split(" ");
                String[] tradParts = tradAlignment.split(" ");
                if (simpParts.length == tradParts.length
                        && simpParts.length == phoneticAlignment.getCount()) {
                    FileLogger.info(TAG,
                            "breaking down hanzi by using space delimiter: "
                                    + simpAlignment + " to: "
                                    + Arrays.toString(simpParts));
                    breakdown = new ArrayList<Pair<String, String>>();
                    for (int i = 0; i < simpParts.length; i++) {

                        breakdown.add(Pair.create(simpParts[i], tradParts[i]));
                    }
                }
            }

            // The Latin-run split is tried only for the YUE target, and only when no space split
            // was made.
            if (breakdown == null && target == AppSettings.YUE) {
                breakdown = splitEnglishSyllables(simpAlignment, tradAlignment,
                        phoneticAlignment.getCount());
            }
        }
        // convert these to singular leaf types
        List<Leaf> phoneticList = PhoneticUtils
                .toLeafList(phoneticAlignment);
        List<ZhSyllableWord> words;

        // A breakdown is used only when it has exactly one pair per leaf. Otherwise it is dropped
        // and the code-point aligner runs.
        if (breakdown != null && breakdown.size() == phoneticList.size()) {
            words = alignPairs(breakdown, phoneticAlignment, target);
        } else {
            words = null;
        }

        if (words == null) {
            words = new ArrayList<ZhSyllableWord>();
            // PhoneticAligner fills words as zipWalk feeds it the simplified and traditional code
            // point pairs of the whole text.
            CodePointPairWalker aligner = new PhoneticAligner(farthestMarker,
                    phoneticAlignment, phoneticList, simpAlignment,
                    tradAlignment, target, words);

            // regroup broken down syllables
            Strings.zipWalk(simpAlignment, tradAlignment, -1, aligner);
        }

        // The phonetic is rebuilt from the new syllables' leaves instead of reusing the input
        // sequence, so it matches the corrected syllable split.
        PhoneticAccumulator acc = new PhoneticAccumulator(target);
        for (ZhSyllableWord w : words) {
            acc.addLeaf(w.getPhonetic());
        }
        final ZhWord builtWord;
        switch (words.size()) {
        case 0:
            builtWord = EmptyZhWord.of(target);
            break;
        case 1:
            builtWord = words.get(0);
            break;
        default:
            builtWord = new MultiSyllableSimpleZhWord(simpAlignment,
                    tradAlignment, acc.build(), words);
        }

        FileLogger.info(TAG, "Corrected " + tradAlignment + "["
                + simpAlignment + "]" + phoneticAlignment + " to: "
                + builtWord + " (" + builtWord.getSyllableCount() + " syllables)");
        return builtWord;
    }

    /**
     * Makes one syllable per pair, using the leaf at the same index, and returns null when the
     * counts differ. A part with one code point becomes a CodePointZhHanzi. A longer part becomes
     * a MultiCodepointZhWord built from the simplified text, or from the traditional text when the
     * simplified text is null.
     */
    private static List<ZhSyllableWord> alignPairs(List<Pair<String, String>> pairs,
            LeafSequence phoneticAlignment, AppSettings target) {

        List<Leaf> leaves = PhoneticUtils.toLeafList(phoneticAlignment);
        if (pairs.size() != leaves.size()) {
            return null;
        }
        List<ZhSyllableWord> out = new ArrayList<ZhSyllableWord>();
        for (int x = 0; x < leaves.size(); x++) {
            Pair<String, String> pair = pairs.get(x);
            // pair each text part with its phonetic
            Leaf firstPhonetic = leaves.get(x);
            final String simp = pair.first;
            final String trad = pair.second;
            String stringVal = simp == null ? trad : simp;
            final ZhHanziView characters;
            if (Strings.codePointCount(stringVal) == 1) {
                int simpCp = simp == null ? -1 : simp.codePointAt(0);
                int tradCp = trad == null ? -1 : trad.codePointAt(0);
                characters = new CodePointZhHanzi(simpCp, tradCp);
            } else {
                stringVal = simp == null ? trad : simp;
                characters = new MultiCodepointZhWord(stringVal);
            }
            out.add(new ZhSyllableWord(characters, firstPhonetic, target));
        }
        return out;
    }

    /**
     * @param word
     *            The word to check
     * @return true if the word has been resolved or is a simple word
     */
    public static boolean isResolved(Word word) {
        // The checks run in order, so a type matching several branches takes the first one.
        // Holders are unwrapped and checked again, and any other type throws.
        if (word instanceof ZhWord) {
            // simple words are always considered resolved
            return true;
        } else if (word instanceof AccentedSyllableWord) {
            return false;
        } else if (word instanceof ZhWordHolder) {
            return isResolved(((ZhWordHolder) word).getWordBase());
        } else {
            throw new IllegalStateException("word type unknown: "
                    + word.getClass());
        }
    }

    public static boolean isBlank(Word word) {
        // Null counts as blank, an accented word is never blank, and holders are unwrapped and
        // checked again.
        if (word == null) {
            return true;
        } else if (word instanceof ZhWord) {
            return ((ZhWord) word).isEmpty();
        } else if (word instanceof AccentedSyllableWord) {
            return false;
        } else {
            if (!(word instanceof ZhWordHolder)) {
                throw new IllegalStateException("word type unknown: "
                        + word.getClass());
            }
            return isBlank(((ZhWordHolder) word).getWordBase());
        }
    }

    /** @return the specified word, type checked as a simple word */
    public static ZhWord asSimpleWord(Word word) {
        return resolveSimpleWord(word, null);
    }

    /**
     * An accented word is resolved by visiting it with a SourcedReferenceHolder that writes into
     * the reference. The result is whatever the visit stored, which can be null. Holders are
     * resolved through asSimpleWord.
     */
    public static ZhWord resolveSimpleWord(Word word, WordKey key) {
        if (word == null) {
            return null;
        } else if (word instanceof ZhWord) {
            return (ZhWord) word;
        } else if (word instanceof AccentedSyllableWord) {
            AccentedSyllableWord acc = (AccentedSyllableWord) word;
            AtomicReference<ZhWord> out = new AtomicReference<ZhWord>();
            acc.accept(new SourcedReferenceHolder(out, key));
            return out.get();
        } else if (word instanceof ZhWordHolder) {
            return asSimpleWord(((ZhWordHolder) word).getWordBase());
        } else {
            throw new IllegalStateException("word type unknown: "
                    + word.getClass());
        }
    }

    /** @return the unwrapped word as {@link ZhWordBase} */
    public static ZhWordBase unwrapWord(Word word) {
        // A ZhWordBase is returned as it is, a holder is unwrapped one level, and any other type
        // throws.
        if (word == null) {
            return null;
        } else if (word instanceof ZhWordBase) {
            return (ZhWordBase) word;
        } else if (word instanceof ZhWordHolder) {
            return ((ZhWordHolder) word).getWordBase();
        } else {
            throw new IllegalStateException("word type unknown: "
                    + word.getClass());
        }
    }

    /**
     * Null gives 0. Every other supported type reports its own count, holders through their base,
     * and any other type throws.
     */
    public static int syllableCount(Word word) {
        if (word == null) {
            return 0;
        } else if (word instanceof ZhWord) {
            return ((ZhWord) word).getSyllableCount();
        } else if (word instanceof AccentedSyllableWord) {
            AccentedSyllableWord acc = (AccentedSyllableWord) word;
            return acc.countSyllables();
        } else if (word instanceof ZhWordHolder) {
            return syllableCount(((ZhWordHolder) word).getWordBase());
        } else {
            throw new IllegalStateException("word type unknown: "
                    + word.getClass());
        }
    }

    /** @return word as a {@link ZhSyllableWord} if it is one */
    public static ZhSyllableWord asSyllable(ZhWord word) {
        // For a multi-syllable word, this returns the first syllable captured by
        // FirstSyllableCapture. An empty word gives null.
        if (word instanceof ZhSyllableWord) {
            return (ZhSyllableWord) word;
        }
        if (word.isEmpty()) {
            return null;
        }
        final AtomicReference<ZhSyllableWord> out = new AtomicReference<ZhSyllableWord>();
        SyllableVisitor capture = new FirstSyllableCapture(out);
        word.acceptSyllables(capture);
        return out.get();
    }

    /**
     * Only keys that stand for exactly one syllable give a result. Hanzi views pass straight
     * through, syllable views give their first hanzi, and words must be resolved and have one
     * syllable. Anything else gives null.
     */
    public static ZhHanziView asSyllableCandidate(Keyed key) {
        if (key instanceof ZhHanziView) {
            return (ZhHanziView) key;
        }
        if (key instanceof ZhSyllableView) {
            ZhSyllableView syllableView = (ZhSyllableView) key;
            if (syllableView.getSyllableCount() != 1) {
                return null;
            }
            return firstSyllable(syllableView);
        }
        if (key instanceof Word) {
            Word word = (Word) key;
            if (!isResolved(word)) {
                return null;
            }
            ZhWord simple = asSimpleWord(word);
            if (simple.getSyllableCount() != 1) {
                return null;
            }
            ZhSyllableWord syllable = asSyllable(simple);
            return syllable == null ? null : syllable.getHanzi();
        }
        return null;
    }

    /**
     * @return the hanzi as a {@link CodePointZhHanzi}, or null if it is not
     *         one
     */
    public static CodePointZhHanzi asSingleCodePointSyllable(
            ZhHanziView hanziView) {
        // Only a CodePointZhHanzi instance is returned. Any other view gives null, and a view that
        // reports one code point is also logged as a warning.
        if (hanziView instanceof CodePointZhHanzi) {
            return (CodePointZhHanzi) hanziView;
        }
        if (hanziView.getCodePointCount() != 1) {
            return null;
        }
        FileLogger.warn(TAG,
                "scp hanzi syllable but not a SingleCodePointSimpleHanziSyllable: "
                        + hanziView);
        return null;
    }

    /**
     * Get first {@link ZhHanziView} from {@link ZhSyllableView}. Returns null
     * if no {@link ZhHanziView} found.
     */
    public static ZhHanziView firstSyllable(ZhSyllableView pair) {
        // A single syllable word gives its hanzi directly. Other views with at least one syllable
        // are visited, and the first hanzi is captured.
        if (pair instanceof ZhSyllableWord) {
            return ((ZhSyllableWord) pair).getHanzi();
        }
        if (pair.getSyllableCount() < 1) {
            return null;
        }
        final AtomicReference<ZhHanziView> out = new AtomicReference<ZhHanziView>();
        FirstHanziVisitor capture = new FirstHanziCapture(out);
        pair.acceptHanzi(capture);
        return out.get();
    }

    /**
     * Create a list of the {@link ZhHanziView}s from a given
     * {@link ZhSyllableView}.
     */
    public static List<ZhHanziView> toSyllableList(ZhSyllableView pair) {
        // Collects every hanzi the view reports, in visiting order. compareSyllableLists uses it
        // to match syllables by index.
        ArrayList<ZhHanziView> out = new ArrayList<ZhHanziView>();
        HanziCollector coll = new HanziCollector(out);
        pair.acceptHanzi(coll);
        return out;
    }

    public static ZhWord subWord(ZhWord word, int start, int end) {
        // Both bounds may equal the syllable count, because end is exclusive.
        if (start < 0 || start > word.getSyllableCount()) {
            throw new IndexOutOfBoundsException("invalid start: " + start
                    + " for: " + word);
        }
        if (end < 0 || end > word.getSyllableCount()) {
            throw new IndexOutOfBoundsException("invalid end: " + end
                    + " for: " + word);
        }
        if (end < start) {
            throw new IllegalArgumentException("end: " + end
                    + " is less than start: " + start);
        }
        final AppSettings target = word.getDetails();
        // For example, on a 4-syllable word, (2,2) gives the empty word and (0,4) returns the same
        // instance. (1,3) visits with a SubrangeVisitor that copies syllables 1 and 2 into the
        // factory.
        if (end == start) {
            return EmptyZhWord.of(target);
        } else if (start == 0 && end == word.getSyllableCount()) {
            return word;
        } else {
            ZhWordFactory collector = new ZhWordFactory(target);
            word.acceptSyllables(new SubrangeVisitor(start, end, collector));
            return collector.build();
        }
    }

    // flag bits: 1 = simplified present, 2 = traditional present,
    // 4 = simplified and traditional differ

    public static boolean hasFirstFlag(Keyed key) {
        // Tests bit 1 of the key's kind, which combineWords uses to decide whether to keep the
        // simplified text.
        return hasFirstFlagBits(key.getKind());
    }

    public static boolean hasFirstFlagBits(int flags) {
        return (flags & 1) != 0;
    }

    public static boolean hasSecondFlag(Keyed key) {
        return hasSecondFlagBits(key.getKind());
    }

    public static boolean hasSecondFlagBits(int flags) {
        // Tests bit 2, which combineWords uses to decide whether to keep the traditional text.
        return (flags & 2) != 0;
    }

    public static boolean isPartialFlags(int flags) {
        // Returns true unless both bits 1 and 2 are set. For example, 0, 1 and 2 give true, while
        // 3 and 7 give false.
        return (flags & 3) != 3;
    }

    public static boolean hasThirdFlag(Keyed key) {
        return (key.getKind() & 4) != 0;
    }

    /**
     * Returns true only when bits 1 and 2 are both set and bit 4 is clear. For example, 3 gives
     * true, while 7 and 1 give false.
     */
    public static boolean isPartialMatch(Keyed key) {
        final int flags = key.getKind();
        final boolean differs = (flags & 4) != 0;
        final boolean hasBoth = !isPartialFlags(flags);
        return hasBoth && !differs;
    }

    /**
     * Builds the kind bits from the two texts. For example, simp "ab" with trad "ab" gives 1|2 =
     * 3, simp "ab" with trad "ac" gives 7, and a null trad gives 1.
     */
    public static int compareFlags(CharSequence simp, CharSequence trad) {
        int flags = 0;
        if (simp != null) {
            flags |= 1;
        }
        if (trad != null) {
            flags |= 2;
        }
        if (simp != null && trad != null) {
            // compare to see if the same
            String simpStr = simp.toString();
            String tradStr = trad.toString();
            if (!simpStr.equals(tradStr)) {
                flags |= 4;
            }
        }
        return flags;
    }

    /**
     * Check if a base word matches or covers a guest word, including their
     * leaves
     * 
     * @param baseWord
     *            The word to compare against
     * @param guestWord
     *            The word to check alignment with
     * @return How the words are aligned
     */
    public static AlignmentResult compareWords(ZhWord baseWord,
            ZhWord guestWord) {
        // The syllables are compared first, and an incompatible result ends the comparison
        // straight away.
        AlignmentResult result = compareSyllableLists(baseWord, guestWord);
        if (result == AlignmentResult.INCOMPATIBLE) {
            return result;
        }
        boolean sawBaseNotGuest = result == AlignmentResult.BASE_IS_COVERING;
        boolean sawGuestNotBase = result == AlignmentResult.GUEST_IS_COVERING;
        final LeafSequence baseLeaves = baseWord.getPhoneticSequence();
        final LeafSequence guestLeaves = guestWord.getPhoneticSequence();
        // A sequence present on only one side marks that side as covering. Two sequences that are
        // both present but unequal make the words incompatible, and this check comes before a
        // misaligned syllable result is returned.
        if (baseLeaves == null) {
            if (guestLeaves != null) {
                sawGuestNotBase = true;
            }
            // else leaves match
        } else if (guestLeaves == null) {
            sawBaseNotGuest = true;
        } else if (!baseLeaves.equals(guestLeaves)) {
            // don't bother looking for partial matches
            return AlignmentResult.INCOMPATIBLE;
        }
        if (result == AlignmentResult.MISALIGNED) {
            return result;
        }
        // Coverage in both directions gives MISALIGNED. For example, if the base covers on
        // syllables but only the guest has leaves, the result is MISALIGNED.
        if (sawBaseNotGuest) {
            return sawGuestNotBase ? AlignmentResult.MISALIGNED
                    : AlignmentResult.BASE_IS_COVERING;
        }
        return sawGuestNotBase ? AlignmentResult.GUEST_IS_COVERING
                : AlignmentResult.EQUAL;
    }

    /**
     * Check if two words contain the same ordered hanzi syllables. Leaves are
     * ignored.
     * 
     * @param base
     *            The base word
     * @param guest
     *            The word to compare
     * @return How the syllables are aligned
     */
    public static AlignmentResult compareSyllableLists(ZhSyllableView base,
            ZhSyllableView guest) {
        // Compares both the getText and the getRawText side of each syllable.
        return compareSyllableLists(base, guest, true, true);
    }

    /**
     * Check if two words contain the same ordered hanzi syllables. Leaves are
     * ignored.
     * 
     * @param base
     *            The base word
     * @param guest
     *            The word to compare
     * @param checkSimp
     *            Whether or not to compare the simplified portion of the text
     * @param checkTrad
     *            Whether or not to compare the traditional portion of the text
     * @return How the syllables are aligned
     */
    public static AlignmentResult compareSyllableLists(ZhSyllableView base,
            ZhSyllableView guest, boolean checkSimp, boolean checkTrad) {
        // Different syllable counts are always incompatible, which also keeps the index loop
        // within both lists.
        if (base.getSyllableCount() != guest.getSyllableCount()) {
            return AlignmentResult.INCOMPATIBLE;
        }
        List<ZhHanziView> baseParts = toSyllableList(base);
        List<ZhHanziView> guestParts = toSyllableList(guest);
        boolean sawIncompatible = false;
        boolean sawMisaligned = false;
        boolean sawBaseNotGuest = false;
        boolean sawGuestNotBase = false;
        for (int i = 0; i < baseParts.size(); i++) {
            ZhHanziView basePart = baseParts.get(i);
            ZhHanziView guestPart = guestParts.get(i);
            AlignmentResult result = compareSyllables(basePart, guestPart,
                    checkSimp, checkTrad);
            switch (result) {
            case INCOMPATIBLE:
                sawIncompatible = true;
                break;
            case MISALIGNED:
                sawMisaligned = true;
                break;
            case BASE_IS_COVERING:
                sawBaseNotGuest = true;
                break;
            case GUEST_IS_COVERING:
                sawGuestNotBase = true;
                break;
            default:
                break;
            }
            // The first incompatible syllable ends the loop and returns INCOMPATIBLE.
            if (sawIncompatible) {
                return result;
            }
        }
        // A misaligned syllable outranks coverage. Coverage in opposite directions across
        // different syllables also gives MISALIGNED.
        if (sawMisaligned) {
            return AlignmentResult.MISALIGNED;
        }
        if (sawBaseNotGuest) {
            return sawGuestNotBase ? AlignmentResult.MISALIGNED
                    : AlignmentResult.BASE_IS_COVERING;
        }
        return sawGuestNotBase ? AlignmentResult.GUEST_IS_COVERING
                : AlignmentResult.EQUAL;
    }

    public static AlignmentResult compareSyllables(ZhHanziView baseSyllable,
            ZhHanziView guestSyllable, boolean checkSimp, boolean checkTrad) {

        boolean sawIncompatible = false;
        boolean sawBaseNotGuest = false;
        boolean sawGuestNotBase = false;
        // The getText side is compared first: null on one side marks the other side as covering,
        // and different strings return INCOMPATIBLE at once.
        if (checkSimp) {
            final String baseSimp = baseSyllable.getText();
            final String guestSimp = guestSyllable.getText();
            if (baseSimp == null) {
                if (guestSimp != null) {
                    sawGuestNotBase = true;
                }
            } else if (guestSimp == null) {
                sawBaseNotGuest = true;
            } else if (!baseSimp.equals(guestSimp)) {
                sawIncompatible = true;
            }
            if (sawIncompatible) {
                return AlignmentResult.INCOMPATIBLE;
            }
        }
        // The getRawText side follows the same rules, and its flags add to those from the first
        // side.
        if (checkTrad) {
            final String baseTrad = baseSyllable.getRawText();
            final String guestTrad = guestSyllable.getRawText();
            if (baseTrad == null) {
                if (guestTrad != null) {
                    sawGuestNotBase = true;
                }
            } else if (guestTrad == null) {
                sawBaseNotGuest = true;
            } else if (!baseTrad.equals(guestTrad)) {
                sawIncompatible = true;
            }
        }
        if (sawIncompatible) {
            return AlignmentResult.INCOMPATIBLE;
        }
        // For example, base text "x" with raw text null, against guest text null with raw text
        // "y", marks base covering on one side and guest covering on the other, so the result is
        // MISALIGNED.
        if (sawBaseNotGuest) {
            return sawGuestNotBase ? AlignmentResult.MISALIGNED
                    : AlignmentResult.BASE_IS_COVERING;
        }
        return sawGuestNotBase ? AlignmentResult.GUEST_IS_COVERING
                : AlignmentResult.EQUAL;
    }

    /**
     * @param simpleWord
     *            The word (must not be null)
     * @return Hash of the word
     * @throws NullPointerException
     *             If the word is null
     */
    public static int simpleWordHash(ZhWord simpleWord) {
        if (simpleWord == null) {
            throw new NullPointerException("simpleWord null");
        }
        if (simpleWord.isEmpty()) {
            // empty, return 0
            return 0;
        }
        // Uses getText when it is present and getRawText otherwise, so a word with only one side
        // still hashes by its own text.
        String key = simpleWord.getText();
        if (key == null) {
            // fall back to the raw text
            key = simpleWord.getRawText();
        }
        return hashKey(key, simpleWord.getSyllableCount());
    }

    /**
     * Blank text gives 0. One syllable gives the first code point, so "A" with a count of 1 gives
     * 65. More syllables give String.hashCode, so words with the same text and count hash the
     * same.
     */
    public static int hashKey(String simp, int syllableCount) {
        if (Strings.isBlank(simp)) {
            return 0;
        }
        // add special check for single codepoint
        return syllableCount == 1 ? simp.codePointAt(0) : simp.hashCode();
    }

    /**
     * from simp to trad to phonetic
     * 
     * @param word
     * @return the simp to trad to phonetic string representation
     */
    public static String toDisplayString(Word word) {

        // The builder is made from the unwrapped word with SIMP_TRAD, and each part is requested
        // with false.
        ZhWordBase unwrapped = WordUtils.unwrapWord(word);
        ZhWordBuilder wb = ZhWordBuilder.create(unwrapped, HanziType.SIMP_TRAD,
                null);
        CharSequence simp = wb.getSimplified(false);
        CharSequence trad = wb.getTraditional(false);
        CharSequence phonetic = wb.getPhonetic(false);
        StringBuilder sb = new StringBuilder();
        if (!Strings.isBlank(simp)) {
            sb.append(simp);
        }
        if (!Strings.isBlank(trad)) {
            sb.append('[').append(trad).append(']');
        }
        // A slash separates the phonetic only when the text so far ends in a letter or digit. For
        // example, simp "ab", trad "cd" and phonetic "x1" give "ab[cd]x1", while without the trad
        // they give "ab/x1".
        if (!Strings.isBlank(phonetic)) {
            if (sb.length() > 0
                    && Character.isLetterOrDigit(sb.charAt(sb.length() - 1))) {
                sb.append('/');
            }
            sb.append(phonetic);
        }
        return sb.toString();
    }
}
