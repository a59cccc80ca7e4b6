// Stand-in for Minecraft 1.20.1's TextureAtlasSprite.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(float m_118409_, float m_118410_, float m_118411_, float m_118412_) {
    /** getU: sprite pixel (0 to 16) to atlas u. */
    public float m_118367_(double u) { return m_118409_ + (m_118410_ - m_118409_) * (float) u / 16F; }
    public float m_118393_(double v) { return m_118411_ + (m_118412_ - m_118411_) * (float) v / 16F; }
}
