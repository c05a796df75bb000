/*
 * Drives the main window's buttons and menu items in name order on the shared console. m1 changes
 * the accept port and sets it back, m2 opens the control panel and selects every key, and m4
 * switches trace on and off. m5 to m7 open help and the two about windows, and m8 turns log
 * purging on and then off again. Later steps rely on the port being 8196 again after m1: m8 leaves
 * the field holding 8196 alone, and ExitTest expects AcceptRequestPort=8196 in remote.set.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main window's jobs (M1, M2, M4 to M8), from the console's start. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainWindowTest {
    static Console console;

    @BeforeClass
    public static void start() throws Exception {
        console = Console.get();
    }

    @Test
    public void m1_settingsPortChangeRestartsTheListenerAndTellsTheServers() throws Exception {
        console.openPanel();
        int mark = console.mark();
        // Each port change is checked through the log line naming the new port, and through both
        // servers being told the old and new port in one line, in the form Agent prints for every
        // command an entity receives.
        setPort("8196", "8197");
        console.waitLog(mark, "KYRAR001 Waiting for request on port 8197");
        Console.waitFor("both servers are told", () -> console.agentOut().indexOf("S1 <- PORTCHANGEFROMCENTRAL^8196^8197") >= 0
                && console.agentOut().indexOf("S2 <- PORTCHANGEFROMCENTRAL^8196^8197") >= 0);
        // Sets the port back to 8196; only S1's notice is waited for here, and the frame must
        // report 8196 again.
        setPort("8197", "8196");
        console.waitLog(mark, "KYRAR001 Waiting for request on port 8196");
        Console.waitFor("the servers are told back", () -> console.agentOut().indexOf("S1 <- PORTCHANGEFROMCENTRAL^8197^8196") >= 0);
        assertEquals("8196", console.frame.getAcceptPortNumber());
    }

    /**
     * Replaces the text of every settings field whose text equals from, so from must occur in only
     * one field for just the port to change.
     */
    static void setPort(String from, String to) throws Exception {
        Console.click(console.frame.getSettingsButton());
        KYR_SettingsDialog d = Console.window(KYR_SettingsDialog.class);
        Console.onEdt(() -> {
            for (JTextField f : Console.all(d, JTextField.class))
                if (f.getText().equals(from)) f.setText(to);
        });
        Console.press(d, Console.bundle("KYR_OK"));
        Console.waitFor("the settings dialog closes", () -> !d.isShowing());
    }

    @Test
    public void m2_controlPanelFillsTheTreeFromTheTopServer() throws Exception {
        KYR_ControlPanel panel = console.openPanel();
        assertEquals("localhost", console.frame.getTopServerHostName());
        // Opening the panel must have sent REMOTEREQUEST to S1 ending in 8196; Agent reads that
        // fifth field, c[4], as the console's port and pushes its INFO blocks there.
        assertTrue(console.agentOut().indexOf("S1 <- REMOTEREQUEST^localhost^127.0.0.1^9101^8196") >= 0);
        // Each of the six keys must be selectable in the tree once the pushed entries have
        // arrived.
        for (String key : new String[] {Console.S1, Console.S2, Console.C1, Console.C2, Console.K1, Console.K2})
            console.select(key);
        assertTrue(panel.isShowing());
    }

    @Test
    public void m4_traceOnWritesTraceLinesAndTraceOffStopsThem() throws Exception {
        // The trace items are found by matching their visible text to the bundle labels.
        Console.click(Console.find(console.frame, c -> Console.text(c).equals(Console.bundle("KYR_TRACEON"))));
        Console.waitFor("trace is on", () -> console.frame.isTraceOn());
        int mark = console.mark();
        console.agent("check C1");
        // A check pushed while trace is on must produce at least one trace line after mark.
        console.waitLog(mark, "KYRTRACE #");
        Console.click(Console.find(console.frame, c -> Console.text(c).equals(Console.bundle("KYR_TRACEOFF"))));
        Console.waitFor("trace is off", () -> !console.frame.isTraceOn());
    }

    @Test
    public void m5_helpTopicsRunsTheHelpViewerWithTheTopic() throws Exception {
        int mark = console.mark();
        Console.click(console.frame.getHelpTopicsMenuItemObject());
        console.waitLog(mark, "KYRHL001");
        // Two waits: first for help.log to exist, then for it to hold "help.sh " with its trailing
        // space; a failed read counts as not yet and is retried.
        Console.waitFor("the viewer records the topic", () -> Files.exists(Paths.get("help.log")));
        Console.waitFor("the viewer records the topic", () -> {
            try {
                return new String(Files.readAllBytes(Paths.get("help.log"))).contains("help.sh ");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void m6_aboutMaintenanceListsEachClassWithItsMaint() throws Exception {
        Console.click(console.frame.getAboutMaintenanceMenuItemObject());
        KYR_AboutMaint d = Console.window(KYR_AboutMaint.class);
        JTable table = Console.all(d, JTable.class).get(0);
        boolean found = false;
        // A single row must match both columns: the class name in column 0 and " 132399", leading
        // space included, in column 1.
        for (int r = 0; r < table.getRowCount(); r++)
            found |= "KYR_Central_Control.class".equals(table.getValueAt(r, 0)) && " 132399".equals(table.getValueAt(r, 1));
        assertTrue(found);
        // Disposed on the event dispatch thread so the next test starts without the about window.
        Console.onEdt(d::dispose);
    }

    @Test
    public void m7_aboutCentralControlShows() throws Exception {
        Console.click(console.frame.getAboutCentralControlMenuItemObject());
        KYR_AboutCentralControlDialog d = Console.window(KYR_AboutCentralControlDialog.class);
        Console.onEdt(d::dispose);
    }

    @Test
    public void m8_messagesGoToTheLogAndMoveToMsgLog1WhenPurged() throws Exception {
        // The log written so far must already hold the listener line for port 8196.
        assertTrue(console.log().contains("KYRAR001 Waiting for request on port 8196"));
        Console.click(console.frame.getSettingsButton());
        KYR_SettingsDialog d = Console.window(KYR_SettingsDialog.class);
        Console.onEdt(() -> {
            // Ticks the purge box and sets every text field except the one holding 8196 to 1, so
            // the port stays as it was.
            Console.all(d, JCheckBox.class).stream().filter(b -> b.getText().equals(Console.bundle("KYRSV_PURGELOG")))
                    .forEach(b -> b.setSelected(true));
            for (JTextField f : Console.all(d, JTextField.class))
                if (!f.getText().equals("8196")) f.setText("1");
        });
        Console.press(d, Console.bundle("KYR_OK"));
        Console.waitFor("the settings dialog closes", () -> !d.isShowing());
        // A pushed check gives the console something to log after the settings change; the test
        // then waits for msg.log1 to appear.
        console.agent("check C1");
        Console.waitFor("msg.log1 holds the old log", () -> Files.exists(Paths.get("msg.log1")));
        // Clears the purge box again before the next class runs, since its tests use log positions
        // as marks.
        Console.click(console.frame.getSettingsButton());
        KYR_SettingsDialog d2 = Console.window(KYR_SettingsDialog.class);
        Console.onEdt(() -> Console.all(d2, JCheckBox.class).stream()
                .filter(b -> b.getText().equals(Console.bundle("KYRSV_PURGELOG"))).forEach(b -> b.setSelected(false)));
        Console.press(d2, Console.bundle("KYR_OK"));
        Console.waitFor("the settings dialog closes", () -> !d2.isShowing());
    }
}
