/*
 * Translates ExcelColor constants into HSSF palette index numbers for the POI style code.
 */
package obritix.javautils.excel.v1.poi;

import obritix.javautils.excel.v1.ExcelColor;

public abstract class PoiExcelColor {
    /** Maps a color to its index in the HSSF palette. */
    public static short get(ExcelColor color) {
        // A null color throws NullPointerException at the switch.
        switch (color) {
            case BLACK:
                return 8;
            // Several constants share an index; for example, LIGHT_BLUE, BLUE and BLUE_5 all give
            // 12, so they look alike in the output.
            case LIGHT_BLUE:
                return 12;
            case BLUE:
                return 12;
            case LIGHT_GREEN:
                return 17;
            case GREEN:
                return 17;
            case BROWN:
                return 60;
            case LIGHT_RED:
                return 45;
            case RED:
                return 10;
            case LIGHT_YELLOW:
                return 13;
            case YELLOW:
                return 13;
            case GRAY_25:
                return 22;
            case GRAY_50:
                return 23;
            case GRAY_75:
                return 63;
            case LIGHT_ORANGE:
                return 52;
            case ORANGE:
                return 53;
            case LIGHT_PINK:
                return 14;
            case PINK:
                return 14;
            case WHITE:
                return 9;
            case GREEN_1:
                return 58;
            case GREEN_2:
                return 57;
            case GREEN_3:
                return 50;
            case GREEN_4:
                return 11;
            case GREEN_5:
                return 42;
            case BLUE_1:
                return 18;
            case BLUE_2:
                return 48;
            case BLUE_3:
                return 40;
            case BLUE_4:
                return 44;
            case BLUE_5:
                return 12;
        }
        // Every current constant has a case, so only a constant without one reaches this line; the
        // compiler still requires a return.
        return 0;
    }
}
