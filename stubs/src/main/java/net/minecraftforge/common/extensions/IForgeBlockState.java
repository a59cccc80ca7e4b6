// Stand-in for Forge 1.20.1's IForgeBlockState.
package net.minecraftforge.common.extensions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface IForgeBlockState {
    private BlockState self() { return (BlockState) this; }

    default boolean shouldCheckWeakPower(SignalGetter level, BlockPos pos, Direction side) { return self().m_60734_().shouldCheckWeakPower(self(), level, pos, side); }
    default int getLightEmission(BlockGetter level, BlockPos pos) { return self().m_60734_().getLightEmission(self(), level, pos); }
    default float getEnchantPowerBonus(LevelReader level, BlockPos pos) { return self().m_60734_().getEnchantPowerBonus(self(), level, pos); }
    default boolean isFertile(BlockGetter level, BlockPos pos) { return self().m_60734_().isFertile(self(), level, pos); }
    default boolean isFireSource(LevelReader level, BlockPos pos, Direction side) { return self().m_60734_().isFireSource(self(), level, pos, side); }
    default boolean isFlammable(BlockGetter level, BlockPos pos, Direction face) { return self().m_60734_().isFlammable(self(), level, pos, face); }
    default int getFlammability(BlockGetter level, BlockPos pos, Direction face) { return self().m_60734_().getFlammability(self(), level, pos, face); }
    default int getFireSpreadSpeed(BlockGetter level, BlockPos pos, Direction face) { return self().m_60734_().getFireSpreadSpeed(self(), level, pos, face); }
}
