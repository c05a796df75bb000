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

    static String prop(String id, String key) {
        try {
            return console.agentState(id).getProperty(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void c16_changeModeOfAClientAndOfACollector() throws Exception {
        int mark = console.job(panel.getChangeModeObject(), Console.C1);
        KYR_ChangeModeDialog d = Console.window(KYR_ChangeModeDialog.class);
        Console.press(d, Console.bundle("KYR_CBOXDEBUG"));
        Console.press(d, Console.bundle("KYR_OK"));
        console.finished(mark);
        assertEquals(Console.bundle("KYR_CHANGEMODESUCCESSFUL"), console.status("32^localhost(9201)"));
        assertEquals("-debug", prop("C1", "mode"));
        assertEquals("-debug", console.frame.getRemoteControlClientList().getMode(Console.C1));

        mark = console.job(panel.getChangeModeObject(), Console.K1);
        d = Console.window(KYR_ChangeModeDialog.class);
        Console.press(d, Console.bundle("KYR_CBOXHIDDEN"));
        Console.press(d, Console.bundle("KYR_SILENT"));
        Console.press(d, Console.bundle("KYR_OK"));
        console.finished(mark);
        assertEquals("-hidden", prop("K1", "mode"));
        assertEquals("-silent", prop("K1", "state"));
        assertEquals("-silent", console.frame.getRemoteControlCollectorList().getState(Console.K1));
    }

    @Test
    public void c16_okWithNothingChosenAsksAgainAndCancelChangesNothing() throws Exception {
        int mark = console.job(panel.getChangeModeObject(), Console.C2);
        KYR_ChangeModeDialog d = Console.window(KYR_ChangeModeDialog.class);
        Console.press(d, Console.bundle("KYR_OK"));
        java.awt.Window box = Console.windowWith("OK");
        assertTrue(Console.find(box, c -> c instanceof javax.swing.JLabel
                && Console.bundle("KYRGC_NOMODESELECTED").equals(((javax.swing.JLabel) c).getText())) != null);
        Console.press(box, "OK");
        Console.press(d, Console.bundle("KYR_CANCEL"));
        console.finished(mark);
        console.waitLog(mark, "KYRCM001");
        assertEquals("-debug", prop("C2", "mode"));
    }

    @Test
    public void c17_a_shutdownStopsTheEntityAndRefreshShowsItOff() throws Exception {
        int mark = console.job(panel.getStopObject(), Console.C2);
        Console.press(Console.windowWith("Yes"), "Yes");
        console.finished(mark);
        Console.waitFor("C2 stops", () -> "OFF".equals(prop("C2", "status")));
        mark = console.mark();
        Console.click(panel.getRefreshStatusObject());
        Console.waitFor("the refresh reaches every entry", () -> console.agentOut.indexOf("K2 <- CHECKCOLLECTOR") >= 0);
        Console.waitFor("C2 shows OFF", () -> "OFF".equals(console.frame.getRemoteControlClientList().getStatus(Console.C2)));
        assertEquals("ON", console.frame.getRemoteControlClientList().getStatus(Console.C1));
    }

    @Test
    public void c17_b_queryOfAStoppedClientGoesThroughItsServer() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.C2);
        KYR_ClientSettingsDialog d = Console.window(KYR_ClientSettingsDialog.class);
        Console.ok(d);
        console.finished(mark);
        assertTrue(console.agentOut.indexOf("S2 <- CLIENTQUERYSETTINGS^localhost^9202^8196") >= 0);
        assertTrue(Console.readSettings("profiles/client/localhost_9202.set").contains("ServerPort0=9102"));
        console.agent("start C2");
    }

    @Test
    public void c17_c_queryOfAStoppedCollectorGoesThroughItsClient() throws Exception {
        int mark = console.job(panel.getStopObject(), Console.K1);
        Console.press(Console.windowWith("Yes"), "Yes");
        console.finished(mark);
        Console.waitFor("K1 stops", () -> "OFF".equals(prop("K1", "status")));
        mark = console.job(panel.getQuerySettingsObject(), Console.K1);
        KYR_CollectorDialog d = Console.window(KYR_CollectorDialog.class);
        Console.ok(d);
        console.finished(mark);
        assertTrue(console.agentOut.indexOf("C1 <- KEE_CURRENTSETTINGS^8196") >= 0);
        assertTrue(Console.readSettings("profiles/collector/localhost_9301.set").contains("COLLECTOR_PORT=9301"));
        console.agent("start K1");
    }
}
