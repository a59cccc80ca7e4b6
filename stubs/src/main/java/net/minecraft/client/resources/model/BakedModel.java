// Stand-in for Minecraft 1.20.1's BakedModel.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.IForgeBakedModel;

public interface BakedModel extends IForgeBakedModel {
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /** getParticleIcon */
    TextureAtlasSprite m_6160_();
}
