// Stand-in for Minecraft 1.20.1's BlockState: each stand-in block has a single state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.extensions.IForgeBlockState;

public class BlockState extends BlockBehaviour.BlockStateBase implements IForgeBlockState {
    public BlockState(Block block) {
        super(block);
    }
}
