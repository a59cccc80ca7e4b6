// Stand-in for the host mod's ConnectedFaces: takes the overlay buffer for each side not joined to a neighbour.
package tc4revival.client;

import java.util.function.Function;
import java.util.function.Predicate;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class ConnectedFaces {
    public static void render(BlockPos pos, Predicate<BlockPos> connects, Predicate<BlockPos> joins, PoseStack pose,
            Function<RenderType, VertexConsumer> buffers, float red, float green, float blue, float alpha, boolean inside) {
        for (Direction face : Direction.values()) if (!connects.test(pos.m_121945_(face))) buffers.apply(TCRenderTypes.OVERLAY);
    }
}
