/*
 * Stand-in for the remote maintenance modules (servers, clients and collectors) that the console
 * manages. It plays every entity of a topology file on loopback, one listener per entity, and
 * speaks the console's protocol as the console's own code writes and reads it: servers take a
 * GO line and a zipped request ended by CBYE, clients and collectors one plain line a command.
 * Settings, mode, state, status, filters and collector items are kept in a state folder.
 *
 *   java stubs/agent/Agent.java [topology-file] [state-folder]
 *
 * Defaults: stubs/agent/topology.txt and stubs/agent-state. Lines typed on standard input push
 * messages to the console's accept port (the one named by the last REMOTEREQUEST, or 8196):
 *   push               SERVERINFO, CLIENTINFO, COLLECTORINFO with the current state
 *   check ID           CHECKSERVERINFO / CHECKCLIENTINFO / CHECKCOLLECTORINFO for one entity
 *   delete ID          DELETESERVER / DELETECLIENT / DELETECOLLECTOR for one entity
 *   loop ID ID ...     LOOPSERVER with that chain of servers; the loop view keeps a chain whose
 *                      servers list each other, so with topology.txt "loop S2" shows a loop
 *   start ID           listen again for an entity that was shut down
 * The agent ends when its standard input ends.
 */
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.*;

public class Agent {
    static final String HOST = "localhost", IP = "127.0.0.1";
    static final Map<String, Entity> entities = new LinkedHashMap<>();
    static Path stateDir;
    static volatile String consoleIp = IP;
    static volatile int consolePort = 8196;

    public static void main(String[] args) throws Exception {
        Path topology = Paths.get(args.length > 0 ? args[0] : "stubs/agent/topology.txt");
        stateDir = Paths.get(args.length > 1 ? args[1] : "stubs/agent-state");
        Files.createDirectories(stateDir);
        Map<String, Properties> defaults = new HashMap<>();
        for (String line : Files.readAllLines(topology)) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 2 || f[0].startsWith("#")) continue;
            if (f[0].equals("defaults")) {
                for (String d : Files.readAllLines(topology.resolveSibling(f[2])))
                    if (d.indexOf('=') > 0 && !d.startsWith("#"))
                        defaults.computeIfAbsent(f[1], k -> new Properties())
                                .setProperty("set." + d.substring(0, d.indexOf('=')), d.substring(d.indexOf('=') + 1));
                continue;
            }
            if (f[0].equals("set")) {
                entities.get(f[1]).initial.setProperty("set." + f[2].substring(0, f[2].indexOf('=')),
                        f[2].substring(f[2].indexOf('=') + 1));
                continue;
            }
            Entity e = new Entity(f[0], f[1], Integer.parseInt(f[2]), f[3]);
            e.initial.putAll(defaults.getOrDefault(f[0], new Properties()));
            for (int i = 4; i < f.length; i++)
                e.initial.setProperty(f[i].substring(0, f[i].indexOf('=')), f[i].substring(f[i].indexOf('=') + 1));
            entities.put(e.id, e);
        }
        for (Entity e : entities.values()) {
            e.load();
            e.listen();
        }
        System.out.println("agent: " + entities.size() + " entities listening; state in " + stateDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                command(line.trim().split("\\s+"));
            } catch (Exception ex) {
                System.out.println("agent: " + line + ": " + ex);
            }
        }
        System.out.println("agent: standard input ended");
        System.exit(0);
    }

    static void command(String[] c) throws Exception {
        switch (c[0]) {
            case "push": pushInfo(); break;
            case "start": entities.get(c[1]).listen(); break;
            case "check": {
                Entity e = entities.get(c[1]), top = top();
                push("CHECK" + e.kind.toUpperCase() + "INFO", List.of(HOST + "^" + IP + "^" + top.port + "^" + e.record()));
                break;
            }
            case "delete": {
                Entity e = entities.get(c[1]);
                push("DELETE" + e.kind.toUpperCase(), List.of("x^x^" + top().port + "^" + HOST + "^" + IP + "^" + e.port));
                break;
            }
            case "loop": {
                StringBuilder chain = new StringBuilder();
                for (int i = 1; i < c.length; i++)
                    chain.append(i > 1 ? "!" : "").append(HOST + "%" + IP + "%" + entities.get(c[i]).port);
                push("LOOPSERVER", List.of("x^x^" + top().port + "^" + chain));
                break;
            }
            default: System.out.println("agent: unknown command " + c[0]);
        }
    }

    static Entity top() {
        for (Entity e : entities.values())
            if (e.kind.equals("server") && e.parent.equals(e.id)) return e;
        throw new IllegalStateException("no top server");
    }

    static Entity byPort(String kind, String port) {
        for (Entity e : entities.values())
            if (e.kind.equals(kind) && String.valueOf(e.port).equals(port)) return e;
        return null;
    }

    /** The entries of a topology as the top server reports them: servers (itself first), clients, collectors. */
    static void pushInfo() throws IOException {
        Entity top = top();
        String prefix = HOST + "^" + IP + "^" + top.port + "^";
        try (Socket s = new Socket(consoleIp, consolePort)) {
            for (String kind : new String[] {"server", "client", "collector"}) {
                List<String> lines = new ArrayList<>();
                if (kind.equals("server")) lines.add(prefix + top.record());
                for (Entity e : entities.values())
                    if (e.kind.equals(kind) && e != top) lines.add(prefix + e.record());
                if (!send(s, kind.toUpperCase() + "INFO", lines)) break;
            }
        }
    }

    static void push(String command, List<String> lines) throws IOException {
        try (Socket s = new Socket(consoleIp, consolePort)) {
            send(s, command, lines);
        }
    }

    /** One block: the command, data lines each answered by the console, then !!END. */
    static boolean send(Socket s, String command, List<String> lines) throws IOException {
        PrintWriter out = new PrintWriter(s.getOutputStream());
        InputStream in = s.getInputStream();
        out.println(command);
        out.flush();
        for (String line : lines) {
            for (int tries = 0; ; tries++) {
                out.println(line);
                out.flush();
                String reply = readLine(in);
                System.out.println("agent: " + command + " " + line + " -> " + reply);
                if (reply == null || reply.startsWith("#DELETE") || reply.startsWith("#NOCONTROLPANEL")) {
                    out.println("!!END");
                    out.flush();
                    return false;
                }
                if (!reply.startsWith("#NOK") || tries == 5) break;
                try { Thread.sleep(1000); } catch (InterruptedException ie) { }
            }
        }
        out.println("!!END");
        out.flush();
        return true;
    }

    /** A line read byte by byte, so raw bytes that follow stay unread. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        String s = b.toString();
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    static String encode(String s) {
        return s.replace("%", "%25").replace(":", "%3A").replace("^", "%5E").replace(" ", "%20");
    }

    static String decode(String s) {
        return s.replace("%20", " ").replace("%5E", "^").replace("%3A", ":").replace("%25", "%");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH.mm.ss").format(new Date());
    }

    static class Entity {
        final String kind, id, parent;
        final int port;
        final Properties initial = new Properties();
        Properties p = new Properties();
        ServerSocket listener;

        Entity(String kind, String id, int port, String parent) {
            this.kind = kind; this.id = id; this.port = port; this.parent = parent;
        }

        Path file() { return stateDir.resolve(id + ".properties"); }

        void load() throws IOException {
            p = new Properties();
            if (Files.exists(file()))
                try (Reader r = Files.newBufferedReader(file())) { p.load(r); }
            else
                p.putAll(initial);
        }

        synchronized void save() throws IOException {
            try (Writer w = Files.newBufferedWriter(file())) { p.store(w, kind + " " + id); }
        }

        String get(String key, String dflt) {
            String v = p.getProperty(key);
            return v == null || v.isEmpty() ? dflt : v;
        }

        Entity parentEntity() { return entities.get(parent); }

        Entity collector() {
            for (Entity e : entities.values())
                if (e.kind.equals("collector") && e.parent.equals(id)) return e;
            return null;
        }

        /** The INFO record of this entity; the parent server's port ends it. */
        String record() {
            String date = get("lastDate", "NULL");
            String common = get("version", "3.5") + "^" + get("build", "360");
            String groups = p.getProperty("groups") == null ? "" : "^#GROUP%" + p.getProperty("groups").replace(' ', '%');
            if (kind.equals("server"))
                return HOST + "^" + IP + "^" + port + "^" + common + "^" + date + "^" + get("maint", "NULL") + "^"
                        + date + "^" + get("serverList", "NULL") + "^" + get("status", "ON") + "^Y" + groups + "^"
                        + parentEntity().port;
            if (kind.equals("client")) {
                Entity server = parentEntity();
                return HOST + "^" + IP + "^" + port + "^" + common + "^" + date + "^" + get("maint", "NULL") + "^"
                        + date + "^" + get("mode", "-normal") + "^" + HOST + "%" + server.port + "^"
                        + get("status", "ON") + "^Y" + groups + "^" + server.port;
            }
            Entity client = parentEntity();
            return HOST + "^" + IP + "^" + client.port + "^" + HOST + "^" + IP + "^" + port + "^" + common + "^"
                    + get("mode", "-normal") + "^" + date + "^" + get("maint", "NULL") + "^" + date + "^"
                    + get("status", "ON") + "^" + get("state", "-nosilent") + "^" + HOST + "%" + client.parentEntity().port
                    + "^Y" + groups + "^" + client.parentEntity().port;
        }

        synchronized void listen() throws IOException {
            if (listener != null && !listener.isClosed()) return;
            listener = new ServerSocket(port, 50, InetAddress.getByName(IP));
            p.setProperty("status", "ON");
            save();
            ServerSocket ss = listener;
            Thread t = new Thread(() -> {
                while (!ss.isClosed()) {
                    try {
                        Socket s = ss.accept();
                        new Thread(() -> serve(s)).start();
                    } catch (IOException ex) {
                        return;
                    }
                }
            });
            t.setDaemon(true);
            t.start();
        }

        void stop() throws IOException {
            p.setProperty("status", "OFF");
            save();
            listener.close();
        }

        void serve(Socket s) {
            try (s) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                if (kind.equals("server")) {
                    out.write(("GO" + System.lineSeparator()).getBytes());
                    out.flush();
                    ZipInputStream zin = new ZipInputStream(in);
                    zin.getNextEntry();
                    BufferedReader r = new BufferedReader(new InputStreamReader(zin));
                    String command = r.readLine();
                    for (String l; (l = r.readLine()) != null && !l.equals("CBYE"); ) { }
                    System.out.println("agent: " + id + " <- " + command);
                    handle(command, s, out);
                    // the console closes first: what it still sends (the rest of the zip) is read
                    s.setSoTimeout(60000);
                    in.transferTo(OutputStream.nullOutputStream());
                } else {
                    for (String command; (command = readLine(in)) != null; ) {
                        System.out.println("agent: " + id + " <- " + command);
                        if (!handle(command, s, out) || listener.isClosed()) break;
                    }
                }
            } catch (Exception ex) {
                System.out.println("agent: " + id + ": " + ex);
            }
        }

        static void reply(OutputStream out, String line) throws IOException {
            System.out.println("agent:    -> " + line);
            out.write((line + System.lineSeparator()).getBytes());
            out.flush();
        }

        static void zipReply(OutputStream out, String line) throws IOException {
            System.out.println("agent:    -> (zip) " + line);
            ZipOutputStream z = new ZipOutputStream(out);
            z.putNextEntry(new ZipEntry("reply.fil"));
            z.write((line + System.lineSeparator()).getBytes());
            z.closeEntry();
            z.finish();
            out.flush();
        }

        /** The settings as a query answers them: #OK:enc(k=v):...[:Situation=enc(s1^s2^)]. */
        String settingsReply() {
            StringBuilder b = new StringBuilder("#OK");
            for (String k : new TreeSet<>(p.stringPropertyNames()))
                if (k.startsWith("set.")) b.append(':').append(encode(k.substring(4) + "=" + p.getProperty(k)));
            String filters = p.getProperty("filters");
            if (filters != null && !filters.isEmpty()) b.append(':').append(encode("Situation=" + filters));
            return b.toString();
        }

        /** #OK^k=v^k=v, the collector's form. */
        String collectorReply() {
            StringBuilder b = new StringBuilder("#OK");
            for (String k : new TreeSet<>(p.stringPropertyNames()))
                if (k.startsWith("set.")) b.append('^').append(k.substring(4)).append('=').append(p.getProperty(k));
            return b.toString();
        }

        /** Stores k=enc(v) fields (a Situation field holds the filters). */
        void storeEncoded(String[] fields, int from) throws IOException {
            clearSettings();
            for (int i = from; i < fields.length; i++) {
                int eq = fields[i].indexOf('=');
                if (eq < 0) continue;
                String key = fields[i].substring(0, eq), value = decode(fields[i].substring(eq + 1));
                if (key.equals("Situation")) p.setProperty("filters", value);
                else p.setProperty("set." + key, value);
            }
            settingsChanged();
        }

        void storePlain(String[] fields, int from) throws IOException {
            clearSettings();
            for (int i = from; i < fields.length; i++) {
                int eq = fields[i].indexOf('=');
                if (eq > 0) p.setProperty("set." + fields[i].substring(0, eq), fields[i].substring(eq + 1));
            }
            settingsChanged();
        }

        void clearSettings() {
            for (String k : p.stringPropertyNames())
                if (k.startsWith("set.")) p.remove(k);
        }

        String settingsChanged() throws IOException {
            String date = now();
            p.setProperty("lastDate", date);
            save();
            return date;
        }

        void setMode(String mode) throws IOException {
            if (!mode.equals("#NULL#")) p.setProperty("mode", "-" + mode.toLowerCase());
            save();
        }

        /** Answers one command; false ends the connection. */
        boolean handle(String command, Socket s, OutputStream out) throws IOException {
            String[] c = command.split("\\^");
            String[] colon = command.split(":");
            String name = command.startsWith("NEW") || command.startsWith("CLIENTSETTINGS") || command.startsWith("MODE:")
                    ? colon[0] : c[0];
            switch (name) {
                // ---- server, framing A
                case "REMOTEREQUEST":
                    consoleIp = s.getInetAddress().getHostAddress();
                    consolePort = Integer.parseInt(c[4]);
                    new Thread(() -> {
                        try { pushInfo(); } catch (IOException ex) { System.out.println("agent: push: " + ex); }
                    }).start();
                    return false;
                case "FINDTOPLEVEL":
                    zipReply(out, "#OK^" + HOST + "^" + top().port);
                    return false;
                case "CHECKSERVER":
                case "CHECKCLIENT":
                case "CHECKCOLLECTOR":
                    reply(out, "#OK");
                    return true;
                case "SERVERQUERYSETTINGS":
                case "QUERYSETTINGS":
                    zipReply(out, settingsReply());
                    return true;
                case "NEWSERVERSETTINGS":
                    storeEncoded(colon, 2);
                    reply(out, "#OK^" + p.getProperty("lastDate"));
                    return false;
                case "CLIENTQUERYSETTINGS": {
                    Entity client = byPort("client", c[2]);
                    zipReply(out, client == null ? "#NOSETTINGS" : client.settingsReply());
                    return false;
                }
                case "NEWCLIENTSETTINGS": {
                    Entity client = byPort("client", colon[3]);
                    if (client == null) { reply(out, "#NOK"); return false; }
                    client.storeEncoded(colon, 5);
                    reply(out, "#OK^" + client.p.getProperty("lastDate"));
                    return false;
                }
                case "STOPSERVER":
                case "STOP":
                case "KEE_STOP":
                    reply(out, "#OK");
                    stop();
                    return false;
                case "CENTRALCONTROLNOTIFY":
                    consolePort = Integer.parseInt(c[1]);
                    p.setProperty("consolePort", c[1]);
                    save();
                    return false;
                case "PORTCHANGEFROMCENTRAL":
                    consolePort = Integer.parseInt(c[2]);
                    p.setProperty("consolePort", c[2]);
                    save();
                    reply(out, "#OK");
                    return false;
                // ---- client, framing B
                case "CLIENTSETTINGS":
                    storeEncoded(colon, 2);
                    reply(out, "#OK^" + p.getProperty("lastDate"));
                    return true;
                case "MODE":
                    setMode(colon[3]);
                    reply(out, "#OK");
                    return true;
                case "KEE_CURRENTSETTINGS":
                    if (kind.equals("client")) {
                        Entity col = collector();
                        zipReply(out, col == null ? "#NOSETTINGS" : col.collectorReply());
                    } else
                        reply(out, collectorReply());
                    return true;
                case "KEE_NEWSETTINGS":
                    if (kind.equals("client")) {
                        Entity col = byPort("collector", c[4]);
                        if (col == null) { reply(out, "#NOK"); return true; }
                        col.storePlain(c, 5);
                        reply(out, "#OK^" + col.p.getProperty("lastDate"));
                    } else {
                        storePlain(c, 2);
                        reply(out, "#OK^" + p.getProperty("lastDate"));
                    }
                    return true;
                // ---- collector, framing B
                case "KEE_MODE":
                    setMode(c[2]);
                    if (c.length > 3 && !c[3].equals("#NULL#")) p.setProperty("state", c[3]);
                    save();
                    reply(out, "#OK");
                    return true;
                default:
                    if (name.startsWith("KEE_")) return items(name, c, s, out);
                    reply(out, "#NOK");
                    return true;
            }
        }

        /** KEE_{BEHV,IEA,TN3270}_{LIST,ACTIVATE,DELETE,NEW}: the collector's item lists. */
        boolean items(String name, String[] c, Socket s, OutputStream out) throws IOException {
            String type = name.substring(4, name.lastIndexOf('_')), action = name.substring(name.lastIndexOf('_') + 1);
            String prefix = "item." + type + ".";
            switch (action) {
                case "LIST": {
                    StringBuilder b = new StringBuilder("#OK");
                    for (String k : new TreeSet<>(p.stringPropertyNames()))
                        if (k.startsWith(prefix)) b.append('^').append(k.substring(prefix.length())).append('%').append(p.getProperty(k));
                    reply(out, b.length() == 3 ? "#OK^" : b.toString());
                    return true;
                }
                case "ACTIVATE":
                case "DELETE":
                    for (String item : c[2].split("%")) {
                        if (item.isEmpty()) continue;
                        // the group delete names the item's file (name.dat), the list dialog its name
                        if (p.getProperty(prefix + item) == null && item.contains("."))
                            item = item.substring(0, item.lastIndexOf('.'));
                        if (action.equals("DELETE")) {
                            p.remove(prefix + item);
                            Files.deleteIfExists(stateDir.resolve(id + "-" + type).resolve(item));
                        } else if (p.getProperty(prefix + item) != null)
                            p.setProperty(prefix + item, "active");
                    }
                    save();
                    reply(out, "#OK");
                    return true;
                case "NEW": {
                    reply(out, "#OK");
                    InputStream in = s.getInputStream();
                    Path dir = Files.createDirectories(stateDir.resolve(id + "-" + type));
                    for (String header; (header = readLine(in)) != null; ) {
                        String[] h = header.split("\\^");
                        int len = Integer.parseInt(h[1]);
                        reply(out, "#OK");
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        for (int i = 0; i < len; i++) {
                            int b = in.read();
                            if (b < 0) throw new EOFException(h[0]);
                            data.write(b);
                        }
                        String item = h[0].contains(".") ? h[0].substring(0, h[0].lastIndexOf('.')) : h[0];
                        Files.write(dir.resolve(item), data.toByteArray());
                        p.setProperty(prefix + item, "inactive");
                        save();
                        System.out.println("agent: " + id + " stored " + h[0] + " (" + len + " bytes)");
                    }
                    return false;
                }
            }
            reply(out, "#NOK");
            return true;
        }
    }
}
