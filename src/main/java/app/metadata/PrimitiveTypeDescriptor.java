/*
 * Tags a PrimitiveTypeBase with its PrimitiveKind, which is fixed at construction.
 */
package app.metadata;

import jvm.PrimitiveKind;

public final class PrimitiveTypeDescriptor extends PrimitiveTypeBase {
    public PrimitiveTypeDescriptor(PrimitiveKind kind) {
        this.kind = kind;
    }

    public final PrimitiveKind kind;
}
