/*
 * Dialog button listener that does nothing; callers share the single INSTANCE instead of creating
 * new ones.
 */
package app.gallery2;

import android.content.DialogInterface;

public final class DismissClickListener implements
  DialogInterface.OnClickListener{
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
