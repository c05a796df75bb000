import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The control panel's jobs on single entries (C4, C13 to C17), against the stand-in agent. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ControlPanelTest {
    static Console console;
    static KYR_ControlPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        console = Console.get();
        panel = console.openPanel();
    }

    @Test
    public void c13_queryServerShowsItsSettingsAndOkSavesTheProfile() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.S1);
        KYR_ServerSettingsDialog d = Console.window(KYR_ServerSettingsDialog.class);
        Console.retype(d, "2000", "3000");
        Console.ok(d);
        console.finished(mark);
        assertTrue(Console.readSettings("profiles/server/localhost_9101.set").contains("LogPurgeSize=3000"));
    }

    @Test
    public void c13_queryClientSavesProfileAndFilters() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.C1);
        KYR_ClientSettingsDialog d = Console.window(KYR_ClientSettingsDialog.class);
        Console.retype(d, "60", "90");
        Console.ok(d);
        console.finished(mark);
        List<String> profile = Console.readSettings("profiles/client/localhost_9201.set");
        assertTrue(profile.contains("FilterInterval=90"));
        assertEquals(List.of("Situation1", "Situation2"), Console.readSettings("filters/localhost_9201.set"));
    }

    @Test
    public void c13_queryCollectorSavesItsProfile() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.K1);
        KYR_CollectorDialog d = Console.window(KYR_CollectorDialog.class);
        Console.ok(d);
        console.finished(mark);
        assertTrue(Console.readSettings("profiles/collector/localhost_9301.set").contains("COLLECTOR_PORT=9301"));
    }

    @Test
    public void c13_cancelledQueryLeavesNoProfile() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.S2);
        KYR_ServerSettingsDialog d = Console.window(KYR_ServerSettingsDialog.class);
        Console.press(d, Console.bundle("KYR_CANCEL"));
        console.finished(mark);
        assertFalse(new File("profiles/server/localhost_9102.set").exists());
    }

    @Test
    public void c15_sendSettingsStoresThemOnTheEntityAndDeletesTheProfile() throws Exception {
        int mark = console.job(panel.getSendSettingsObject(), Console.S1, Console.C1, Console.K1);
        console.finished(mark);
        assertEquals("3000", console.agentState("S1").getProperty("set.LogPurgeSize"));
        assertEquals("90", console.agentState("C1").getProperty("set.FilterInterval"));
        assertEquals("Situation1^Situation2^", console.agentState("C1").getProperty("filters"));
        assertEquals("9301", console.agentState("K1").getProperty("set.COLLECTOR_PORT"));
        assertFalse(new File("profiles/server/localhost_9101.set").exists());
        assertFalse(new File("profiles/client/localhost_9201.set").exists());
    }

    @Test
    public void c14_queryAndSendSendsWhatTheDialogSaved() throws Exception {
        int mark = console.job(panel.getQueryAndSendSettingsObject(), Console.S2);
        KYR_ServerSettingsDialog d = Console.window(KYR_ServerSettingsDialog.class);
        Console.retype(d, "1000", "1500");
        Console.ok(d);
        console.finished(mark);
        Console.waitFor("S2 holds the change", () -> {
            try {
                return "1500".equals(console.agentState("S2").getProperty("set.LogPurgeSize"));
            } catch (Exception e) {
                return false;
            }
        });
    }
}
