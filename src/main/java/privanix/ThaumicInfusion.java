/*
 * Registers the mod's content through deferred registers: three essentia blocks sharing
 * EssentiaBlock, each with a block item of the same name, a linking paper item, the infusion focus
 * item, one block entity type covering all three blocks, and the essentia recipe serializer. The
 * constructor attaches every register to the mod event bus, registers the common config, sets up
 * the network messages and puts an InfusionRuntime on the Forge event bus. Suppliers that call
 * RegistryObject.get() run only during registration, after the objects they read exist.
 */
package privanix;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod: its blocks, items, block entity and recipe serializer, its config, network and the
 * runtime listeners on the Forge bus.
 */
@Mod("thaumicinfusion")
public class ThaumicInfusion {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "thaumicinfusion");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thaumicinfusion");
    public static final DeferredRegister<BlockEntityType<?>> TILES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "thaumicinfusion");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "thaumicinfusion");

    public static final RegistryObject<Block> ESSENTIA = block("essentia_block");
    public static final RegistryObject<Block> BRICKS = block("essentia_bricks");
    public static final RegistryObject<Block> CHISELED = block("chiseled_essentia");
    // Linking paper: a plain paper that remembers the first block of a link.
    public static final RegistryObject<Item> PAPER = ITEMS.register("linking_paper", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FOCUS = ITEMS.register("focus_infusion", InfusingFocus::new);
    /**
     * One type covers all three essentia blocks, so a Tile fits any of them. The supplier runs at
     * registration, when ESSENTIA, BRICKS and CHISELED resolve.
     */
    public static final RegistryObject<BlockEntityType<EssentiaBlock.Tile>> ESSENTIA_TILE = TILES.register("essentia",
            () -> BlockEntityType.Builder.m_155273_(EssentiaBlock.Tile::new, ESSENTIA.get(), BRICKS.get(), CHISELED.get()).m_58966_(null));
    /**
     * Recipes of this serializer are built from an id and a category only, which is all that
     * EssentiaRecipe's constructor takes.
     */
    public static final RegistryObject<RecipeSerializer<EssentiaRecipe>> ESSENTIA_RECIPE =
            RECIPES.register("essentia", () -> new SimpleCraftingRecipeSerializer<>(EssentiaRecipe::new));

    public ThaumicInfusion() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // All four registers must be attached here, before the registry events fire; a register
        // left off would leave its RegistryObjects unresolved.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        TILES.register(bus);
        RECIPES.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, InfusionConfig.SPEC);
        // Both message types are registered on the channel at construction, before any sync or
        // send can run.
        InfusionNetwork.register();
        MinecraftForge.EVENT_BUS.register(new InfusionRuntime());
    }

    // Each essentia block is also placed from a block item of the same name.
    private static RegistryObject<Block> block(String name) {
        RegistryObject<Block> block = BLOCKS.register(name, () -> new EssentiaBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)));
        // The item's supplier calls block.get(), which resolves because Forge registers blocks
        // before items.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
