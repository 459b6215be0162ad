/*
 * Callback interface for walking an annotation. A nested annotation hands back an ArgumentVisitor,
 * a method hands back a nested AnnotationVisitor, and class, enum and plain values each arrive
 * through their own call.
 */
package app.metadata;

import constants.ClassLiteral;
import naming.ClassRef;
import naming.SimpleName;

public interface AnnotationVisitor {

    void visitEnd();

    ArgumentVisitor visitAnnotation(SimpleName name);
    AnnotationVisitor visitMethod(ClassRef name, SimpleName desc);

    void visitAnnotationValue(SimpleName name, ClassLiteral classValue);

    void visitEnum(SimpleName enumType, ClassRef enumName, SimpleName enumClassName);

    void visitValue(SimpleName name, Object value);
}
