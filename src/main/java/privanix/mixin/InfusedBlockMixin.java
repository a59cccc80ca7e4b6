/*
 * Makes every block an infusion stabiliser at a position if its state matches
 * InfusionLayout.STABILIZERS, or if InfusionData records the ordo "stabilise" effect at that
 * position.
 */
package privanix.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;

import tc4revival.content.InfusionLayout;

import thaumcraft.api.crafting.IInfusionStabiliser;

import privanix.InfusionData;

@Mixin(value = Block.class, remap = false)
public abstract class InfusedBlockMixin implements IInfusionStabiliser {
    @Override
    public boolean canStabiliseInfusion(Level world, BlockPos pos) {
        return world.m_8055_(pos).m_204336_(InfusionLayout.STABILIZERS) ||
            InfusionData.has(world, pos, "ordo", "stabilise");
    }
}
