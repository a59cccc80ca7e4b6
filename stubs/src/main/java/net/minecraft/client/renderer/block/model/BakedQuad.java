// Stand-in for Minecraft 1.20.1's BakedQuad.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(int[] m_111303_, int m_111305_, Direction m_111306_, TextureAtlasSprite m_173410_, boolean m_111307_) {}
