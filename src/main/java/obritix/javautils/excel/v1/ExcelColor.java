/*
 * Library-neutral color names for styles and borders; the POI backend turns each into a palette
 * index through PoiExcelColor.
 */
package obritix.javautils.excel.v1;

public enum ExcelColor {
    BLACK,
    LIGHT_BLUE,
    BLUE,
    LIGHT_GREEN,
    GREEN,
    BROWN,
    LIGHT_RED,
    RED,
    LIGHT_YELLOW,
    YELLOW,
    GRAY_25,
    GRAY_50,
    GRAY_75,
    LIGHT_ORANGE,
    ORANGE,
    LIGHT_PINK,
    PINK,
    WHITE,
    GREEN_1,
    GREEN_2,
    GREEN_3,
    GREEN_4,
    GREEN_5,
    BLUE_1,
    BLUE_2,
    BLUE_3,
    BLUE_4,
    BLUE_5

}
