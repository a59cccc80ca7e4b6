// Stand-in for the host mod's TCArcane.
package tc4revival.content;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class TCArcane {
    static final Block JAR = BuiltInRegistries.f_256975_.register(id("essentia_jar"), new JarBlock());
    static final BlockEntityType<EssentiaJarBlockEntity> JAR_ENTITY = BuiltInRegistries.f_257049_.register(id("essentia_jar"),
        BlockEntityType.Builder.m_155273_(EssentiaJarBlockEntity::new, JAR).m_58966_(null));
    static final EssentiaPhialItem PHIAL = BuiltInRegistries.f_257033_.register(id("phial"), new EssentiaPhialItem(new Item.Properties()));
    static final WandFocusItem WAND = BuiltInRegistries.f_257033_.register(id("wand"), new WandFocusItem(new Item.Properties()));

    public static final Supplier<Block> ESSENTIA_JAR = () -> JAR;

    private static ResourceLocation id(String path) { return new ResourceLocation("thaumcraft", path); }

    private static final class JarBlock extends Block implements EntityBlock {
        JarBlock() { super(BlockBehaviour.Properties.m_284310_().notConductor().m_60978_(0.3F)); }

        @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new EssentiaJarBlockEntity(pos, state); }
    }
}
