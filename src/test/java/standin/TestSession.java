// Stand-in launcher: makes JUnit load the mod's test classes through the transforming loader, so the Mixins apply to them.
package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class TestSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Only the current thread's context loader is changed, and since launcherSessionClosed is
        // not overridden this listener never puts it back.
        Thread.currentThread().setContextClassLoader(Launch.loader());
    }
}
