// Stand-in for a floating sticker editor library (not served): the sticker views it shows in a window.
package sticker;

import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class StickerEditor {
    public static int sequence;

    public final List<View> stickerViews = new ArrayList<>();
    public final WindowManager windowManager;

    public StickerEditor(WindowManager windowManager) {
        this.windowManager = windowManager;
    }
}
