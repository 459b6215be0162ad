/*
 * Holds one text-edit option whose values are fixed at construction and read through getters.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor;

public class TextEditModel {
    private final String text_item;
    private final String show_name;
    private final int icon_item;
    private final int position;

    /**
     * The arguments differ from the field order: the first becomes text_item and the second
     * becomes show_name.
     */
    public TextEditModel(String itemSpec, String item2name, int iconItem, int p) {
        text_item = itemSpec;
        icon_item = iconItem;
        position = p;
        show_name = item2name;

    }

    public int getIcon_item() {
        return icon_item;
    }
    public int getPosition() {
        return position;
    }


    public String getText_item() {
        return text_item;
    }
    public String getShow_name() {
        return show_name;
    }

}
