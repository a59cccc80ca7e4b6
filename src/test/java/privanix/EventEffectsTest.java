/*
 * Checks two event-driven effects on one block infused with humanus and pannus. An explosion
 * beside it leaves it standing while a plain neighbour of the same block is destroyed. A fall
 * event is zeroed only when the faller stands on the infused block.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

import org.junit.jupiter.api.Test;

/** Effects that answer Forge events: humanus against explosions, pannus against falls. */
class EventEffectsTest extends InGame {
    @Test
    void humanusOutlastsExplosionsAndPannusTakesTheFallOnlyOnItsBlock() {
        BlockPos pos = infused(new BlockPos(448, 0, -300), "humanus", "pannus"), plain = pos.m_122029_();
        // The neighbour gets the same block with no infusion, as the control for the explosion.
        level.m_46597_(plain, Blocks.f_50069_.m_49966_());
        // A power-3 explosion centred one and a half blocks above pos reaches both blocks.
        level.m_254849_(null, pos.m_123341_() + .5, pos.m_123342_() + 1.5, pos.m_123343_() + .5, 3, Level.ExplosionInteraction.BLOCK);
        assertTrue(level.m_8055_(pos).m_60713_(Blocks.f_50069_));
        assertTrue(level.m_46859_(plain));
        ServerPlayer player = player("Faller", pos.m_7494_());
        LivingFallEvent fall = new LivingFallEvent(player, 10, 1);
        MinecraftForge.EVENT_BUS.post(fall);
        // On the infused block the fall distance is set to 0.
        assertEquals(0, fall.getDistance());
        // Three blocks away the player is off the infused block, so the distance stays at 10.
        player.m_146884_(Vec3.m_82539_(pos.m_122030_(3).m_7494_()));
        fall = new LivingFallEvent(player, 10, 1);
        MinecraftForge.EVENT_BUS.post(fall);
        assertEquals(10, fall.getDistance());
        InfusionData.remove(level, pos);
        player.m_146870_();
    }
}
