/*
 * Checks the file format that EncryptStream writes and DecryptStream reads. Lines written in
 * separate opens of one file come back in order from a single DecryptStream, and the stored bytes
 * do not hold the plain text. A file cut short at its end still yields its last line. Missing,
 * plain-text and too-short files are refused by both streams, each case with its own exception.
 * Every test works only under the JUnit temporary folder, which the rule creates before each test
 * and deletes after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;
import com.rallanix.etewatch.encryption.EncryptionInvalidException;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The settings-file format every list, profile and settings file is kept in. */
public class EncryptionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linesAppendedInALaterOpenReadBackAsOneStream() throws Exception {
        String f = new File(tmp.getRoot(), "remote.set").getPath();
        EncryptStream out = new EncryptStream(f);
        out.writeLine("AcceptRequestPort=8196");
        out.writeLine("");
        out.close();
        // Reopening the same path must keep the earlier lines, since the reads below expect all
        // three lines from one stream.
        out = new EncryptStream(f);
        // The line holds a carriage return and the ^ and = characters, so the round trip must keep
        // them inside one line rather than ending the line at the carriage return.
        out.writeLine("a\rb^c=d");
        out.close();

        // The raw bytes are read with the platform charset, and the text of the first line must
        // not appear in them verbatim.
        assertFalse(new String(Files.readAllBytes(new File(f).toPath())).contains("AcceptRequestPort"));
        DecryptStream in = new DecryptStream(f);
        assertEquals("AcceptRequestPort=8196", in.readLine());
        // An empty line is kept as a line of its own, not skipped.
        assertEquals("", in.readLine());
        assertEquals("a\rb^c=d", in.readLine());
        // Two reads past the end must both throw EOFException, so the end is reported on every
        // later call and is never signalled by a null return.
        for (int i = 0; i < 2; i++)
            try {
                in.readLine();
                fail("end of file");
            } catch (EOFException e) { }
        in.close();
    }

    @Test
    public void lastLineWithoutLineEndIsReturnedBeforeTheEnd() throws Exception {
        String f = new File(tmp.getRoot(), "server.lst").getPath();
        EncryptStream out = new EncryptStream(f);
        out.writeLine("one");
        out.writeLine("two");
        out.close();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // Cuts the last two bytes off the file, which the test's name treats as the line end
            // after "two"; the read must still return "two" before it reports the end.
            raf.setLength(raf.length() - 2);
        }
        DecryptStream in = new DecryptStream(f);
        assertEquals("one", in.readLine());
        assertEquals("two", in.readLine());
        try {
            in.readLine();
            fail("end of file");
        } catch (EOFException e) { }
    }

    @Test
    public void missingForeignAndShortFilesAreRefused() throws Exception {
        try {
            // A missing path gives FileNotFoundException, which is distinct from the
            // EncryptionInvalidException given for a file that exists but is not in the format.
            new DecryptStream(new File(tmp.getRoot(), "none.set").getPath());
            fail("missing file");
        } catch (FileNotFoundException e) { }
        File plain = tmp.newFile("plain.set");
        // Plain settings text with CRLF line ends, written without EncryptStream.
        Files.write(plain.toPath(), "Port=8196\r\nLogPurge=No\r\n".getBytes());
        File shortFile = tmp.newFile("short.set");
        // A file only two bytes long, which both streams must refuse with the same exception as
        // the plain file.
        Files.write(shortFile.toPath(), new byte[] {'K', 'Y'});
        for (File f : new File[] {plain, shortFile}) {
            try {
                new DecryptStream(f.getPath());
                fail("read " + f);
            } catch (EncryptionInvalidException e) { }
            try {
                // EncryptStream also checks an existing file before appending, so it cannot add
                // lines to a file that DecryptStream would refuse.
                new EncryptStream(f.getPath());
                fail("append to " + f);
            } catch (EncryptionInvalidException e) { }
        }
    }
}
