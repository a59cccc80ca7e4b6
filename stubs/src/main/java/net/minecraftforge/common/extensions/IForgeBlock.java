// Stand-in for Forge 1.20.1's IForgeBlock.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

/**
 * Several defaults here return fixed values where Forge consults the block: bookshelf enchant
 * bonus, farmland moisture, plant support, fire odds, infiniburn, dragon and wither immunity.
 */
public interface IForgeBlock {
    default boolean shouldCheckWeakPower(BlockState state, SignalGetter level, BlockPos pos, Direction side) { return state.m_60804_(level, pos); }
    default int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) { return state.m_60791_(); }
    default float getEnchantPowerBonus(BlockState state, LevelReader level, BlockPos pos) { return 0; }
    default boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, IPlantable plant) { return false; }
    default boolean isFertile(BlockState state, BlockGetter level, BlockPos pos) { return false; }
    default boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) { return true; }
    default boolean isFireSource(BlockState state, LevelReader level, BlockPos pos, Direction direction) { return false; }
    default int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    default boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return state.getFlammability(level, pos, direction) > 0; }
    default int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    default boolean canConnectRedstone(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return state.m_60803_() && direction != null; }
}
