/*
 * Immutable entry for the text editor's property list, holding a key text, a display name, an icon
 * int and a position, all set once and read through getters.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor;

//model list for editor text view for many properties
public class TextEditModel {
    private final String text_item;
    private final int icon_item;
    private final int position;
    private final String show_name;

    /**
     * The argument order differs from field order: show_name comes second and icon_item third.
     */
    public TextEditModel(final String text_item, final String show_name, final int icon_item, final int position) {
        this.text_item = text_item;
        this.icon_item = icon_item;
        this.position = position;
        this.show_name = show_name;
    }

    public int getIcon_item() {
        return icon_item;
    }

    public int getPosition() {
        return position;
    }

    public String getShow_name() {
        return show_name;
    }

    public String getText_item() {
        return text_item;
    }
}
