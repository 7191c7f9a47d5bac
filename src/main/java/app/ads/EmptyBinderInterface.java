/*
 * Marker Binder interface that adds no methods to IInterface.
 */
package app.ads;

import android.os.IInterface;

public interface EmptyBinderInterface extends IInterface {
}
