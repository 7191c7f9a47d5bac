/*
 * Holds the ImageHost and a nine-float scratch buffer that animator subclasses fill from the image
 * matrix on each frame.
 */
package app.animation;

import android.animation.ValueAnimator;

import app.image.ImageHost;

public abstract class MatrixAnimatorBase implements ValueAnimator.AnimatorUpdateListener {

  public ImageHost host;
  public float[] matrixValues;

  public MatrixAnimatorBase(ImageHost host) {
    this.host = host;
    matrixValues = new float[9];
  }
}
