/*
 * Bundles three lookup maps, for classes, fields and methods by name. The constructor keeps the
 * HashMap references it is given, so later changes to those maps show through these fields.
 */
package app.metadata;

import java.util.HashMap;
import java.util.Map;

public final class ResolvedMaps {
    public ResolvedMaps(
            HashMap classesByName,
            HashMap fieldsByName,
            HashMap methodsByName
    ) {
        this.classesByName = classesByName;
        this.fieldsByName = fieldsByName;
        this.methodsByName = methodsByName;
    }

    public final Map classesByName;
    public final Map fieldsByName;
    public final Map methodsByName;
}
