/*
 * Fluent style builder: each call returns the style, so alignment, font, colors and borders can be
 * chained; getAdapter exposes the backend's style object.
 */
package obritix.javautils.excel.v1;

public interface ExcelStyle {
    ExcelStyle left();

    ExcelStyle center();

    ExcelStyle right();

    ExcelStyle bold();

    ExcelStyle italic();

    ExcelStyle strikeout();

    ExcelStyle forecolor(ExcelColor color);

    ExcelStyle backcolor(ExcelColor backcolor);

    ExcelStyle size(int value);

    /**
     * Each border side takes its own stroke and color.
     */
    ExcelStyle borderTop(ExcelStroke stroke, ExcelColor color);

    ExcelStyle borderBottom(ExcelStroke stroke, ExcelColor color);

    ExcelStyle borderLeft(ExcelStroke stroke, ExcelColor color);

    ExcelStyle borderRight(ExcelStroke stroke, ExcelColor color);

    Object getAdapter();
}
