/*
 * Builds the working folder, the agent process and the KYR_RemoteControl_Frame, once per JVM, and
 * every UI test shares them; it also gives tests helpers to drive and observe them. get() lays out
 * the folders and the jar, and starts the agent script with its topology and state folder. It
 * waits until the agent prints that it listens, then runs the frame's startup calls. The waiting
 * helpers poll a condition every 100 ms for up to 60 s. Observation reads msg.log, agent.log and
 * the agent's per-entity properties files. Gestures run on the Swing event thread: clicks without
 * waiting, the others with invokeAndWait.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * The console as KYR_Central_Control starts it, in the working folder the tests run in (laid out
 * as start.sh lays it out), with the stand-in agent from stubs/ on loopback; and the user's
 * gestures: buttons, menu items, tree selections, dialog fields.
 */
class Console {
    /**
     * The project root comes from the basedir system property, or else two folders up from the
     * working folder; every file the tests copy or run is resolved against it.
     */
    static final Path BASE = Paths.get(System.getProperty("basedir", "../..")).toAbsolutePath();
    /**
     * Subfolders that layWorkingFolder creates under the working folder, whether they existed or
     * not.
     */
    static final String[] FOLDERS = {"profiles/server", "profiles/client", "profiles/collector", "filters",
        "groupfilters", "groupprofiles/server", "groupprofiles/client", "groupprofiles/collector",
        "group/server", "group/client", "group/collector", "behavior", "iea", "tn3270", "connpack"};
    /**
     * Entry keys: a host name followed by a port. select matches tree keys that end in ^ plus one
     * of these, and the frame's lists are asked by the same strings.
     */
    static final String S1 = "localhost9101", S2 = "localhost9102", C1 = "localhost9201", C2 = "localhost9202",
        K1 = "localhost9301", K2 = "localhost9302";
    /**
     * Set only inside the synchronized get, so all test classes share one console, one agent
     * process and one frame.
     */
    private static Console instance;

    KYR_RemoteControl_Frame frame;
    Path state;
    /**
     * Writer on the agent's standard input, created with autoflush, so each agent() line reaches
     * the agent at once.
     */
    private PrintWriter agentIn;

    static synchronized Console get() throws Exception {
        if (instance == null) {
            instance = new Console();
            instance.start();
        }
        return instance;
    }

    /** The working folder as an installed copy has it, the agent, then main()'s steps. */
    private void start() throws Exception {
        // Paths.get("") is the process's working folder, so the console's relative paths
        // (profiles, msg.log) resolve where the tests run.
        layWorkingFolder(Paths.get(""));
        state = Paths.get("agent-state").toAbsolutePath();
        // The agent runs as a single source file through the java launcher; its output and errors
        // both go to agent.log, which agentOut reads.
        Process agent = new ProcessBuilder("java", BASE.resolve("stubs/agent/Agent.java").toString(),
                BASE.resolve("stubs/agent/topology.txt").toString(), state.toString())
                .redirectErrorStream(true).redirectOutput(new File("agent.log")).start();
        // The hook destroys the agent when the test JVM exits; nothing else in the code stops it.
        Runtime.getRuntime().addShutdownHook(new Thread(agent::destroy));
        agentIn = new PrintWriter(agent.getOutputStream(), true);
        // agent.log is polled until it contains listening, so the frame is never built before the
        // agent accepts.
        waitFor("the agent listens", () -> agentOut().contains("listening"));

        frame = new KYR_RemoteControl_Frame();
        // Bundles must load and processSettings must return 0 before requests are accepted and the
        // frame shows; a failed assertion here fails whichever test first calls get.
        assertTrue(frame.setResourceBundles());
        frame.setScreen();
        assertEquals(0, frame.processSettings());
        frame.startAcceptRequest();
        frame.setVisible(true);
    }

    static void layWorkingFolder(Path dir) throws Exception {
        // When profiles already exists, everything under dir is deleted. Reverse order deletes
        // children before their parents, so each folder is empty when its turn comes, and the
        // filter keeps dir itself.
        if (Files.exists(dir.resolve("profiles")))
            try (Stream<Path> s = Files.walk(dir.toAbsolutePath())) {
                s.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(dir.toAbsolutePath()))
                        .forEach(p -> p.toFile().delete());
            }
        for (String f : FOLDERS) Files.createDirectories(dir.resolve(f));
        // One group profile per entity type, written encrypted from the plain text lines in
        // src/main/dist.
        for (String t : new String[] {"server", "client", "collector"})
            writeSettings(dir.resolve("groupprofiles/group_" + t + ".set"),
                    Files.readAllLines(BASE.resolve("src/main/dist/group_" + t + ".txt")));
        Files.copy(BASE.resolve("stubs/connpack/stubpack.cp"), dir.resolve("connpack/stubpack.cp"));
        Path classes = BASE.resolve("target/classes");
        // Packs every class file under target/classes into CentralControl.jar in the working
        // folder. Entry names are relative to that folder, with / as jar entries require.
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(dir.resolve("CentralControl.jar").toFile()));
             Stream<Path> s = Files.walk(classes)) {
            // The cast turns the stream's iterator method into an Iterable, so a plain loop can
            // call the jar methods that throw IOException, which a forEach lambda could not.
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                jar.putNextEntry(new JarEntry(classes.relativize(p).toString().replace(File.separatorChar, '/')));
                jar.write(Files.readAllBytes(p));
            }
        }
    }

    static void writeSettings(Path file, List<String> lines) throws Exception {
        // Deleting first makes the file hold only these lines.
        Files.deleteIfExists(file);
        EncryptStream out = new EncryptStream(file.toString());
        for (String l : lines) out.writeLine(l);
        out.close();
    }

    static List<String> readSettings(String file) throws Exception {
        List<String> lines = new ArrayList<>();
        DecryptStream in = new DecryptStream(file);
        try {
            // The loop ends only when readLine throws EOFException, and only that path closes the
            // stream; every line read before it is kept.
            for (;;) lines.add(in.readLine());
        } catch (EOFException e) {
            in.close();
        }
        return lines;
    }

    // ---- waiting and looking

    static void waitFor(String what, BooleanSupplier condition) {
        // The condition is checked before each 100 ms sleep, so one already true returns at once.
        // Past the 60 s deadline, fail throws, and an interrupt only cuts one sleep short.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting until " + what);
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
    }

    String log() {
        try {
            // A missing or unreadable msg.log reads as empty, so waiting callers keep polling
            // instead of failing.
            return new String(Files.readAllBytes(Paths.get("msg.log")));
        } catch (IOException e) {
            return "";
        }
    }

    /** Waits until msg.log holds the text, after what it held when mark was taken. */
    void waitLog(int mark, String text) {
        waitFor("msg.log shows " + text, () -> {
            String l = log();
            // The search starts at the mark, so only text written after mark() counts. If the log
            // is now shorter than the mark, the whole log is searched. Example: with mark 500 and
            // a log of 300 chars, the search starts at 0.
            return l.indexOf(text, l.length() < mark ? 0 : mark) >= 0;
        });
    }

    int mark() {
        // The log's length in chars right now; waitLog starts its search there.
        return log().length();
    }

    static <T extends Window> T window(Class<T> type) {
        // A one-slot array, because the lambda can only capture effectively final locals; it
        // carries the found window out of the condition.
        Object[] found = new Object[1];
        waitFor("a " + type.getName() + " shows", () -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing()) { found[0] = w; return true; }
            return false;
        });
        return type.cast(found[0]);
    }

    static boolean showing(Class<? extends Window> type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) return true;
        return false;
    }

    /** A showing window that holds a button with this text (a message or confirm box). */
    static Window windowWith(String buttonText) {
        Object[] found = new Object[1];
        waitFor("a window with " + buttonText + " shows", () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && find(w, c -> text(c).equals(buttonText)) != null) { found[0] = w; return true; }
            return false;
        });
        return (Window) found[0];
    }

    static String text(Component c) {
        // String.valueOf turns a null text or label into "null", so a component without text never
        // throws here.
        if (c instanceof AbstractButton) return String.valueOf(((AbstractButton) c).getText());
        if (c instanceof Button) return String.valueOf(((Button) c).getLabel());
        return "";
    }

    static Component find(Container root, Predicate<Component> p) {
        // A JMenu keeps its items in its popup, so getMenuComponents is what reaches them; its
        // plain children would not list them.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children) {
            if (p.test(c)) return c;
            if (c instanceof Container) {
                Component f = find((Container) c, p);
                if (f != null) return f;
            }
        }
        // When nothing under a JFrame matched, its menu bar is searched as well.
        if (root instanceof javax.swing.JFrame && ((javax.swing.JFrame) root).getJMenuBar() != null)
            return find(((javax.swing.JFrame) root).getJMenuBar(), p);
        return null;
    }

    static <T> List<T> all(Container root, Class<T> type) {
        // Collects matches depth first in component order. type, pick and parm2 pick fields by
        // index in this order. Unlike find, it does not look inside JMenu popups.
        List<T> list = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) list.add(type.cast(c));
            if (c instanceof Container) list.addAll(all((Container) c, type));
        }
        return list;
    }

    // ---- gestures

    /** A click on a Swing button or menu item, or an AWT button, as the event queue delivers it. */
    static void click(Object button) {
        // Queued with invokeLater and not awaited, so a click that opens a modal dialog never
        // blocks the test thread; callers wait for the effect instead.
        SwingUtilities.invokeLater(() -> {
            // doClick(0) presses and releases with no delay. An AWT button has no doClick, so each
            // of its listeners gets an ACTION_PERFORMED event whose command is the label.
            if (button instanceof AbstractButton) ((AbstractButton) button).doClick(0);
            else for (ActionListener l : ((Button) button).getActionListeners())
                l.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ((Button) button).getLabel()));
        });
    }

    static void press(Container root, String label) {
        Component b = find(root, c -> text(c).equals(label));
        // fail throws AssertionError, so a missing button never reaches click.
        if (b == null) fail("no button " + label + " in " + root);
        click(b);
    }

    static void onEdt(Runnable r) throws Exception {
        // invokeAndWait blocks until the runnable has run on the event thread, so the caller sees
        // its changes. An assertion failing inside reaches the caller wrapped in
        // InvocationTargetException.
        SwingUtilities.invokeAndWait(r);
    }

    static void type(Container root, int index, String text) throws Exception {
        // index counts JTextFields in all's order; in the server dialog, 0 is the host and 1 the
        // port.
        onEdt(() -> all(root, JTextField.class).get(index).setText(text));
    }

    static String bundle(String key) {
        // press compares button labels with the English text of key.
        return KYR_Resource.getString(key, "en");
    }

    // ---- the control panel

    KYR_ControlPanel panel() {
        return frame.getControlPanelObj();
    }

    /** Tools > Control Panel, the top server's host and port, Start: the tree fills. */
    KYR_ControlPanel openPanel() throws Exception {
        // When the panel's frame is already active, the open panel is reused, so every test class
        // shares it.
        if (frame.isControlPanelFrameActive()) return panel();
        click(frame.getControlPanelButton());
        return startPanel(window(KYR_ServerDialog.class));
    }

    /** The top server's host and port in the server dialog, Start: the tree fills. */
    KYR_ControlPanel startPanel(KYR_ServerDialog d) throws Exception {
        type(d, 0, "localhost");
        type(d, 1, "9101");
        press(d, bundle("KYR_START"));
        // The panel is returned only once its frame is active and the collector list holds K2.
        waitFor("the tree holds the topology", () -> frame.isControlPanelFrameActive()
                && frame.getRemoteControlCollectorList().checkKey(K2));
        waitFor("the panel shows", () -> panel().isShowing());
        return panel();
    }

    /** Selects the tree rows of these entries, as a user's click (with Ctrl) does. */
    void select(String... keys) throws Exception {
        onEdt(() -> {
            JTree tree = panel().getTree();
            // Expanding a row adds rows below it, which this loop then reaches too, so every entry
            // gets a row that can be selected.
            for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
            List<Integer> rows = new ArrayList<>();
            // Row 0 is skipped. Each key must match exactly one row, or the count assertion fails
            // before anything is selected.
            for (int i = 1; i < tree.getRowCount(); i++)
                for (String k : keys)
                    if (panel().getTreeView().findKey(i).endsWith("^" + k)) rows.add(i);
            assertEquals("rows of " + String.join(",", keys), keys.length, rows.size());
            tree.setSelectionRows(rows.stream().mapToInt(Integer::intValue).toArray());
        });
    }

    /** A job from the panel's menus on these entries; returns the log mark to wait for its end. */
    int job(Object menuItem, String... keys) throws Exception {
        select(keys);
        // The mark is taken before the click, so even the job's first log lines fall after it.
        int mark = mark();
        click(menuItem);
        return mark;
    }

    void finished(int mark) {
        // A job counts as done once the log shows the finished line after the mark and the panel's
        // processing thread has stopped.
        waitLog(mark, "Execution finished for");
        idle();
    }

    /** The processing status the progress table shows last for an entry, e.g. 32^localhost(9201). */
    String status(String entry) throws Exception {
        String[] s = new String[1];
        onEdt(() -> {
            // Column 0 holds the entry and column 1 its status. A later matching row overwrites an
            // earlier one, so the last one wins, and null means no row matched.
            javax.swing.JTable t = all(panel(), javax.swing.JTable.class).get(0);
            for (int r = 0; r < t.getRowCount(); r++)
                if (entry.equals(String.valueOf(t.getValueAt(r, 0)))) s[0] = String.valueOf(t.getValueAt(r, 1));
        });
        return s[0];
    }

    /** Sets the AWT text field that shows one text to another. */
    static void retype(Container root, String from, String to) throws Exception {
        onEdt(() -> {
            // Every field showing from is changed, not only the first.
            for (java.awt.TextField f : all(root, java.awt.TextField.class))
                if (f.getText().equals(from)) f.setText(to);
        });
    }

    static void ok(Container root) {
        press(root, bundle("KYR_OK"));
    }

    /** Closes what a failed test may have left open, so the next test starts from the panel. */
    void closeDialogs() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w != frame && w != panel()) {
                    Component cancel = find(w, c -> text(c).equals(bundle("KYR_CANCEL")));
                    if (cancel != null) click(cancel);
                    else w.dispose();
                }
        });
        idle();
    }

    void idle() {
        waitFor("the panel's job ends", () -> !panel().checkProcessThreadActive());
    }

    // ---- the agent

    /** What the agent printed: each command it received and each reply. */
    String agentOut() {
        try {
            return new String(Files.readAllBytes(Paths.get("agent.log")));
        } catch (IOException e) {
            return "";
        }
    }

    void agent(String line) {
        agentIn.println(line);
    }

    /** A value the agent keeps for an entity, or null. */
    String prop(String id, String key) {
        try {
            // A missing key, or a missing or unreadable state file, both give null.
            return agentState(id).getProperty(key);
        } catch (IOException e) {
            return null;
        }
    }

    /** Selects items by their text in the list'th JList of a dialog. */
    static void pick(Container d, int list, String... items) throws Exception {
        onEdt(() -> {
            javax.swing.JList<?> l = all(d, javax.swing.JList.class).get(list);
            List<String> wanted = List.of(items), shown = new ArrayList<>();
            List<Integer> idx = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++) {
                shown.add(String.valueOf(l.getModel().getElementAt(i)));
                if (wanted.contains(shown.get(i))) idx.add(i);
            }
            // Each wanted text must appear exactly once; on failure the message lists what the
            // list shows.
            assertEquals("items " + shown, wanted.size(), idx.size());
            l.setSelectedIndices(idx.stream().mapToInt(Integer::intValue).toArray());
        });
    }

    Properties agentState(String id) throws IOException {
        Properties p = new Properties();
        // The agent keeps one properties file per entity id (S1, C2, K1 and so on) in its state
        // folder.
        try (Reader r = Files.newBufferedReader(state.resolve(id + ".properties"))) {
            p.load(r);
        }
        return p;
    }
}
