/*
 * Shows the size of the given list as plain text in the given TextView.
 */
package app.gallery2;

import android.widget.TextView;

import java.util.List;

public final class SelectionCounter {
  public static void updateCount(List selected, TextView totalSelected) {
    totalSelected.setText(String.valueOf(selected.size()));
  }
}
