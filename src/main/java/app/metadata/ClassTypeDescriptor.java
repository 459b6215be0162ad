/*
 * Presents a binary class as a SourceDescription and keeps only the BinaryClassInfo; the
 * abiStability argument goes to the static call on the first constructor line and is not stored.
 */
package app.metadata;

import descriptors.SourceDescription;
import lookup.ClassIdLookup;
import source.BinaryClassInfo;

public final class ClassTypeDescriptor implements SourceDescription {
    public ClassTypeDescriptor(BinaryClassInfo classDescriptor, int abiStability) {
        com.mbridge.msdk.advanced.manager.e_2.n(abiStability, "abiStability");
        this.classDescriptor = classDescriptor;
    }

    public final BinaryClassInfo classDescriptor;

    @Override
    public final String getDescription() {
        // Looks up the class id of the wrapped Java class and puts its fully-qualified name in
        // quotes after the word Class.
        return "Class '" + ClassIdLookup.classIdOf(classDescriptor.javaClass).asFqName().asString() + "'";
    }

    @Override
    public final String toString() {
        return (ClassTypeDescriptor.class.getSimpleName() + ": " + classDescriptor);
    }
}
