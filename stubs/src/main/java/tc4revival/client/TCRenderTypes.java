// Stand-in for the host mod's TCRenderTypes.
package tc4revival.client;

import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class TCRenderTypes {
    public static final RenderType OVERLAY = type("tc_overlay");

    public static RenderType revealedAspect(ResourceLocation texture) { return type("tc_revealed_aspect " + texture); }

    private static RenderType type(String name) { return new RenderType(name, new VertexFormat(), VertexFormat.Mode.QUADS, 256, false, true, () -> {}, () -> {}); }
}
