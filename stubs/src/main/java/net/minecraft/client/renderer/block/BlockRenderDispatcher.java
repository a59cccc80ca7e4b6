// Stand-in for Minecraft 1.20.1's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Models are found by block id alone, whatever the state, unlike Minecraft's per-state lookup.
 */
public class BlockRenderDispatcher {
    private final ModelManager models;

    public BlockRenderDispatcher(ModelManager models) { this.models = models; }

    /** getBlockModel */
    public BakedModel m_110910_(BlockState state) { return models.m_119422_(BuiltInRegistries.f_256975_.getKey(state.m_60734_())); }
}
