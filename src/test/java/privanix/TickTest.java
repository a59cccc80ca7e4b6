/*
 * Infuses one block with lucrum and gelum and puts an item entity nearby, then ticks the host,
 * zeroing the item's motion before each tick so a negative x velocity afterwards means lucrum
 * acted on that tick. After the loop it checks the blocks around pos, then that a block turned to
 * f_50016_ loses its entry within one tick.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.host.Host;

/** The tick loop: each effect at its interval, staggered by position; off switches and blocks gone to air. */
class TickTest extends InGame {
    @Test
    void effectsFireAtTheirIntervalUntilSwitchedOffOrTheBlockIsGone() {
        BlockPos pos = infused(new BlockPos(512, 0, -300), "lucrum", "gelum");
        level.m_46597_(pos.m_122029_(), Blocks.f_49990_.m_49966_());
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 3.5, pos.m_123342_(), pos.m_123343_() + .5, new ItemStack(Items.f_42416_));
        level.m_7967_(item);
        for (int tick = 0; tick < 12; tick++) {
            if (tick == 8) InfusionConfig.EFFECTS.get("lucrum").set(false);
            item.m_20256_(Vec3.f_82478_);
            Host.tick();
            // Due when level time plus pos.m_121878_() is a multiple of 4; floorMod keeps this
            // right for a negative sum, e.g. -7 gives 1 where % would give -3.
            boolean due = tick < 8 && Math.floorMod(level.m_46467_() + pos.m_121878_(), 4) == 0;
            assertEquals(due, item.m_20184_().f_82479_ < 0, "tick " + tick);
        }
        assertTrue(level.m_8055_(pos.m_122029_()).m_60713_(Blocks.f_50126_) && level.m_46859_(pos.m_6630_(3)));
        InfusionConfig.EFFECTS.get("lucrum").set(true);
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        Host.tick();
        assertNull(InfusionData.at(level, pos));
        item.m_146870_();
    }
}
