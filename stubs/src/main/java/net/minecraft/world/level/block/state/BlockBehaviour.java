// Stand-in for Minecraft 1.20.1's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean collision = true, air, conductor = true, liquid;
        float destroyTime;
        int light, signal;

        public static Properties m_284310_() { return new Properties(); }

        /** copy: the same properties as another block's. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), from = block.properties;
            p.collision = from.collision; p.air = from.air; p.conductor = from.conductor; p.liquid = from.liquid;
            p.destroyTime = from.destroyTime; p.light = from.light; p.signal = from.signal;
            return p;
        }

        public Properties m_60978_(float destroyTime) { this.destroyTime = destroyTime; return this; }
        public Properties air() { air = true; return noCollision(); }
        public Properties liquid() { liquid = true; return noCollision(); }
        public Properties noCollision() { collision = false; conductor = false; return this; }
        public Properties notConductor() { conductor = false; return this; }
        public Properties light(int light) { this.light = light; return this; }
        public Properties signal(int signal) { this.signal = signal; return notConductor(); }
    }

    public abstract static class BlockStateBase {
        private final Block block;

        protected BlockStateBase(Block block) {
            this.block = block;
        }

        private Properties props() { return ((BlockBehaviour) block).properties; }

        public Block m_60734_() { return block; }
        public boolean m_60795_() { return props().air; }
        public boolean m_60713_(Block other) { return block == other; }
        public boolean m_204336_(TagKey<Block> tag) { return tag.contains(ForgeRegistries.BLOCKS.getKey(block)); }
        public int m_60791_() { return props().light; }
        public boolean m_60803_() { return props().signal > 0; }
        public boolean m_60804_(BlockGetter level, BlockPos pos) { return props().conductor; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return props().destroyTime; }
        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) { return props().collision ? Shapes.m_83144_() : Shapes.m_83040_(); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, null); }
        public boolean m_60828_(BlockGetter level, BlockPos pos) { return props().collision && props().conductor; }
        /**
         * Opacity follows only the conductor flag, giving 15 or 0, where Minecraft derives it from
         * the block's shape and whether skylight passes through.
         */
        public int m_60739_(BlockGetter level, BlockPos pos) { return props().conductor ? 15 : 0; }
        /** isValidSpawn: mobs spawn on solid blocks. */
        public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) { return props().collision && props().conductor; }
        public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) { return props().signal; }
        /** getDirectSignal */
        public int m_60775_(BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    }
}
