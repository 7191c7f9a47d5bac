package sollanex;

import f4.e_2;

/**
 * This interface adds no members; it only joins the two parent types.
 */
public interface SampleEntry extends f4.b_2, e_2 {
}
