/*
 * Turns every GameTest name from Host.gameTests into a JUnit dynamic test of that name, which
 * passes only when Host.runGameTest returns null for it.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Stream;

import org.junit.jupiter.api.DynamicTest;
import org.junit.jupiter.api.TestFactory;

import standin.host.Host;

/** Every GameTest of the mod, run by the stand-in host as Forge's GameTest server would. */
class GameTestsTest extends InGame {
    @TestFactory
    Stream<DynamicTest> gameTests() {
        return Host.gameTests().stream().map(name -> DynamicTest.dynamicTest(name, () -> assertNull(Host.runGameTest(name))));
    }
}
