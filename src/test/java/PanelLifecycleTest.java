/*
 * Runs after GroupTest in name order (a, b, c01, c12, d, e, f) on the panel the shared console
 * keeps open. The tests cover pushes that delete or loop entries, stopping a running job, sending
 * a kept collector profile, closing and reopening the panel, viewing another server, and deleting
 * groups. State passes from test to test: a brings C2 and S2 back with a push, and e writes the g9
 * and k9 group files that f deletes. f also removes GroupTest's team group and, through delete
 * all, its cols file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * What the agents push on the accept port (M9, C8 to C10), stopping a job (C1), the modified
 * settings list (C12), the panel's close, reopen and view of another server (C2, C3, G9), and group
 * deletes (G2) and the group refresh after them (G9).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PanelLifecycleTest {
    static Console console;

    @BeforeClass
    public static void start() throws Exception {
        console = Console.get();
        console.openPanel();
    }

    @After
    public void closeDialogs() throws Exception {
        console.closeDialogs();
    }

    /**
     * Counts occurrences of text in the agent output, overlapping ones included, because each
     * search resumes one character past the last hit; agentOut is fetched again on every step.
     */
    static int count(String text) {
        int n = 0;
        for (int i = console.agentOut().indexOf(text); i >= 0; i = console.agentOut().indexOf(text, i + 1)) n++;
        return n;
    }

    @Test
    public void a_m9_deletePushMovesTheEntryToTheOrphansAndC10DeletesIt() throws Exception {
        KYR_ControlPanel panel = console.panel();
        // Matches Agent's delete command, which pushes a DELETE line for that entity; the panel
        // must then enable its orphan button.
        console.agent("delete C2");
        Console.waitFor("the orphan button is enabled", () -> ((java.awt.Component) panel.getButtonViewOrphanObject()).isEnabled());
        Console.click(panel.getButtonViewOrphanObject());
        Console.waitFor("the orphan view", () -> panel.getView() == 62);
        console.agent("delete S2");
        // Three tree rows are expected once S2 has joined C2 in the orphan view.
        Console.waitFor("S2 joins the orphan view", () -> panel.getTree().getRowCount() == 3);
        // Both orphans are selected together, so one delete and one Yes remove them from the
        // client list and the server list.
        console.select(Console.C2, Console.S2);
        Console.click(panel.getDeleteObject());
        Console.press(Console.windowWith("Yes"), "Yes");
        Console.waitFor("the orphans are deleted", () -> !console.frame.getRemoteControlClientList().checkKey(Console.C2)
                && !console.frame.getRemoteControlServerList().checkKey(Console.S2));
        Console.click(panel.getViewAllObject());
        Console.waitFor("all entries", () -> panel.getView() == 57);
        synchronized (panel) { // as AWT holds the window while the panel gains the focus
            // Agent.pushInfo sends every entity's record again, which brings back the entries just
            // deleted.
            console.agent("push");
            Console.waitFor("C2 and S2 come back", () -> console.frame.getRemoteControlClientList().checkKey(Console.C2)
                    && console.frame.getRemoteControlServerList().checkKey(Console.S2));
        }
    }

    @Test
    public void b_m9_loopPushEnablesTheLoopView() throws Exception {
        KYR_ControlPanel panel = console.panel();
        // Agent's loop command pushes a LOOPSERVER chain that holds only S2's port.
        console.agent("loop S2");
        Console.waitFor("the loop button is enabled", () -> ((java.awt.Component) panel.getButtonViewLoopObject()).isEnabled());
        Console.click(panel.getButtonViewLoopObject());
        Console.waitFor("the loop view", () -> panel.getView() == 63);
        String[] chain = new String[1];
        // The tree is expanded and its last row's path is read on the event dispatch thread; the
        // one-element array carries the result out of the lambda.
        Console.onEdt(() -> {
            javax.swing.JTree tree = panel.getTree();
            for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            // Strips every ^SERVER^localhost plus digits from the path text, leaving the chain as
            // host^port steps that start and end at 9102.
            chain[0] = String.valueOf(tree.getPathForRow(tree.getRowCount() - 1)).replaceAll("\\^SERVER\\^localhost\\d+", "");
        });
        assertEquals("[LOOPENTRIES, localhost^9102, localhost^9101, localhost^9102]", chain[0]);
        Console.click(panel.getViewAllObject());
        Console.waitFor("all entries", () -> panel.getView() == 57);
    }

    @Test
    public void c01_stopProcessingCancelsTheRunningJob() throws Exception {
        KYR_ControlPanel panel = console.panel();
        // A settings query for S2 is started, its dialog left open and the job stopped with Yes;
        // the dialog must then be gone and no profile file written for 9102.
        console.job(panel.getQuerySettingsObject(), Console.S2);
        Console.window(KYR_ServerSettingsDialog.class);
        Console.click(panel.getStopProcessingButton());
        Console.press(Console.windowWith("Yes"), "Yes");
        console.idle();
        assertFalse(Console.showing(KYR_ServerSettingsDialog.class));
        assertFalse(new File("profiles/server/localhost_9102.set").exists());
    }

    @Test
    public void c12_modifiedSettingsListSendsAKeptProfile() throws Exception {
        KYR_ControlPanel panel = console.panel();
        int mark = console.job(panel.getQuerySettingsObject(), Console.K2);
        KYR_CollectorDialog d = Console.window(KYR_CollectorDialog.class);
        // The query with a change leaves profiles/collector/localhost_9302.set behind, which the
        // modified settings list then offers.
        Console.retype(d, "50", "75");
        Console.ok(d);
        console.finished(mark);
        assertTrue(new File("profiles/collector/localhost_9302.set").exists());
        mark = console.job(panel.getModifiedSettingsListCollectorObject(), Console.K2);
        KYR_SettingsListDialog list = Console.window(KYR_SettingsListDialog.class);
        Console.pick(list, 0, "localhost_9302");
        Console.press(list, Console.bundle("KYR_SEND"));
        // Sending must make EXCLUDE_MSECS 75 on the agent side, and the kept file must be gone
        // once the job finishes.
        Console.waitFor("K2 holds the change", () -> "75".equals(console.prop("K2", "set.EXCLUDE_MSECS")));
        Console.ok(list);
        console.finished(mark);
        assertFalse(new File("profiles/collector/localhost_9302.set").exists());
    }

    @Test
    public void d_c02_closeKeepsTheDataAndTheNextOpenRebuildsFromIt() throws Exception {
        // Closing the panel must leave server.lst, client.lst and collector.lst in the working
        // directory.
        Console.click(console.panel().getExitObject());
        Console.waitFor("the panel closes", () -> !console.frame.isControlPanelFrameActive());
        for (String f : new String[] {"server.lst", "client.lst", "collector.lst"})
            assertTrue(f, new File(f).exists());
        // The REMOTEREQUEST count must be the same after the reopen, so the rebuild comes from
        // those files without asking the top server again.
        int requests = count("S1 <- REMOTEREQUEST");
        Console.click(console.frame.getControlPanelButton());
        Console.waitFor("the panel is rebuilt", () -> console.frame.isControlPanelFrameActive()
                && console.frame.getRemoteControlCollectorList().checkKey(Console.K2));
        assertEquals(requests, count("S1 <- REMOTEREQUEST"));
    }

    @Test
    public void e_c03_viewAnotherServerDropsTheKeptDataAndG9RefreshesGroupNames() throws Exception {
        // Group files for C2 and K1 are written before the switch; their names end in g9 and k9,
        // the group names that the refresh must pick up.
        Console.writeSettings(java.nio.file.Paths.get("group/client/localhost_9101_g9.grp"),
                java.util.List.of(Console.C2 + "^localhost^9202^127.0.0.1"));
        Console.writeSettings(java.nio.file.Paths.get("group/collector/localhost_9101_k9.grp"),
                java.util.List.of(Console.K1 + "^localhost^9301^127.0.0.1"));
        int mark = console.mark();
        Console.click(console.panel().getViewAnotherObject());
        KYR_ServerDialog d = Console.window(KYR_ServerDialog.class);
        // Opening the dialog for another server has already removed server.lst before the new
        // panel starts.
        assertFalse(new File("server.lst").exists());
        console.startPanel(d);
        console.waitLog(mark, "KYRCY005");
        console.waitLog(mark, "KYRCY007");
        Console.waitFor("C2 shows its group", () -> groups(console.frame.getRemoteControlClientList(), Console.C2).contains("g9"));
        // Agent prints one "agent: COLLECTORINFO" line for each collector record it sends, so
        // waiting for four more lines after two pushes expects two collector records per push.
        int pushed = count("agent: COLLECTORINFO");
        console.agent("push");
        console.agent("push");
        Console.waitFor("two pushes are answered", () -> count("agent: COLLECTORINFO") == pushed + 4);
        // A fixed pause lets any late group refresh run before the count; g9 must appear exactly
        // once, since split with limit -1 gives one piece more than there are matches, e.g. "[g9]"
        // gives 2 pieces.
        Thread.sleep(2000);
        assertEquals(1, groups(console.frame.getRemoteControlClientList(), Console.C2).split("g9", -1).length - 1);
    }

    /**
     * String.valueOf gives "null" for a null result, so the contains checks on it never throw.
     */
    static String groups(KYR_RemoteControlList list, String key) {
        return String.valueOf(list.getGroupNames(key));
    }

    @Test
    public void f_g2_g9_groupDeletesTakeTheNamesOffAndTheRefreshDropsTheirFiles() throws Exception {
        KYR_RemoteControlList clients = console.frame.getRemoteControlClientList(),
            collectors = console.frame.getRemoteControlCollectorList();
        Console.waitFor("the members show their groups", () -> groups(clients, Console.C1).contains("team")
                && groups(collectors, Console.K2).contains("cols"));
        int mark = console.job(console.panel().getGroupListClientObject(), Console.C1);
        KYR_GroupListDialog d = Console.window(KYR_GroupListDialog.class);
        Console.pick(d, 0, "team");
        Console.press(d, Console.bundle("KYR_DELETE_GROUP"));
        Console.press(Console.windowWith("Yes"), "Yes");
        Console.waitFor("the group file is deleted", () -> !new File(GroupTest.TEAM).exists());
        Console.ok(d);
        console.finished(mark);
        // team must be gone from both members, while C2 keeps g9 from its separate group file.
        assertFalse(groups(clients, Console.C1).contains("team") || groups(clients, Console.C2).contains("team"));
        assertTrue(groups(clients, Console.C2).contains("g9"));

        mark = console.job(console.panel().getGroupListCollectorObject(), Console.K1);
        d = Console.window(KYR_GroupListDialog.class);
        Console.pick(d, 0, "k9");
        Console.press(d, Console.bundle("KYR_DELETE_GROUP"));
        Console.press(Console.windowWith("Yes"), "Yes");
        Console.waitFor("k9 is deleted", () -> !new File("group/collector/localhost_9101_k9.grp").exists());
        // Delete all must leave group/collector empty, which includes the cols file from
        // GroupTest.
        Console.press(d, Console.bundle("KYR_DELETE_ALL"));
        Console.press(Console.windowWith("Yes"), "Yes");
        Console.waitFor("the group files are deleted", () -> new File("group/collector").list().length == 0);
        Console.ok(d);
        console.finished(mark);
        assertFalse(groups(collectors, Console.K1).contains("cols") || groups(collectors, Console.K2).contains("cols"));
        // Only the log after this job's mark is searched, so earlier messages do not count.
        assertFalse(console.log().substring(mark).contains("KYRPR023"));

        // The collector worker still lists both deleted files; the arriving collectors reach it.
        // A client group file that cannot be read is passed over.
        java.nio.file.Files.write(java.nio.file.Paths.get("group/client/localhost_9101_empty.grp"), new byte[0]);
        mark = console.mark();
        Console.click(console.panel().getViewAnotherObject());
        console.startPanel(Console.window(KYR_ServerDialog.class));
        // After the second switch the test waits for the first KYRCY009 line, then pauses so the
        // later ones can arrive.
        console.waitLog(mark, "KYRCY009");
        Thread.sleep(2000);
        String log = console.log().substring(mark);
        assertFalse(log.contains("KYRCY001"));
        // With limit -1, split gives one piece more than there are matches, so 3 pieces means
        // exactly two KYRCY009 lines after mark.
        assertEquals(3, log.split("KYRCY009", -1).length);
        Console.waitFor("C2 shows g9 again", () -> groups(clients, Console.C2).contains("g9"));
    }
}
