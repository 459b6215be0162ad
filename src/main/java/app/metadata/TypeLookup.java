/*
 * Lets a caller visit annotations by class reference and element source, and then signal the end.
 */
package app.metadata;

import naming.ClassRef;
import source.ElementSource;

public interface TypeLookup {
  AnnotationVisitor visitAnnotation(ClassRef name, ElementSource desc);

  void visitEnd();
}
