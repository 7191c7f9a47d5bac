/*
 * Base class for sample entry boxes: a container box of the given type that carries a data
 * reference index, which defaults to 1.
 */
package sollanex;

import com.googlecode.mp4parser.AbstractContainerBox;

public abstract class AbstractSampleEntry extends AbstractContainerBox implements SampleEntry {
    public int dataReferenceIndex = 1;

    public AbstractSampleEntry(String type) {
        super(type);
    }
}
