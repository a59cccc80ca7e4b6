/*
 * Loads a written common config file, checks each value read from it, then loads from an empty
 * directory so that the defaults come back for later tests.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file and the intervals it decides. */
class ConfigTest extends InGame {
    @Test
    void valuesAreReadFromTheConfigFile(@TempDir Path dir) throws Exception {
        // The file uses the mod's common config name, so loadConfigs finds it in dir. Each entry
        // tests one rule, including an invalid id and an out-of-range radius.
        Files.writeString(dir.resolve("thaumicinfusion-common.toml"), """
                blockBlacklist = ["minecraft:stone", "Not An Id"]
                [alienis]
                teleportRadius = 99
                [lucrum]
                interval = 6
                [effects]
                ignis = false
                """);
        try {
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir);
            // "Not An Id" is not a valid id, so it is dropped and only the stone id is kept.
            assertEquals(List.of("minecraft:stone"), InfusionConfig.BLACKLIST.get());
            assertTrue(InfusionConfig.banned(Blocks.f_50069_));
            // teleportRadius = 99 is not kept as written; the value read is 50.
            assertEquals(50, InfusionConfig.TELEPORT_RADIUS.get());
            assertFalse(InfusionConfig.enabled("ignis"));
            assertEquals(6, InfusionConfig.interval(InfusionEffects.get("lucrum")));
        } finally {
            // The "defaults" directory is never created, so no file is found and every value
            // returns to its default.
            ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, dir.resolve("defaults"));
        }
        assertTrue(InfusionConfig.enabled("ignis"));
        // With no interval override in the config, a definition's own interval, 8 here, is used.
        assertEquals(8, InfusionConfig.interval(new InfusionEffects.Definition("lucrum", 1, Set.of("tick"), 8)));
    }
}
