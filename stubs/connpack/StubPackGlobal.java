/*
 * Stand-in connection pack, global class: the part of a pack that the console starts once
 * (KYR_ConnPack) and hands to each agent. It keeps the pack's parameters and the file its agents
 * record to: <working folder>/connpack/<title>.records.
 */
import java.io.File;

public class StubPackGlobal implements KYR_Global {
    KYR_Parameters parameters;
    File records;

    public void startup(KYR_Parameters pack) {
        parameters = pack;
        records = new File("connpack", pack.getTitle() + ".records");
    }

    public void teardown() {
        parameters = null;
    }

    public void restart(KYR_Parameters pack) {
        startup(pack);
    }
}
