/*
 * Immutable set of ten visibility and modifier settings, three of which link to other
 * VisibilityOptions. The constructor takes a bit mask that picks which arguments are replaced by
 * their defaults. DEFAULT is built on top of a fully defaulted root instance, which serves as its
 * parent.
 */
package app.metadata;

public final class VisibilityOptions {
    public final boolean isOpen;
    public final boolean isVisible;
    public final boolean isStatic;
    public final boolean isFinal;
    public final boolean isAbstract;
    public final VisibilityOptions parent;
    public final boolean isLocal;
    public final VisibilityOptions outer;
    public final VisibilityOptions inner;
    public final boolean isSealed;

    public static final VisibilityOptions DEFAULT;
    static {
        // Mask 1023 sets all ten bits, so every argument is replaced: open, visible and local
        // become true, the other flags become false, and parent, outer and inner are all null.
        final VisibilityOptions root = new VisibilityOptions(
                false,
                false,
                false,
                false,
                false,
                null,
                false,
                null,
                null,
                false,
                1023
        );

        // Mask 988 sets every bit except 0x1, 0x2 and 0x20. So isOpen and isVisible stay false as
        // passed, and parent stays root. isLocal turns true, and outer and inner both copy root.
        DEFAULT = new VisibilityOptions(
                false,
                false,
                false,
                false,
                false,
                root,
                false,
                null,
                null,
                false,
                988
        );
    }

    // every bit set in defaultsMask replaces the matching argument with its default value
    public VisibilityOptions(
            boolean isOpen,
            boolean isVisible,
            boolean isStatic,
            boolean isFinal,
            boolean isAbstract,
            VisibilityOptions parent,
            boolean isLocal,
            VisibilityOptions outer,
            VisibilityOptions inner,
            boolean isSealed,
            int defaultsMask
    ) {
        if ((defaultsMask & 1) != 0) {
            isOpen = true;
        }
        if ((defaultsMask & 2) != 0) {
            isVisible = true;
        }
        if ((defaultsMask & 4) != 0) {
            isStatic = false;
        }
        if ((defaultsMask & 8) != 0) {
            isFinal = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            isAbstract = false;
        }
        // The parent is defaulted before outer and inner copy it, so with 0x20 and 0x80 both set,
        // outer ends up null rather than the parent that was passed.
        if ((defaultsMask & 0x20) != 0) {
            parent = null;
        }
        if ((defaultsMask & 0x40) != 0) {
            isLocal = true;
        }
        if ((defaultsMask & 0x80) != 0) {
            outer = parent;
        }
        if ((defaultsMask & 0x100) != 0) {
            inner = parent;
        }
        if ((defaultsMask & 0x200) != 0) {
            isSealed = false;
        }
        this.isOpen = isOpen;
        this.isVisible = isVisible;
        this.isStatic = isStatic;
        this.isFinal = isFinal;
        this.isAbstract = isAbstract;
        this.parent = parent;
        this.isLocal = isLocal;
        this.outer = outer;
        this.inner = inner;
        this.isSealed = isSealed;
    }
}
