/*
 * Type for sample entry boxes, which are both a Box and a Container of child boxes.
 */
package sollanex;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;

public interface SampleEntry extends Box, Container {
}
