package privanix;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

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

    static FakePlayer player(String name, BlockPos at) {
        FakePlayer player = FakePlayerFactory.get(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        player.m_146884_(Vec3.m_82539_(at));
        player.m_143403_(GameType.SURVIVAL);
        player.m_150109_().m_6211_();
        level.m_7967_(player);
        return player;
    }

    static EssentiaJarBlockEntity jar(BlockPos pos, String aspect, int amount) {
        level.m_46597_(pos, TCArcane.ESSENTIA_JAR.get().m_49966_());
        EssentiaJarBlockEntity jar = (EssentiaJarBlockEntity) level.m_7702_(pos);
        if (amount > 0) jar.addToContainer(TCAspects.catalog().require(aspect), amount);
        return jar;
    }

    static List<String> aspects(BlockPos pos) {
        InfusionData.Entry entry = InfusionData.at(level, pos);
        return entry == null ? List.of() : List.copyOf(entry.aspects);
    }
}
