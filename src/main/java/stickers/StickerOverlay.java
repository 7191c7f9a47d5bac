/*
 * Plain holder; setSelectedView just records the view, without checking that it belongs to views
 * or redrawing anything.
 */
package stickers;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Sticker views laid over a container; one of them may be selected.
 */
public class StickerOverlay {
    public ViewGroup container;
    public List<View> views = new ArrayList<>();
    public View selectedView;

    public void setSelectedView(View view) {
        selectedView = view;
    }
}
