// Stand-in for the host mod's AspectSourceHelper.
package thaumcraft.api.aspects;

import net.minecraft.world.level.block.entity.BlockEntity;

import tc4revival.aspect.Aspect;
import tc4revival.content.EssentiaVessel;

public final class AspectSourceHelper {
    public static EssentiaVessel phialVessel(BlockEntity blockEntity, Aspect aspect) { return blockEntity instanceof EssentiaVessel vessel ? vessel : null; }
}
