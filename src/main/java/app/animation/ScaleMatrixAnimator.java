/*
 * Scales an ImageHost's image matrix around a fixed pivot on each animation frame, so that the
 * horizontal scale follows the converted animated value.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.image.ImageHost;

public class ScaleMatrixAnimator extends MatrixAnimatorBase {

  public float pivotX;
  public float pivotY;

  public ScaleMatrixAnimator(ImageHost host, float pivotX, float pivotY) {
    super(host);
    this.pivotX = pivotX;
    this.pivotY = pivotY;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    ImageHost host = this.host;
    ImageView imageView = host.imageView;
    // With no drawable there is no image to scale, so the frame is skipped.
    if (imageView.getDrawable() == null) {
      return;
    }
    Matrix m = imageView.getImageMatrix();
    m.getValues(matrixValues);
    float imageXScale = host.convertValue(Matrix.MSCALE_X, (Float) animation.getAnimatedValue());
    // Dividing the target by the current scale gives the factor to post; e.g. current 2 and target
    // 3 posts 1.5, and 2 × 1.5 leaves the scale at 3.
    float newScale = imageXScale / matrixValues[Matrix.MSCALE_X];
    m.postScale(newScale, newScale, pivotX, pivotY);
    host.refreshBounds();
    imageView.invalidate();
  }

}
