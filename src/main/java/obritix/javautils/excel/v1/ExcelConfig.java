/*
 * Process-wide export settings held in static fields: a locale, and a registry of component
 * adapters keyed by class.
 */
package obritix.javautils.excel.v1;

import java.awt.Component;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExcelConfig {
    private static Locale locale;
    private static Map<Class<?>, ExcelExportableAdapter> exportables;

    static {
        exportables = new HashMap<Class<?>, ExcelExportableAdapter>();
    }

    public static void setLocale(Locale loc) {
        locale = loc;
    }

    /**
     * Falls back to the JVM default on first read and caches it, so later changes to the default
     * are not seen unless setLocale is called.
     */
    public static Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static void setExportable(Class<?> componentClass,
                                     ExcelExportableAdapter adapter) {
        // An adapter that also implements ExcelExportable is rejected with
        // IllegalArgumentException.
        if (adapter instanceof ExcelExportable) {
            throw new IllegalArgumentException();
        }
        exportables.put(componentClass, adapter);
    }

    public static ExcelExportableAdapter getExportable(Component component) {
        if (component == null) {
            return null;
        }
        // Lookup uses the exact runtime class, so a subclass of a registered class finds no
        // adapter.
        return exportables.get(component.getClass());
    }
}
