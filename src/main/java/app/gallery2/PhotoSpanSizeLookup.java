package app.gallery2;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Helper class to differentiate span size
 * between Headers and Photos
 */

public class PhotoSpanSizeLookup extends
  GridLayoutManager.SpanSizeLookup {

  public PhotoSpanSizeLookup(AllPhotosFragment fragment) {
  }

  /**
   * Items of type 2 fill all 3 grid columns. Everything else, including positions past the list,
   * takes one.
   */
  @Override
  public int getSpanSize(int position) {
    try {
      if (AllPhotosFragment.photos.get(position).getType() == 2)
        return 3;
    } catch (IndexOutOfBoundsException e) {
      return 1;
    }
    return 1;

  }
}
