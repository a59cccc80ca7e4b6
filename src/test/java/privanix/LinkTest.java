/*
 * Right-clicks an infused block holding two paper through the event bus, then calls
 * InfusionRuntime.link directly with the bound paper that click produced. The post must report
 * cancellation with SUCCESS, use up one paper and put the bound paper in the inventory; the later
 * calls show that linking a block to itself or to another kind still returns true without storing
 * a link, while a block without infusion returns false.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

/** Beginning a link with paper through a right click, and the clicks that fail and keep the paper. */
class LinkTest extends InGame {
    @Test
    void paperBeginsALinkAndIsKeptOnFailures() {
        BlockPos a = infused(new BlockPos(384, 0, -300), "iter"), other = infused(new BlockPos(416, 0, -300), "machina");
        ServerPlayer player = player("Linker", a.m_7494_());
        // Two paper, so one stays in hand after the click uses one.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42516_, 2));
        PlayerInteractEvent.RightClickBlock click = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, a, null);
        assertTrue(MinecraftForge.EVENT_BUS.post(click));
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        assertEquals(1, player.m_21205_().m_41613_());
        ItemStack bound = player.m_150109_().f_35974_[1];
        assertTrue(bound.m_150930_(ThaumicInfusion.PAPER.get()), "the bound paper goes to the inventory");
        player.m_21008_(InteractionHand.MAIN_HAND, bound);
        assertTrue(InfusionRuntime.link(level, a, player, InteractionHand.MAIN_HAND), "linking a block to itself");
        assertTrue(InfusionRuntime.link(level, other, player, InteractionHand.MAIN_HAND), "a block of another kind");
        // The failed links return true yet leave the held stack in place and store no iter
        // destination on a.
        assertSame(bound, player.m_21205_());
        assertNull(InfusionRuntime.destination(level, InfusionData.at(level, a), "iter"));
        assertFalse(InfusionRuntime.link(level, other.m_7494_(), player, InteractionHand.MAIN_HAND), "no infusion");
        InfusionData.remove(level, a);
        InfusionData.remove(level, other);
        player.m_146870_();
    }
}
