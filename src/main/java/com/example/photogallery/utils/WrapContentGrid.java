/*
 * Grid layout manager whose child layout pass swallows IndexOutOfBoundsException instead of
 * letting it propagate.
 */
package com.example.photogallery.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentGrid extends GridLayoutManager {

  public WrapContentGrid(Context context,
                         @Nullable AttributeSet attrs,
                         @AttrRes int defStyleAttr,
                         @StyleRes int defStyleRes) {
    super(context,attrs,defStyleAttr,defStyleRes);
  }


  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // When the exception is caught, that layout pass simply ends early, and the next layout pass
    // tries again.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException ignored) {
      // Do Nothing
    }
  }
}
