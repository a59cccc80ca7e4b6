/*
 * Runs InfusingFocus.apply on a real level against essentia jars and a player, checking what the
 * block carries through aspects and what each jar holds afterwards. The first test takes one block
 * through adding, removing, creative casting and stripping, so each expected jar amount follows
 * from the steps before it; the second checks that each refusal returns false and leaves no
 * infusion.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import tc4revival.content.EssentiaJarBlockEntity;

/** The focus's apply: paying, toggling, stripping and every refusal. */
class FocusTest extends InGame {
    @Test
    void addsNewestFirstPaidFromOneVesselRecastRemovesCreativeIsFreeAndStripRefunds() {
        BlockPos pos = new BlockPos(0, 0, -300);
        ServerPlayer player = player("FocusPayer", pos.m_122030_(3));
        // Lux starts at 20 and ignis at 10; every expected amount below is traced from these.
        EssentiaJarBlockEntity lux = jar(pos.m_122030_(5), "lux", 20), ignis = jar(pos.m_122030_(6), "ignis", 10);
        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        assertTrue(InfusingFocus.apply(level, pos, player, "lux"));
        assertTrue(InfusingFocus.apply(level, pos, player, "ignis"));
        // The aspect added last comes first in the list.
        assertEquals(List.of("ignis", "lux"), aspects(pos));
        // Each cast cost 8 from the jar holding that aspect: 20 - 8 = 12 lux and 10 - 8 = 2 ignis.
        assertEquals(12, lux.amount());
        assertEquals(2, ignis.amount());
        // Removing one of two aspects costs it again; removing the last is free.
        assertFalse(InfusingFocus.apply(level, pos, player, "ignis"), "2 ignis cannot pay 8");
        // Removing lux while ignis remains costs another 8 lux, leaving 12 - 8 = 4.
        assertTrue(InfusingFocus.apply(level, pos, player, "lux"));
        assertEquals(4, lux.amount());
        // Ignis is now the only aspect, so removing it is free and its jar stays at 2.
        assertTrue(InfusingFocus.apply(level, pos, player, "ignis"));
        assertEquals(List.of(), aspects(pos));
        assertEquals(2, ignis.amount());
        player.m_143403_(GameType.CREATIVE);
        // In creative both casts succeed without touching the jars, so lux is still 4.
        assertTrue(InfusingFocus.apply(level, pos, player, "lux"));
        assertTrue(InfusingFocus.apply(level, pos, player, "forbidden_magic:infernus"));
        assertEquals(4, lux.amount());
        player.m_143403_(GameType.SURVIVAL);
        // An empty aspect strips everything; back in survival the refund brings lux to 4 + 8 = 12.
        assertTrue(InfusingFocus.apply(level, pos, player, ""));
        assertEquals(List.of(), aspects(pos));
        assertEquals(12, lux.amount(), "the lux jar takes back its cost; nothing accepts the infernus");
        assertFalse(InfusingFocus.apply(level, pos, player, ""), "nothing left to strip");
        player.m_146870_();
    }

    @Test
    void refusesWithoutChange() {
        BlockPos pos = new BlockPos(64, 0, -300);
        ServerPlayer player = player("FocusRefused", pos.m_122030_(3));
        jar(pos.m_122030_(5), "lux", 64);
        assertFalse(InfusingFocus.apply(level, pos, player, "lux"), "air");
        level.m_46597_(pos, Blocks.f_50141_.m_49966_());
        assertFalse(InfusingFocus.apply(level, pos, player, "lux"), "blacklist tag");
        level.m_46597_(pos, Blocks.f_50076_.m_49966_());
        InfusionConfig.BLACKLIST.set(List.of("minecraft:bricks"));
        assertFalse(InfusingFocus.apply(level, pos, player, "lux"), "blacklist config");
        InfusionConfig.BLACKLIST.set(List.of("minecraft:bedrock"));
        assertFalse(InfusingFocus.apply(level, pos, player, "aqua"), "no effect or unknown");
        InfusionConfig.EFFECTS.get("lux").set(false);
        assertFalse(InfusingFocus.apply(level, pos, player, "lux"), "disabled");
        InfusionConfig.EFFECTS.get("lux").set(true);
        level.m_6857_().m_61917_(100);
        assertFalse(InfusingFocus.apply(level, pos, player, "lux"), "outside the world border");
        level.m_6857_().m_61917_(5.9999968E7);
        assertFalse(InfusingFocus.apply(level, pos, player, "ignis"), "unpaid");
        assertEquals(List.of(), aspects(pos));
        // With every setting restored the same lux cast succeeds, so each refusal above came from
        // its one changed setting.
        assertTrue(InfusingFocus.apply(level, pos, player, "lux"));
        InfusionData.remove(level, pos);
        player.m_146870_();
    }
}
