/*
 * Stand-in connection pack, agent class: KYR_Control hands it the records of the types the pack
 * accepts; it appends each as "<type name> <record>" to its global's records file.
 */
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class StubPackAgent implements KYR_Interface {
    private final StubPackGlobal global;
    private Writer out;

    public StubPackAgent(KYR_Global global) {
        this.global = (StubPackGlobal) global;
    }

    public void connect() throws KYR_ConnectionPackException {
        try {
            out = new FileWriter(global.records, true);
        } catch (IOException e) {
            throw new KYR_ConnectionPackException(e.getMessage());
        }
    }

    public void send(Short applicationType, String record) throws KYR_ConnectionPackException {
        try {
            out.write(RecordTypeName[applicationType] + " " + record + System.lineSeparator());
        } catch (IOException e) {
            throw new KYR_ConnectionPackException(e.getMessage());
        }
    }

    public void disconnect() throws KYR_ConnectionPackException {
        try {
            out.close();
        } catch (IOException e) {
            throw new KYR_ConnectionPackException(e.getMessage());
        }
    }
}
