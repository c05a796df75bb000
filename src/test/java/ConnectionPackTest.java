/*
 * Checks that KYR_Control passes only the records of the types the configured pack accepts to that
 * pack's agent, and that it logs a failing pack. It confirms the console's settings name StubPack
 * as the one pack. It then queues three records, sends them and compares the pack's records file.
 * Last, it turns that file into a folder so the write fails, and waits for KYRYZ001 in msg.log.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;

/**
 * KYR_Control hands the records of the types a pack accepts to the pack's agent, and logs a pack
 * whose agent fails (C21).
 */
public class ConnectionPackTest {

    @Test
    public void recordsOfAcceptedTypesReachThePacksAgent() throws Exception {
        Console console = Console.get();
        KYR_ETESettings settings = new KYR_ETESettings(console.frame);
        KYR_ConnPack packs = new KYR_ConnPack(console.frame, settings);
        assertEquals("StubPack", settings.getProperty("conn_pack"));
        assertEquals(1, packs.getConnPackCt());
        Path records = Paths.get("connpack/StubPack.records");
        Files.deleteIfExists(records);

        KYR_Control control = new KYR_Control();
        assertTrue(control.queueData(KYR_Interface.DETAIL_TYPE, "host1^nick^3.5"));
        // This queue result is not asserted, and the expected file holds no summary line for it.
        control.queueData(KYR_Interface.SUMMARY_APP_TYPE, "host1^nick^app");
        assertTrue(control.queueData(KYR_Interface.ALERT_TYPE, "host1^nick^late"));
        assertTrue(control.sendData());
        assertEquals(List.of("Detail host1^nick^3.5", "Exception host1^nick^late"),
                Files.readAllLines(records));

        Files.delete(records);
        // A folder at the records path makes the pack's write fail; finally removes it again.
        Files.createDirectory(records);
        try {
            int mark = console.mark();
            control = new KYR_Control();
            control.queueData(KYR_Interface.DETAIL_TYPE, "host1^nick^3.5");
            control.sendData();
            console.waitLog(mark, "KYRYZ001");
        } finally {
            Files.delete(records);
        }
    }
}
