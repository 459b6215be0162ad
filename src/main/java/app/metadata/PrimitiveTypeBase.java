/*
 * Holds eight shared PrimitiveTypeDescriptor instances, one each for boolean, char, byte, short,
 * int, float, long and double, all built once when the class is initialised. The subclass adds
 * only the kind, and both share the text form defined here.
 */
package app.metadata;

import jvm.PrimitiveKind;

public abstract class PrimitiveTypeBase {
    public static final PrimitiveTypeDescriptor booleanType =
            new PrimitiveTypeDescriptor(PrimitiveKind.BOOLEAN);
    public static final PrimitiveTypeDescriptor charType =
            new PrimitiveTypeDescriptor(PrimitiveKind.CHAR);
    public static final PrimitiveTypeDescriptor byteType =
            new PrimitiveTypeDescriptor(PrimitiveKind.BYTE);
    public static final PrimitiveTypeDescriptor shortType =
            new PrimitiveTypeDescriptor(PrimitiveKind.SHORT);
    public static final PrimitiveTypeDescriptor intType =
            new PrimitiveTypeDescriptor(PrimitiveKind.INT);
    public static final PrimitiveTypeDescriptor floatType =
            new PrimitiveTypeDescriptor(PrimitiveKind.FLOAT);
    public static final PrimitiveTypeDescriptor longType =
            new PrimitiveTypeDescriptor(PrimitiveKind.LONG);
    public static final PrimitiveTypeDescriptor doubleType =
            new PrimitiveTypeDescriptor(PrimitiveKind.DOUBLE);

    @Override
    public final String toString() {
        // The text comes from Utils.describe on this instance; because the method is final,
        // PrimitiveTypeDescriptor cannot replace it.
        return Utils.describe(this);
    }
}
