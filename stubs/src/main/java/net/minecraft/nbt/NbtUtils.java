// Stand-in for Minecraft 1.20.1's NbtUtils: block states to and from NBT (stand-in blocks have a single state).
package net.minecraft.nbt;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        // No Properties tag is written, while Minecraft adds one for states that have properties.
        tag.m_128359_("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString());
        return tag;
    }

    /** readBlockState */
    public static BlockState m_247651_(Registry<Block> blocks, CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Name"));
        Block block = id == null ? null : blocks.getValue(id);
        return (block == null ? Blocks.f_50016_ : block).m_49966_();
    }
}
