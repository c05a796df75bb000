/*
 * Runs the group jobs in name order, g1 to g8, because each test uses what an earlier one left. g1
 * creates the client group team that g2, g5, g6 and g7 pick, g3 saves the profile gs that g4 and
 * g5 use, and g8 makes its own collector group cols. Each job is started with console.job on one
 * of the panel's menu objects and one or more keys, then driven through its dialogs with the
 * Console helpers. Results are checked in the files written under group and groupprofiles, or
 * through console.prop. After each test any dialog left open is closed, so a failed test does not
 * block the next one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import javax.swing.JList;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The group jobs (G1 to G8) on a group of the stand-in's clients and one of its collectors. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GroupTest {
    static Console console;
    static KYR_ControlPanel panel;
    /**
     * The file that g1 creates; PanelLifecycleTest reads the same constant when it checks that the
     * group was deleted.
     */
    static final String TEAM = "group/client/localhost_9101_team.grp";

    @BeforeClass
    public static void start() throws Exception {
        console = Console.get();
        panel = console.openPanel();
    }

    @After
    public void closeDialogs() throws Exception {
        console.closeDialogs();
    }


    /**
     * Types groupName into the first field, index 0, of the prompt that a create job opens, then
     * confirms the prompt.
     */
    static void name(String groupName) throws Exception {
        KYR_PromptDialog prompt = Console.window(KYR_PromptDialog.class);
        Console.type(prompt, 0, groupName);
        Console.ok(prompt);
    }

    /**
     * Waits until no window of the given type is showing, so the dialog beneath it is confirmed
     * only after the top dialog has closed.
     */
    static void waitGone(Class<? extends java.awt.Window> type) {
        Console.waitFor(type.getName() + " closes", () -> !Console.showing(type));
    }

    @Test
    public void g1_createGroupWritesTheSelectedEntries() throws Exception {
        // The int that job returns is used as a position in console.log(), as PanelLifecycleTest's
        // substring(mark) shows, so later waits look only at messages logged after the job began.
        int mark = console.job(panel.getCreateGroupClientObject(), Console.C1);
        name("team");
        // A second window with an OK button follows the name prompt and must be confirmed before
        // the job can finish.
        Console.press(Console.windowWith("OK"), "OK");
        console.finished(mark);
        assertEquals(List.of(Console.C1 + "^localhost^9201^127.0.0.1"), Console.readSettings(TEAM));
    }

    @Test
    public void g2_displayGroupsAddsEntriesThroughTheAddDialog() throws Exception {
        int mark = console.job(panel.getGroupListClientObject(), Console.C1);
        KYR_GroupListDialog d = Console.window(KYR_GroupListDialog.class);
        Console.pick(d, 0, "team");
        Console.press(d, Console.bundle("KYR_ADDENTRIES"));
        KYR_AddGroupDialog add = Console.window(KYR_AddGroupDialog.class);
        // The add dialog lists its entries as host(port), and picking localhost(9202) adds a
        // second member to team.
        Console.pick(add, 0, "localhost(9202)");
        Console.ok(add);
        // The add dialog must have closed before OK is pressed on the list dialog beneath it.
        waitGone(KYR_AddGroupDialog.class);
        Console.ok(d);
        console.finished(mark);
        // The file must then hold two lines, one of them the added member's.
        assertEquals(2, Console.readSettings(TEAM).size());
        assertTrue(Console.readSettings(TEAM).contains(Console.C2 + "^localhost^9202^127.0.0.1"));
    }

    @Test
    public void g3_createGroupSettingsSavesTheTemplateUnderItsName() throws Exception {
        console.job(panel.getCreateGroupSettingsClientObject(), Console.C1);
        KYR_ClientSettingsDialog d = Console.window(KYR_ClientSettingsDialog.class);
        // The profile must end up with FilterInterval=45, which is checked below and sent in g5;
        // this step provides it by retyping 60 as 45.
        Console.retype(d, "60", "45");
        KYR_ClientSocketSettings socks = Console.all(d, KYR_ClientSocketSettings.class).get(0);
        // The socket panel's fields are set on the event dispatch thread, because Swing components
        // must be changed there.
        Console.onEdt(() -> {
            socks.ServerName.setText("localhost");
            socks.port.setText("9101");
        });
        Console.press(socks, Console.bundle("KYR_ADD"));
        Console.ok(d);
        name("gs");
        // Each settings job ends with a question that is answered No, and the profile file must
        // still be written afterwards.
        Console.press(Console.windowWith("No"), "No");
        console.idle();
        assertTrue(Console.readSettings("groupprofiles/client/gs.set").contains("FilterInterval=45"));

        console.job(panel.getCreateGroupSettingsServerObject(), Console.S1);
        KYR_ServerSettingsDialog s = Console.window(KYR_ServerSettingsDialog.class);
        Console.ok(s);
        name("gss");
        Console.press(Console.windowWith("No"), "No");
        console.idle();
        // For the server and collector profiles only the file's existence is checked, at a path
        // relative to the working directory.
        assertTrue(Files.exists(Paths.get("groupprofiles/server/gss.set")));

        console.job(panel.getCreateGroupSettingsCollectorObject(), Console.K1);
        KYR_CollectorDialog c = Console.window(KYR_CollectorDialog.class);
        Console.ok(c);
        name("gsc");
        Console.press(Console.windowWith("No"), "No");
        console.idle();
        assertTrue(Files.exists(Paths.get("groupprofiles/collector/gsc.set")));
    }

    @Test
    public void g4_displayGroupSettingsBrowsesASettingsFile() throws Exception {
        console.job(panel.getGroupSettingsListClientObject(), Console.C1);
        KYR_SettingsListDialog d = Console.window(KYR_SettingsListDialog.class);
        Console.pick(d, 0, "gs");
        // The browse button's label is the bundle text with "..." appended.
        Console.press(d, Console.bundle("KYR_BROWSE") + "...");
        KYR_ClientSettingsDialog s = Console.window(KYR_ClientSettingsDialog.class);
        // The browsed settings dialog is cancelled, and it must close before the list dialog is
        // confirmed.
        Console.press(s, Console.bundle("KYR_CANCEL"));
        waitGone(KYR_ClientSettingsDialog.class);
        Console.ok(d);
        console.idle();
    }

    @Test
    public void g5_sendGroupSettingsReachesEveryMember() throws Exception {
        int mark = console.job(panel.getGroupSendSettingsClientObject(), Console.C1);
        KYR_GroupSendDialog d = Console.window(KYR_GroupSendDialog.class);
        // List 0 picks the profile and list 1 picks the group; the job's finish line in the log is
        // for the group as a whole.
        Console.pick(d, 0, "gs");
        Console.pick(d, 1, "team");
        Console.ok(d);
        // After the group's finish line, both members must report the FilterInterval of 45 that g3
        // saved in gs.
        console.waitLog(mark, "Execution finished for Group");
        console.idle();
        assertEquals("45", console.prop("C1", "set.FilterInterval"));
        assertEquals("45", console.prop("C2", "set.FilterInterval"));
    }

    @Test
    public void g6_groupChangeModeReachesEveryMember() throws Exception {
        int mark = console.job(panel.getGroupChangeModeClientObject(), Console.C1);
        KYR_GroupChangeModeDialog d = Console.window(KYR_GroupChangeModeDialog.class);
        Console.pick(d, 0, "team");
        // The hidden box is found by its bundle label; both members must then report -hidden, the
        // lower-case, dash-prefixed form that Agent.setMode stores.
        Console.press(d, Console.bundle("KYR_CBOXHIDDEN"));
        Console.ok(d);
        console.waitLog(mark, "Execution finished for Group");
        console.idle();
        assertEquals("-hidden", console.prop("C1", "mode"));
        assertEquals("-hidden", console.prop("C2", "mode"));
    }

    @Test
    public void g7_groupShutdownStopsEveryMember() throws Exception {
        int mark = console.job(panel.getGroupStopClientObject(), Console.C1);
        KYR_GroupStopDialog d = Console.window(KYR_GroupStopDialog.class);
        Console.pick(d, 0, "team");
        Console.ok(d);
        // Two Yes confirmations are answered before the group stop runs.
        for (int i = 0; i < 2; i++)
            Console.press(Console.windowWith("Yes"), "Yes");
        console.waitLog(mark, "Execution finished for Group");
        console.idle();
        assertEquals("OFF", console.prop("C1", "status"));
        assertEquals("OFF", console.prop("C2", "status"));
        // The stopped keys are started again so that later tests find them listening; these lines
        // match Agent's start command, which listens again for an entity whose listener was
        // closed.
        console.agent("start C1");
        console.agent("start C2");
    }

    @Test
    public void g8_groupAddAndDeleteOfBehaviorItemsReachEveryCollector() throws Exception {
        // Writes the behavior file that the add job below picks by the name jump.
        Files.write(Paths.get("behavior/jump.dat"), "height=2\n".getBytes());
        // The collector group cols is created from two keys at once.
        console.job(panel.getCreateGroupCollectorObject(), Console.K1, Console.K2);
        name("cols");
        Console.press(Console.windowWith("OK"), "OK");
        console.idle();

        int mark = console.job(panel.getGroupAddBehaviorObject(), Console.K1);
        KYR_GroupSendDialog d = Console.window(KYR_GroupSendDialog.class);
        Console.pick(d, 0, "jump");
        Console.pick(d, 1, "cols");
        Console.ok(d);
        console.waitLog(mark, "Execution finished for Group");
        console.idle();
        // Agent.items stores a newly received item as inactive, so that is the state both
        // collectors must report.
        assertEquals("inactive", console.prop("K1", "item.BEHV.jump"));
        assertEquals("inactive", console.prop("K2", "item.BEHV.jump"));

        mark = console.job(panel.getGroupDeleteBehaviorObject(), Console.K1);
        d = Console.window(KYR_GroupSendDialog.class);
        Console.pick(d, 0, "jump");
        Console.pick(d, 1, "cols");
        Console.ok(d);
        console.waitLog(mark, "Execution finished for Group");
        console.idle();
        // Also waits for the deactivate message anywhere after mark, so its order relative to the
        // group's finish line does not matter.
        console.waitLog(mark, "KYRBL001 Behavior deactivate successfully done");
        // Agent.items removes the item's key on DELETE, so prop must then give null for both
        // collectors.
        assertEquals(null, console.prop("K1", "item.BEHV.jump"));
        assertEquals(null, console.prop("K2", "item.BEHV.jump"));
    }
}
