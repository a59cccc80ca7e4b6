/*
 * Shared base of the test classes: startGame fills the static level from Host.start before a
 * class's tests run, and every helper here works in that one level, so none may be called before
 * it. Helpers build infused stone, players and filled jars through the mod's own code; because the
 * level is shared, tests remove what they place.
 */
package privanix;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;

import standin.host.Host;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.TCArcane;

/** The game as the stand-in host starts it (server, client, Mixins), shared by every test class. */
abstract class InGame {
    static ServerLevel level;

    @BeforeAll
    static void startGame() throws Exception {
        level = Host.start(true).m_129783_();
    }

    /** Stone at the area's (2,2,2) carrying the aspects, placed by the mod's own GameTest helper. */
    static BlockPos infused(BlockPos area, String... aspects) {
        return InfusionServerTests.put(new GameTestHelper(level, area), aspects);
    }

    /** A survival player at `at`, made by the mod's own GameTest helper. */
    static ServerPlayer player(String name, BlockPos at) {
        ServerPlayer player = InfusionBehaviorServerTests.player(new GameTestHelper(level, at), name, at.m_7495_());
        level.m_7967_(player);
        return player;
    }

    static EssentiaJarBlockEntity jar(BlockPos pos, String aspect, int amount) {
        // The jar block goes down first so that its block entity exists to be cast and filled.
        level.m_46597_(pos, TCArcane.ESSENTIA_JAR.get().m_49966_());
        EssentiaJarBlockEntity jar = (EssentiaJarBlockEntity) level.m_7702_(pos);
        jar.addToContainer(TCAspects.catalog().require(aspect), amount);
        return jar;
    }

    static List<String> aspects(BlockPos pos) {
        InfusionData.Entry entry = InfusionData.at(level, pos);
        // No entry reads as an empty list, which tests compare against List.of().
        return entry == null ? List.of() : List.copyOf(entry.aspects);
    }
}
