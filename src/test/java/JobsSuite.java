import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** The tests in the order a user meets the jobs; the exit job comes last, as it ends the console. */
@RunWith(Suite.class)
@Suite.SuiteClasses({EncryptionTest.class, MainWindowTest.class, ControlPanelTest.class, GroupTest.class, PanelLifecycleTest.class, ConnectionPackTest.class,
        MessageKeysTest.class, ExitTest.class})
public class JobsSuite {
}
