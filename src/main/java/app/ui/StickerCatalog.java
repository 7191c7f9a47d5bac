/*
 * Maps each sticker tab to its drawable resource ids; tabs one, two, ten and eleven hold two
 * drawables, and the rest hold one. Callers pick a tab by choosing the method, so there is no
 * index lookup.
 */
package app.ui;

import com.aleezy.photogallery.lyricalvideomaker.R;

import java.util.Arrays;
import java.util.List;

/** The sticker drawables of each of the 13 sticker tabs. */
public class StickerCatalog {
    /**
     * Each call builds a new Arrays.asList view: entries can be replaced, but adding or removing
     * throws UnsupportedOperationException.
     */
    public static List<Integer> firstTabStickers() { return Arrays.asList(R.drawable.sticker_1, R.drawable.butterfly); }
    public static List<Integer> secondTabStickers() { return Arrays.asList(R.drawable.sticker_2, R.drawable.heart_1); }
    public static List<Integer> thirdTabStickers() { return Arrays.asList(R.drawable.sticker_3); }
    public static List<Integer> fourthTabStickers() { return Arrays.asList(R.drawable.sticker_4); }
    public static List<Integer> fifthTabStickers() { return Arrays.asList(R.drawable.sticker_5); }
    public static List<Integer> sixthTabStickers() { return Arrays.asList(R.drawable.sticker_6); }
    public static List<Integer> seventhTabStickers() { return Arrays.asList(R.drawable.sticker_7); }
    public static List<Integer> eighthTabStickers() { return Arrays.asList(R.drawable.sticker_8); }
    public static List<Integer> ninthTabStickers() { return Arrays.asList(R.drawable.sticker_9); }
    public static List<Integer> tenthTabStickers() { return Arrays.asList(R.drawable.sticker_10, R.drawable.smile_icon1); }
    public static List<Integer> eleventhTabStickers() { return Arrays.asList(R.drawable.sticker_11, R.drawable.smile_icon2); }
    public static List<Integer> twelfthTabStickers() { return Arrays.asList(R.drawable.sticker_12); }
    public static List<Integer> thirteenthTabStickers() { return Arrays.asList(R.drawable.sticker_13); }
}
