/*
 * Scans every .java file directly in src/main/java for quoted message keys and checks each one
 * against the English bundle. A key must exist in the bundle. A key whose bundle text holds %1
 * must, when a + follows the literal, end in % inside the quotes. All faults are gathered so that
 * a single assertion lists them together.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/**
 * Every message key the console logs by name is in the bundle, and one whose text takes
 * arguments is followed by its '%': a missing key with arguments makes putText itself throw and
 * the message it was to log is lost.
 */
public class MessageKeysTest {

    @Test
    public void loggedKeysAreInTheBundleAndTakeTheirArguments() throws Exception {
        // Group 1 is the key: KYR, two or three capitals, two or three digits, then any word
        // characters. Group 2 is a trailing % inside the quotes. Group 3 is a following + unless
        // the next operand is a literal starting with %, so "KYRAB01" + "%" + x counts as having
        // its %.
        Pattern key = Pattern.compile("\"(KYR[A-Z]{2,3}\\d{2,3}\\w*)(%?)\"(\\s*\\+(?!\\s*\"%))?");
        java.util.ResourceBundle bundle = new KYR_ResourceBundle_en();
        List<String> faults = new ArrayList<>();
        // The glob matches only files directly in the folder, so subfolders are not searched.
        try (DirectoryStream<Path> sources = Files.newDirectoryStream(Console.BASE.resolve("src/main/java"), "*.java")) {
            for (Path source : sources) {
                Matcher m = key.matcher(new String(Files.readAllBytes(source)));
                while (m.find()) {
                    // A key missing from the bundle is reported first; the % check runs only for
                    // keys the bundle holds.
                    if (!bundle.containsKey(m.group(1)))
                        faults.add(source.getFileName() + ": no " + m.group(1));
                    else if (m.group(3) != null && m.group(2).isEmpty() && bundle.getString(m.group(1)).contains("%1"))
                        faults.add(source.getFileName() + ": " + m.group(1) + " without %");
                }
            }
        }
        assertEquals(List.of(), faults);
    }
}
