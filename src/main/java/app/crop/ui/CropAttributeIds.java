/*
 * Groups integer attribute identifiers into two public constant arrays: three primary ones and
 * thirteen secondary ones, each listed in ascending order.
 */
package app.crop.ui;

public abstract class CropAttributeIds {
    public static final int[] primaryAttrIds = {2130970006, 2130970007, 2130970008};
    public static final int[] secondaryAttrIds = {2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021};
}
