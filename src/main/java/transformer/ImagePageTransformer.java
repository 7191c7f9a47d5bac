/*
 * Position 0 is centred: 0.25 off gives alpha 0.75, and one page or more gives 0.
 */
package transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page out as it scrolls away from the centre.
 */
public class ImagePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
