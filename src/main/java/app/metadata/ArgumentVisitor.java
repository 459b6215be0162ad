/*
 * Callbacks for the value of one annotation argument: an array opens a nested AnnotationVisitor,
 * and enum constants, class literals and primitives each have their own call.
 */
package app.metadata;

import constants.ClassLiteral;
import naming.ClassRef;
import naming.SimpleName;

public interface ArgumentVisitor {
  AnnotationVisitor visitArray(ClassRef name);

  void visitEnumConstant(ClassRef enumName, SimpleName name);

  void visitEnd();

  void visitClass(ClassLiteral className);

  void visitPrimitive(Object value);
}
