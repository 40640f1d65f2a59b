/*
 * Copies the syllables at positions from start up to but not including end into the factory.
 * Earlier positions are skipped, and the first position at or past end returns false to stop the
 * visit.
 */
package com.lannora.dictroid.word.zh;

/** Extracts a subrange of syllables from a word */
final class SubrangeVisitor implements SyllableVisitor {

    final int start;
    final int end;
    final ZhWordFactory collector;

    SubrangeVisitor(int start, int end, ZhWordFactory collector) {
        this.start = start;
        this.end = end;
        this.collector = collector;
    }

    @Override
    public boolean store(int position, ZhSyllableWord syllable) {
        if (position < start) {
            return true;
        }
        if (position >= end) {
            return false;
        }
        collector.addSyllable(syllable);
        return true;
    }

}
