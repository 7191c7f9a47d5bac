package sollanex;

/**
 * Every entry starts with a data reference index of 1 until parsing overwrites it.
 */
public abstract class AbstractSampleEntry extends ff.b_2 implements SampleEntry {
    public int dataReferenceIndex = 1;

    public AbstractSampleEntry(String type) {
        super(type);
    }
}
