/*
 * Moves an ImageHost's image matrix so that its translation follows two animated properties,
 * translateX and translateY; each frame reads the current offsets into the shared buffer and posts
 * only the difference.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.image.ImageHost;

public class TranslateMatrixAnimator extends MatrixAnimatorBase {

  public TranslateMatrixAnimator(ImageHost host) {
    super(host);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    ImageHost host = this.host;
    ImageView imageView = host.imageView;
    Matrix m = imageView.getImageMatrix();
    m.getValues(matrixValues);
    // The animator must carry values named translateX and translateY, and each one passes through
    // the host's convertValue with its matching matrix slot before use.
    float imageXPos = host.convertValue(Matrix.MTRANS_X, (Float) animation.getAnimatedValue("translateX"));
    float imageYPos = host.convertValue(Matrix.MTRANS_Y, (Float) animation.getAnimatedValue("translateY"));
    // Posting the difference moves the image to the target, e.g. current 10 and target 40 posts 30.
    m.postTranslate(imageXPos - matrixValues[Matrix.MTRANS_X], imageYPos - matrixValues[Matrix.MTRANS_Y]);
    imageView.invalidate();
  }
}
