// Stand-in for Minecraft 1.20.1's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers only nine blocks, while Minecraft registers every vanilla block.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60978_(1.5F)));
    public static final Block f_50076_ = register("bricks", new Block(Properties.m_284310_().m_60978_(2F)));
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().liquid().m_60978_(100F)));
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_().m_60978_(.5F)));
    public static final Block f_50125_ = register("snow", new Block(Properties.m_284310_().notConductor().m_60978_(.1F)));
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().notConductor().m_60978_(2.5F)));
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_284310_().signal(15).m_60978_(5F)));
    public static final Block f_50141_ = register("glowstone", new Block(Properties.m_284310_().light(15).m_60978_(.3F)));

    private static Block register(String id, Block block) {
        return BuiltInRegistries.f_256975_.register(new ResourceLocation(id), block);
    }
}
