/*
 * Runs the control panel's jobs on tree entries against the agent and checks their effects in
 * three places: the encrypted profile files, the agent's per-entity state, and the console's lists
 * and progress table. Each job selects entries, clicks a panel menu object, answers the dialog it
 * opens, and waits until the job has finished and the panel is idle. Tests run in name order and
 * build on each other. The c13 queries save the profiles that c15 sends, and c17_a stops C2 for
 * c17_b, which starts it again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The control panel's jobs on single entries (C4, C13 to C17), against the stand-in agent. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ControlPanelTest {
    /**
     * Shared by all tests: the JVM-wide console and the panel that start opens once.
     */
    static Console console;
    static KYR_ControlPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        console = Console.get();
        panel = console.openPanel();
    }

    @org.junit.After
    public void closeDialogs() throws Exception {
        console.closeDialogs();
    }

    @Test
    public void c13_queryServerShowsItsSettingsAndOkSavesTheProfile() throws Exception {
        // The server dialog shows 2000, which becomes 3000; c15 later expects 3000 on S1.
        int mark = console.job(panel.getQuerySettingsObject(), Console.S1);
        KYR_ServerSettingsDialog d = Console.window(KYR_ServerSettingsDialog.class);
        Console.retype(d, "2000", "3000");
        Console.ok(d);
        console.finished(mark);
        // The profile is encrypted, so it is read back through readSettings.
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
        // The client query also saves the client's filter names in a separate file, one per line.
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
        // Cancel must end the job without writing S2's profile.
        int mark = console.job(panel.getQuerySettingsObject(), Console.S2);
        KYR_ServerSettingsDialog d = Console.window(KYR_ServerSettingsDialog.class);
        Console.press(d, Console.bundle("KYR_CANCEL"));
        console.finished(mark);
        assertFalse(new File("profiles/server/localhost_9102.set").exists());
    }

    @Test
    public void c15_sendSettingsStoresThemOnTheEntityAndDeletesTheProfile() throws Exception {
        // Sends the profiles that the c13 tests saved before this test in name order. The agent
        // stores settings under set.-prefixed keys and filters joined with ^ plus a trailing ^,
        // and the server and client profiles are then deleted.
        int mark = console.job(panel.getSendSettingsObject(), Console.S1, Console.C1, Console.K1);
        console.finished(mark);
        assertEquals("3000", console.prop("S1", "set.LogPurgeSize"));
        assertEquals("90", console.prop("C1", "set.FilterInterval"));
        assertEquals("Situation1^Situation2^", console.prop("C1", "filters"));
        assertEquals("9301", console.prop("K1", "set.COLLECTOR_PORT"));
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
        // The agent's value is polled until it changes, not read once after the job ends.
        Console.waitFor("S2 holds the change", () -> "1500".equals(console.prop("S2", "set.LogPurgeSize")));
    }


    @Test
    public void c16_changeModeOfAClientAndOfACollector() throws Exception {
        int mark = console.job(panel.getChangeModeObject(), Console.C1);
        KYR_ChangeModeDialog d = Console.window(KYR_ChangeModeDialog.class);
        Console.press(d, Console.bundle("KYR_CBOXDEBUG"));
        Console.press(d, Console.bundle("KYR_OK"));
        console.finished(mark);
        // 32^localhost(9201) is how the progress table names C1's row.
        assertEquals(Console.bundle("KYR_CHANGEMODESUCCESSFUL"), console.status("32^localhost(9201)"));
        assertEquals("-debug", console.prop("C1", "mode"));
        assertEquals("-debug", console.frame.getRemoteControlClientList().getMode(Console.C1));

        mark = console.job(panel.getChangeModeObject(), Console.K1);
        d = Console.window(KYR_ChangeModeDialog.class);
        Console.press(d, Console.bundle("KYR_CBOXHIDDEN"));
        // For a collector the dialog also sets a state; silent reaches both the agent's state
        // property and the collector list.
        Console.press(d, Console.bundle("KYR_SILENT"));
        Console.press(d, Console.bundle("KYR_OK"));
        console.finished(mark);
        assertEquals("-hidden", console.prop("K1", "mode"));
        assertEquals("-silent", console.prop("K1", "state"));
        assertEquals("-silent", console.frame.getRemoteControlCollectorList().getState(Console.K1));
    }

    @Test
    public void c16_okWithNothingChosenAsksAgainAndCancelChangesNothing() throws Exception {
        int mark = console.job(panel.getChangeModeObject(), Console.C2);
        KYR_ChangeModeDialog d = Console.window(KYR_ChangeModeDialog.class);
        // OK with no mode chosen opens a box with an OK button and the no-mode text. After that
        // box is closed, the change-mode dialog is still open and Cancel ends the job.
        Console.press(d, Console.bundle("KYR_OK"));
        java.awt.Window box = Console.windowWith("OK");
        assertTrue(Console.find(box, c -> c instanceof javax.swing.JLabel
                && Console.bundle("KYRGC_NOMODESELECTED").equals(((javax.swing.JLabel) c).getText())) != null);
        Console.press(box, "OK");
        Console.press(d, Console.bundle("KYR_CANCEL"));
        console.finished(mark);
        // The cancel logs KYRCM001, and C2 keeps the mode it had.
        console.waitLog(mark, "KYRCM001");
        assertEquals("-debug", console.prop("C2", "mode"));
    }

    @Test
    public void c17_a_shutdownStopsTheEntityAndRefreshShowsItOff() throws Exception {
        int mark = console.job(panel.getStopObject(), Console.C2);
        Console.press(Console.windowWith("Yes"), "Yes");
        console.finished(mark);
        Console.waitFor("C2 stops", () -> "OFF".equals(console.prop("C2", "status")));
        mark = console.mark();
        Console.click(panel.getRefreshStatusObject());
        // agent.log shows each command as target <- command; the statuses are compared only after
        // K2's CHECKCOLLECTOR line appears.
        Console.waitFor("the refresh reaches every entry", () -> console.agentOut().indexOf("K2 <- CHECKCOLLECTOR") >= 0);
        Console.waitFor("C2 shows OFF", () -> "OFF".equals(console.frame.getRemoteControlClientList().getStatus(Console.C2)));
        // C1 was not stopped, so it must still read ON.
        assertEquals("ON", console.frame.getRemoteControlClientList().getStatus(Console.C1));
    }

    @Test
    public void c17_b_queryOfAStoppedClientGoesThroughItsServer() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.C2);
        KYR_ClientSettingsDialog d = Console.window(KYR_ClientSettingsDialog.class);
        Console.ok(d);
        console.finished(mark);
        // With C2 off, its query goes to S1 as CLIENTQUERYSETTINGS with C2's host and port, and
        // the saved profile names S1's port as first server.
        assertTrue(console.agentOut().indexOf("S1 <- CLIENTQUERYSETTINGS^localhost^9202^8196") >= 0);
        assertTrue(Console.readSettings("profiles/client/localhost_9202.set").contains("ServerPort0=9101"));
        // Restarts C2 through the agent, so later tests find it running.
        console.agent("start C2");
    }

    @Test
    public void c17_c_queryOfAStoppedCollectorGoesThroughItsClient() throws Exception {
        int mark = console.job(panel.getStopObject(), Console.K1);
        Console.press(Console.windowWith("Yes"), "Yes");
        console.finished(mark);
        Console.waitFor("K1 stops", () -> "OFF".equals(console.prop("K1", "status")));
        mark = console.job(panel.getQuerySettingsObject(), Console.K1);
        KYR_CollectorDialog d = Console.window(KYR_CollectorDialog.class);
        Console.ok(d);
        console.finished(mark);
        // With K1 off, its settings are fetched through C1.
        assertTrue(console.agentOut().indexOf("C1 <- KEE_CURRENTSETTINGS^8196") >= 0);
        assertTrue(Console.readSettings("profiles/collector/localhost_9301.set").contains("COLLECTOR_PORT=9301"));
        // Restarts K1 through the agent, so later tests find it running.
        console.agent("start K1");
    }

    @Test
    public void c19_addSendsTheFilesAndC18ListsActivatesAndDeletesTheItems() throws Exception {
        byte[] bytes = new byte[300];
        // The cast wraps values above 255, so run.dat holds 0 to 255 and then 0 to 43: binary
        // content, not text.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(Paths.get("behavior/walk.dat"), "steps=3\n".getBytes());
        Files.write(Paths.get("behavior/run.dat"), bytes);
        int mark = console.job(panel.getBehaviorAddObject(), Console.K2);
        KYR_CollectorAddDialog add = Console.window(KYR_CollectorAddDialog.class);
        Console.press(add, Console.bundle("KYR_SELECT_ALL"));
        Console.ok(add);
        console.finished(mark);
        // run.dat reaches the agent byte for byte under K2-BEHV/run, without its extension, and
        // walk starts out inactive.
        org.junit.Assert.assertArrayEquals(bytes, Files.readAllBytes(console.state.resolve("K2-BEHV/run")));
        assertEquals("inactive", console.prop("K2", "item.BEHV.walk"));

        mark = console.job(panel.getBehaviorListObject(), Console.K2);
        KYR_CollectorListDialog list = Console.window(KYR_CollectorListDialog.class);
        // List items show their state in brackets; activating walk makes it active in the agent's
        // state.
        Console.pick(list, 0, "walk(inactive)");
        Console.press(list, Console.bundle("KYR_ACTIVATE"));
        console.finished(mark);
        assertEquals("active", console.prop("K2", "item.BEHV.walk"));

        mark = console.job(panel.getBehaviorListObject(), Console.K2);
        list = Console.window(KYR_CollectorListDialog.class);
        Console.pick(list, 0, "run(inactive)");
        Console.press(list, Console.bundle("KYR_DEACTIVATE"));
        console.finished(mark);
        // After run is deactivated, the agent's state holds no item key for it.
        assertEquals(null, console.prop("K2", "item.BEHV.run"));
    }

    @Test
    public void c20_aProgressRowWithMessagesOpensItsMessageLog() throws Exception {
        int mark = console.job(panel.getQuerySettingsObject(), Console.K2);
        Console.ok(Console.window(KYR_CollectorDialog.class));
        console.finished(mark);
        javax.swing.SwingUtilities.invokeLater(() -> {
            JTable t = Console.all(panel, JTable.class).get(0);
            // As a click does: the row is selected while the selection adjusts, then it settles.
            t.getSelectionModel().setValueIsAdjusting(true);
            for (int r = 0; r < t.getRowCount(); r++)
                if (String.valueOf(t.getValueAt(r, 0)).equals("33^localhost(9302)")) t.setRowSelectionInterval(r, r);
            t.getSelectionModel().setValueIsAdjusting(false);
        });
        // Selecting the row opens the message log. After it is disposed and a second has passed,
        // none may show, so settling the selection must not open it again.
        KYR_MessageLogDialog log = Console.window(KYR_MessageLogDialog.class);
        Console.onEdt(log::dispose);
        Thread.sleep(1000);
        assertFalse("the message log shows once", Console.showing(KYR_MessageLogDialog.class));
    }

    @Test
    public void c21_connectionPackPagesShowAndTheirChangesAreSent() throws Exception {
        int mark = console.job(panel.getQueryAndSendSettingsObject(), Console.C1);
        KYR_ClientSettingsDialog d = Console.window(KYR_ClientSettingsDialog.class);
        // The client dialog holds exactly one StubPackSettings page; its field showing second is
        // sent as set.StubPackparm2.
        assertEquals(1, Console.all(d, StubPackSettings.class).size());
        Console.retype(d, "second", "changed");
        Console.ok(d);
        console.finished(mark);
        Console.waitFor("C1 holds the pack's change", () -> "changed".equals(console.prop("C1", "set.StubPackparm2")));

        mark = console.job(panel.getQueryAndSendSettingsObject(), Console.S1);
        KYR_ServerSettingsDialog s = Console.window(KYR_ServerSettingsDialog.class);
        Console.retype(s, "server", "server2");
        // The third job checks that p2 comes back in the dialog and is sent again on OK.
        Console.onEdt(() -> parm2(s).setText("p2"));
        Console.ok(s);
        console.finished(mark);
        Console.waitFor("S1 holds the pack's change", () -> "server2".equals(console.prop("S1", "set.StubPackparm1")));

        mark = console.job(panel.getQueryAndSendSettingsObject(), Console.S1);
        KYR_ServerSettingsDialog again = Console.window(KYR_ServerSettingsDialog.class);
        assertEquals("p2", parm2(again).getText());
        Console.ok(again);
        console.finished(mark);
        assertEquals("p2", console.prop("S1", "set.StubPackparm2"));
    }

    static java.awt.TextField parm2(java.awt.Container dialog) {
        // The second AWT TextField inside the dialog's first StubPackSettings page, in all's
        // depth-first order.
        return Console.all(Console.all(dialog, StubPackSettings.class).get(0), java.awt.TextField.class).get(1);
    }

    @Test
    public void c05_selectAllDeselectAllExpandAndCollapse() throws Exception {
        // Runs first in name order on the full tree: 5 rows collapsed, 7 expanded, at least 6
        // selected.
        JTree tree = panel.getTree();
        Console.click(panel.getCollapseAllObject());
        Console.waitFor("the top server's children collapse", () -> tree.getRowCount() == 5);
        Console.click(panel.getExpandAllObject());
        Console.waitFor("all expanded", () -> tree.getRowCount() == 7);
        Console.click(panel.getSelectAllObject());
        Console.waitFor("all selected", () -> tree.getSelectionCount() >= 6);
        Console.click(panel.getDeSelectAllObject());
        Console.waitFor("none selected", () -> tree.getSelectionCount() == 0);
        // Collapse and then expand on C1 must bring back all 7 rows.
        console.select(Console.C1);
        Console.click(panel.getCollapseObject());
        Console.click(panel.getExpandObject());
        Console.waitFor("C1's collector shows", () -> tree.getRowCount() == 7);
    }

    @Test
    public void c06_viewsShowOneKindAndC07SortsThem() throws Exception {
        JTree tree = panel.getTree();
        Console.click(panel.getViewClientObject());
        Console.waitFor("the client view", () -> panel.getView() == 32);
        Console.click(panel.getSortObject());
        Console.onEdt(() -> {
            // Sorted client view: three rows, with C1 and C2 under the top row.
            assertEquals(3, tree.getRowCount());
            assertTrue(panel.getTreeView().findKey(1).endsWith(Console.C1));
            assertTrue(panel.getTreeView().findKey(2).endsWith(Console.C2));
        });
        Console.click(panel.getViewServerObject());
        Console.waitFor("the server view", () -> panel.getView() == 31);
        Console.click(panel.getViewCollectorObject());
        Console.waitFor("the collector view", () -> panel.getView() == 33);
        Console.click(panel.getViewAllObject());
        // The all view is restored last, since later tests select entries of every kind.
        Console.waitFor("all entries", () -> panel.getView() == 57);
    }

    @Test
    public void c11_findSelectsTheNextMatchingEntry() throws Exception {
        // Every row is expanded and nothing is selected, so Find next searches from the top and
        // can reach both clients.
        Console.onEdt(() -> {
            for (int i = 0; i < panel.getTree().getRowCount(); i++) panel.getTree().expandRow(i);
            panel.getTree().clearSelection();
        });
        Console.click(panel.getFindClientObject());
        KYR_FindDialog d = Console.window(KYR_FindDialog.class);
        Console.onEdt(() -> Console.all(d, JTextField.class).get(0).setText("local"));
        Console.press(d, Console.bundle("KYR_FINDNEXT"));
        Console.waitFor("a client is selected", () -> selected().startsWith("32^"));
        String first = selected();
        Console.press(d, Console.bundle("KYR_FINDNEXT"));
        Console.waitFor("the next client is selected", () -> selected().startsWith("32^") && !selected().equals(first));
        // Two Find next presses must select both clients, in either order.
        assertEquals(java.util.Set.of("32^" + Console.C1, "32^" + Console.C2), java.util.Set.of(first, selected()));
        Console.press(d, Console.bundle("KYR_CANCEL"));
    }

    static String selected() {
        int[] rows = panel.getTree().getSelectionRows();
        // getSelectionRows may return null; both null and empty give "".
        return rows == null || rows.length == 0 ? "" : panel.getTreeView().findKey(rows[0]);
    }
}
