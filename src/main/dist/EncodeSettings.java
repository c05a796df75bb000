// Writes a plain key=value text file in the console's settings-file format, line by line,
// with the program's own EncryptStream. start.sh runs it (java -cp CentralControl.jar
// EncodeSettings.java <text> <file.set>) to lay the group-settings templates in the
// working folder.
import com.rallanix.etewatch.encryption.EncryptStream;
import java.nio.file.Files;
import java.nio.file.Paths;

class EncodeSettings {
    public static void main(String[] args) throws Exception {
        // args[0] is the plain text file and args[1] the file written; with fewer than two
        // arguments the array access throws before anything is read.
        EncryptStream out = new EncryptStream(args[1]);
        // readAllLines decodes the text as UTF-8 and strips the line ends, so writeLine gets one
        // bare line per call.
        for (String line : Files.readAllLines(Paths.get(args[0])))
            out.writeLine(line);
        out.close();
    }
}
