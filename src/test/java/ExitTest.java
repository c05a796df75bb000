/*
 * Presses the console's exit button, then checks that the console tried to end the JVM and that
 * remote.set holds AcceptRequestPort=8196 afterwards.
 */
import static org.junit.Assert.assertTrue;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Exit (M3), last of all: it saves the console's state and ends it. */
public class ExitTest {

    @Test
    public void exitWritesRemoteSetAndEnds() throws Exception {
        Console console = Console.get();
        CountDownLatch exited = new CountDownLatch(1);
        // This SecurityManager turns System.exit into a SecurityException and counts the attempt
        // on the latch, so the JVM running the tests survives; checkPermission allows everything
        // else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exited.countDown();
                throw new SecurityException("the test run goes on");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            Console.click(console.frame.getExitButton());
            assertTrue("the console ends", exited.await(60, TimeUnit.SECONDS));
        } finally {
            // Removed in finally, so later code can exit normally even when the wait fails.
            System.setSecurityManager(null);
        }
        assertTrue(Console.readSettings("remote.set").contains("AcceptRequestPort=8196"));
    }
}
