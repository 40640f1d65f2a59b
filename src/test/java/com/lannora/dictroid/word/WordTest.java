/*
 * Runs under Robolectric with native graphics, so views draw real pixels into bitmaps. Words are
 * built with createWord from simplified text, traditional text and numbered pinyin, then cut into
 * syllables with WordUtils. The tests check how readings line up with hanzi and punctuation, and
 * that a single-script ZhWordBuilder gives only its own form. They also check the tone colours
 * drawn by SimpleZhWordLayout, and the touch handling and saved state of ColorPicker and
 * ColorPickerControlBar. The helpers lay a view out and draw it, count pixels of an exact colour,
 * and send touch events.
 */
package com.lannora.dictroid.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lannora.dictroid.lang.mandarin.MandarinLanguage;
import com.lannora.dictroid.lang.zh.HanziType;
import com.lannora.dictroid.lang.zh.ui.ColorPicker;
import com.lannora.dictroid.lang.zh.ui.ColorPickerControlBar;
import com.lannora.dictroid.word.zh.WordUtils;
import com.lannora.dictroid.word.zh.ZhWordBuilder;
import com.lannora.dictroid.word.zh.phonetic.PhoneticType;
import com.lannora.dictroid.word.zh.ZhSyllableWord;
import com.lannora.dictroid.word.zh.ZhWord;
import com.lannora.dictroid.word.zh.view.SimpleZhWordLayout;
import com.lannora.lib.common.DimensionIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Words built from hanzi and pinyin, and the views that draw words and pick colours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordTest {
    private final MandarinLanguage mandarin = MandarinLanguage.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    private static ZhSyllableWord syllable(ZhWord word, int index) {
        // A one-hanzi slice from index to index + 1, turned into a syllable word.
        return WordUtils.asSyllable(WordUtils.subWord(word, index, index + 1));
    }

    @Test
    public void aWordBuiltFromHanziAndPinyinGivesItsFirstSyllable() {
        ZhWord word = mandarin.createWord("你好", "你好", "ni3 hao3");
        assertEquals(2, word.getSyllableCount());
        // asSyllable on a whole word gives its first syllable.
        ZhSyllableWord first = WordUtils.asSyllable(word);
        assertEquals("你", first.getText());
        assertEquals("ni3", first.getPhonetic().getRawText());
        assertEquals("hao3", syllable(word, 1).getPhonetic().getRawText());
        // the sample the audio plug-in is probed with
        assertEquals("san1", WordUtils.asSyllable(mandarin.getDictionary()).getPhonetic().getRawText());
    }

    @Test
    public void readingsThatDontMatchTheHanziAreAligned() {
        // punctuation takes no reading
        ZhWord word = mandarin.createWord("你好。", "你好。", "ni3 hao3");
        assertEquals("ni3", syllable(word, 0).getPhonetic().getRawText());
        assertEquals("hao3", syllable(word, 1).getPhonetic().getRawText());
        // The full stop counts as a syllable with no reading, so there are three syllables for two
        // readings.
        assertEquals(3, word.getSyllableCount());
        // a reading too many is dropped
        ZhWord extra = mandarin.createWord("你好", "你好", "ni3 ? hao3");
        assertEquals("ni3", syllable(extra, 0).getPhonetic().getRawText());
        assertEquals("hao3", syllable(extra, 1).getPhonetic().getRawText());
        // a reading isn't given twice once the readings have run out
        ZhWord few = mandarin.createWord("你。好", "你。好", "ni3");
        // With one reading for three positions, the last hanzi gets no reading or another one,
        // never "ni3" a second time.
        assertTrue(syllable(few, 2).getPhonetic() == null
                || !"ni3".equals(syllable(few, 2).getPhonetic().getRawText()));
    }

    @Test
    public void aSingleScriptShowsOnlyItsOwnForm() {
        ZhWord word = mandarin.createWord("中国", "中國", "zhong1 guo2");
        // PhoneticType.NONE keeps the builder to hanzi, and HanziType picks the one script it
        // builds.
        ZhWordBuilder simplified = ZhWordBuilder.create(WordUtils.unwrapWord(word), HanziType.SIMP, PhoneticType.NONE);
        assertTrue(simplified.getSimplified(false).toString().endsWith("国"));
        assertNull(simplified.getTraditional(false));
        ZhWordBuilder traditional = ZhWordBuilder.create(WordUtils.unwrapWord(word), HanziType.TRAD, PhoneticType.NONE);
        assertTrue(traditional.getTraditional(false).toString().endsWith("國"));
        assertNull(traditional.getSimplified(false));
    }

    /** Lays the view out at the size and draws it. */
    private static Bitmap draw(View view, int width, int height) {
        // The view is given exact size specs through a parent, so it is measured and laid out at
        // width by height before drawing.
        FrameLayout parent = new FrameLayout(view.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(width, height));
        parent.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, width, height);
        // ARGB_8888 keeps all four channels, so getPixel can be compared with full colour values.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only pixels equal to the colour in every channel count, so edge pixels of other
                // shades are left out.
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void aWordIsDrawnInItsToneColours() {
        SimpleZhWordLayout layout = new SimpleZhWordLayout(context);
        layout.setWord(mandarin.createWord("中国", "中國", "zhong1 guo2"));
        Bitmap bitmap = draw(layout, 400, 200);
        // the first and second tones' colours
        assertTrue(count(bitmap, 0xff42a5f5) > 20);
        assertTrue(count(bitmap, 0xff4caf50) > 20);
        // the word stays shown when the second hanzi type is turned on or off
        int cells = layout.getChildCount();
        layout.setShowBothHanziTypes(true);
        assertTrue(layout.getChildCount() >= cells);
        layout.setShowBothHanziTypes(false);
        assertEquals(cells, layout.getChildCount());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theColourPickerReportsThePickedColour() {
        ColorPicker picker = new ColorPicker(context);
        AtomicInteger picked = new AtomicInteger();
        // The listener keeps the last colour reported.
        picker.setOnColorChangedListener(picked::set);
        picker.setColor(0xffff0000);
        draw(picker, 600, 600);
        // drag the pointer from red, at three o'clock on the wheel, a quarter turn round
        float center = 300;
        // The pointer's circle radius is the half-size of the 600 px view minus the wheel
        // thickness and the pointer halo radius, both from dimension resources.
        float radius = center - context.getResources().getDimensionPixelSize(DimensionIds.color_wheel_thickness)
                - context.getResources().getDimensionPixelSize(DimensionIds.color_pointer_halo_radius);
        touch(picker, MotionEvent.ACTION_DOWN, center + radius, center);
        // Screen y grows downward, so (center, center + radius) is six o'clock, a quarter turn
        // clockwise from the red start.
        touch(picker, MotionEvent.ACTION_MOVE, center, center + radius);
        touch(picker, MotionEvent.ACTION_UP, center, center + radius);
        assertTrue(picked.get() != 0xffff0000);
        // The reported colour must have left red and must match what getColor returns after the
        // drag.
        assertEquals(picker.getColor(), picked.get());
        // a picker restored from the saved state, as after a rotation, gives the same colour
        picker.setColor(0xff804020);
        SparseArray<Parcelable> saved = new SparseArray<>();
        // Hierarchy state is keyed by view id, so both pickers get id 1 for the restore to find
        // the saved entry.
        picker.setId(1);
        picker.saveHierarchyState(saved);
        ColorPicker restored = new ColorPicker(context);
        restored.setId(1);
        restored.restoreHierarchyState(saved);
        assertEquals(picker.getColor(), restored.getColor());
    }

    @Test
    public void theColourBarReportsItsPosition() {
        ColorPickerControlBar bar = new ColorPickerControlBar(context);
        AtomicReference<Float> position = new AtomicReference<>();
        bar.setOnPositionChangeListener(position::set);
        // A black-to-white bar starting at position 0.
        bar.setColorsAndPosition(0xff000000, 0xffffffff, 0xff808080, 0f);
        draw(bar, 800, 100);
        // After draw the bar is 800 px wide, so the touch is at x = 400, halfway, and the reported
        // position must be within 0.1 of 0.5.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 50);
        assertEquals(0.5f, position.get(), 0.1f);
    }
}
