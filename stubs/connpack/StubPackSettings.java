/*
 * Stand-in connection pack, settings page: the page the client and server settings dialogs add
 * for the pack. It shows the pack's parameters parm1 to parm4 and saves them back on OK.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class StubPackSettings extends KYR_Settings {
    private static final String[] NAMES = {"parm1", "parm2", "parm3", "parm4"};
    private final KYR_Parameters parameters;
    private final TextField[] fields = new TextField[NAMES.length];

    public StubPackSettings(KYR_Parameters p) {
        super(p);
        parameters = p;
        setLayout(new FlowLayout(FlowLayout.CENTER, 10, 30));
        Panel grid = new Panel(new GridLayout(NAMES.length, 2, 5, 5));
        add(grid);
        for (int i = 0; i < NAMES.length; i++) {
            String value = p.getParm(NAMES[i]);
            fields[i] = new TextField(value == null ? "" : value, 30);
            grid.add(new Label(NAMES[i]));
            grid.add(fields[i]);
        }
    }

    public void save() {
        for (int i = 0; i < NAMES.length; i++)
            parameters.setParm(NAMES[i], fields[i].getText());
    }
}
