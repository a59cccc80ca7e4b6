/*
 * Builds one overlay render type per wrapped render type and caches it, so repeated wrap calls
 * with the same base return the same object.
 */
package privanix;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.RenderType;

/**
 * Render types for the infusion overlay: the wrapped type's state, drawn over the block's own faces
 * without writing depth and pulled toward the camera so the two never fight.
 */
public final class InfusionOverlayRender {
    /**
     * Concurrent, so wrap can run from several threads; computeIfAbsent builds at most one overlay
     * per base type.
     */
    private static final Map<RenderType, RenderType> WRAPPED = new ConcurrentHashMap<>();

    public static RenderType wrap(RenderType type) {
        return WRAPPED.computeIfAbsent(type, base -> new RenderType("thaumicinfusion_overlay_" + base,
                base.m_110508_(), base.m_173186_(), base.m_110507_(), false, true,
                () -> {
                    base.m_110185_();
                    // The base state is set up first and then adjusted. The negative polygon
                    // offset moves the overlay's depth toward the camera.
                    RenderSystem.depthMask(false);
                    RenderSystem.enablePolygonOffset();
                    RenderSystem.polygonOffset(-1F, -10F);
                },
                () -> {
                    // The clear step undoes the setup in reverse order, so the base type's own
                    // clear runs last, once the offset and depth mask are back to normal.
                    RenderSystem.polygonOffset(0F, 0F);
                    RenderSystem.disablePolygonOffset();
                    RenderSystem.depthMask(true);
                    base.m_110188_();
                }));
    }
}
