/*
 * Checks ExcelConfig's static settings: the locale falls back to the platform default when set to
 * null, and an exportable is found only under a component's exact class. The locale test sets null
 * again at the end because the setting is shared static state read by other tests.
 */
package obritix.javautils.excel.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class ExcelConfigTest {

    /**
     * Does nothing; only its identity and type matter to the lookup.
     */
    private static class Adapter implements ExcelExportableAdapter {
        @Override
        public void exportExcel(Component component, ExcelStructureTool structHelper,
                                ExcelDataTool dataHelper, ExcelStyleTool styleHelper,
                                ExcelTable table) {
        }

        @Override
        public int getRowCount(Component component) {
            return 0;
        }

        @Override
        public int getColumnCount(Component component) {
            return 0;
        }
    }

    /**
     * Implements both adapter interfaces, which setExportable rejects with
     * IllegalArgumentException.
     */
    private static class ExportableAdapter extends Adapter implements ExcelExportable {
        @Override
        public void exportExcel(ExcelStructureTool structHelper, ExcelDataTool dataHelper,
                                ExcelStyleTool styleHelper, ExcelTable table) {
        }
    }

    @Test
    public void localeFallsBackToTheDefaultUntilSet() {
        ExcelConfig.setLocale(null);
        assertEquals(Locale.getDefault(), ExcelConfig.getLocale());
        ExcelConfig.setLocale(Locale.GERMANY);
        assertEquals(Locale.GERMANY, ExcelConfig.getLocale());
        ExcelConfig.setLocale(null);
    }

    @Test
    public void exportablesAreFoundByTheirExactClass() {
        Adapter adapter = new Adapter();
        ExcelConfig.setExportable(JPanel.class, adapter);

        assertSame(adapter, ExcelConfig.getExportable(new JPanel()));
        // An anonymous JPanel subclass has a class of its own, so it is not found under JPanel.
        assertNull(ExcelConfig.getExportable(new JPanel() {
        }));
        assertNull(ExcelConfig.getExportable(new JLabel()));
        // A null component gives null rather than an exception.
        assertNull(ExcelConfig.getExportable(null));
        try {
            ExcelConfig.setExportable(JLabel.class, new ExportableAdapter());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
