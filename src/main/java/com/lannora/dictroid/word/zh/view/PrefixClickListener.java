/*
 * Click handler on a syllable cell that opens a details search for part of the layout's word. A
 * click on the first syllable takes the word without its last syllable, and a click elsewhere
 * takes the part from that syllable to the end. The dictionary URI is built in INVERSE_PREFIX_DEEP
 * mode from that part's text, raw text and phonetic text.
 */
package com.lannora.dictroid.word.zh.view;

import android.view.View;

import com.lannora.dictroid.search.SearchMode;
import com.lannora.dictroid.util.DictroidUris;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhWord;
import com.lannora.dictroid.word.zh.phonetic.LeafSequence;
import com.lannora.dictroid.word.zh.phonetic.PhoneticUtils;

class PrefixClickListener implements View.OnClickListener {

    final SimpleZhWordLayout layout;
    final int position;

    PrefixClickListener(SimpleZhWordLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Once the layout has no word, the click does nothing.
        if (layout.word == null)
            return;
        // first syllable: drop the last syllable; otherwise: from the clicked syllable to the end
        ZhWord prefix;
        if (position == 0)
            prefix = WordUtils.subWord(layout.word, 0, layout.word.getSyllableCount() - 1);
        else
            prefix = WordUtils.subWord(layout.word, position, layout.word.getSyllableCount());

        LeafSequence phonetic = prefix.getPhoneticSequence();
        // A part without a phonetic sequence searches with an empty phonetic string.
        String phoneticText = phonetic == null ? "" : PhoneticUtils.toText(phonetic);
        DictroidUris.openDetails(prefix.getDetails().getUriBuilder().buildDictUri(SearchMode.INVERSE_PREFIX_DEEP,
                prefix.getText(), prefix.getRawText(), phoneticText), view.getContext());
    }
}
