/*
 * Forwards all six constructor arguments unchanged to its superclass T8.l_2, adding no state or
 * behaviour.
 */
package s9;

import Q8.O_2;

public final class d_2 extends T8.l_2 {
    public d_2(Q8.e_2 container, Q8.i original, R8.h_2 annotations, boolean isPrimary, int kind, O_2 source) {
        super(container, original, annotations, isPrimary, kind, source);
    }
}
