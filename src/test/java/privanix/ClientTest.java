/*
 * Runs client-side tests against a live client connected to the test server. They check the aspect
 * selection screen and the choice it stores, how infusions reach clients and leave them, how
 * punches set a disguise and a tint that the baked model then draws, how the sneaking label scale
 * changes, and essentia colours. Helpers reach the server player and the client, equip the
 * infusion focus and read private fields by reflection. home() resets position, hand, sneaking and
 * the open screen after each test, so every test starts from the same place.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.host.Host;
import tc4revival.aspect.TCAspects;
import tc4revival.client.ClientKnowledge;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.WandFocusItem;
import tc4revival.research.PlayerKnowledge;

/** The stand-in client connected to the server: selection screen, sync, punches, model, labels, colours. */
class ClientTest extends InGame {
    static Minecraft client() { return Minecraft.m_91087_(); }
    /**
     * The first player in the server's list, taken to be the connected client's own player.
     */
    static ServerPlayer player() { return level.m_7654_().m_6846_().m_11314_().get(0); }

    static ItemStack holdWand() {
        // The focus-equipped wand goes into the server player's main hand, which is the hand the
        // Select handler later writes to.
        ItemStack wand = WandFocusItem.withFocus(new ItemStack(ThaumicInfusion.FOCUS.get()));
        player().m_21008_(InteractionHand.MAIN_HAND, wand);
        return wand;
    }

    /**
     * Reads a private field by reflection; pass null as the instance for a static field, as the
     * tagScale checks do.
     */
    static Object privateField(Class<?> owner, Object instance, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(instance);
    }

    @AfterEach
    void home() {
        player().m_146884_(new Vec3(.5, 1, .5));
        player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player().m_20260_(false);
        Host.tick();
        client().m_91152_(null);
    }

    @Test
    void selectionScreenListsKnownAspectsAndStoresTheChoiceOnTheWand() throws Exception {
        ItemStack wand = holdWand();
        // The player knows only lux and ignis, so two aspects are listed, with ignis first as the
        // clicks below show. Casting the focus at a block opens the selection screen.
        ClientKnowledge.receive(new PlayerKnowledge(Set.of("lux", "ignis")));
        ((InfusingFocus) ThaumicInfusion.FOCUS.get()).cast(wand, client().f_91073_, client().f_91074_, InteractionHand.MAIN_HAND,
                BlockHitResult.m_82426_(Vec3.f_82478_, Direction.UP, new BlockPos(0, 0, 0)));
        // With integer division the panel's left is (427 - 105) / 2 = 161 and its top is (240 -
        // 113) / 2 = 63, so icons start at (175, 77). Clicks at x 176, 196 and 216 in row 78 land
        // on the first, second and third icon slots.
        Screen screen = assertInstanceOf(InfusionClient.Selection.class, client().f_91080_);
        // The 105 x 113 panel is centred on a 427 x 240 screen; icons are 20 apart from (left + 14, top + 14).
        assertTrue(screen.m_6375_(176, 78, 0));
        // Each click sends a Select message, whose server handler writes InfusionAspect on the
        // wand in that hand; that is this same stack.
        assertEquals("ignis", wand.m_41783_().m_128461_("InfusionAspect"));
        // Rendering a frame refreshes the private description field that the next line reads.
        client().renderFrame(0, 0);
        assertEquals("Ignis burns forever.", ((Component) privateField(InfusionClient.Selection.class, screen, "description")).m_6111_());
        assertTrue(screen.m_6375_(196, 78, 0));
        assertEquals("lux", wand.m_41783_().m_128461_("InfusionAspect"));
        client().renderFrame(0, 0);
        assertEquals("The block gives off light.", ((Component) privateField(InfusionClient.Selection.class, screen, "description")).m_6111_());
        // Clicking the chosen lux again clears the choice.
        assertTrue(screen.m_6375_(196, 78, 0));
        assertEquals("", wand.m_41783_().m_128461_("InfusionAspect"));
        assertFalse(screen.m_6375_(216, 78, 0), "no third aspect is known");
        // In creative every aspect is listed, so the first slot holds aer. Survival is set back by
        // hand because home() does not reset the game mode.
        player().m_143403_(GameType.CREATIVE);
        client().m_91152_(new InfusionClient.Selection(InteractionHand.MAIN_HAND));
        client().f_91080_.m_6375_(176, 78, 0);
        assertEquals("aer", wand.m_41783_().m_128461_("InfusionAspect"), "creative players see every aspect");
        player().m_143403_(GameType.SURVIVAL);
    }

    @Test
    void infusionsReachWatchingClientsAndLeaveWithChunksLogoutAndUnload() throws Exception {
        // near is within the client's view from the origin and far is not, so only near reaches
        // the client map after infusing.
        BlockPos near = infused(new BlockPos(0, 0, -40), "lux"), far = infused(new BlockPos(0, 0, 400), "lux");
        assertTrue(InfusionData.CLIENT.containsKey(near.m_121878_()));
        assertFalse(InfusionData.CLIENT.containsKey(far.m_121878_()));
        // Standing over far makes its chunk tracked, so its entry arrives; walking back drops the
        // chunk and its entry from the client.
        player().m_146884_(Vec3.m_82539_(far.m_7494_()));
        Host.tick();
        assertTrue(InfusionData.CLIENT.containsKey(far.m_121878_()), "watching the chunk sends its entries");
        player().m_146884_(new Vec3(.5, 1, .5));
        Host.tick();
        assertFalse(InfusionData.CLIENT.containsKey(far.m_121878_()), "the chunk left the client");
        // Removing an infusion on the server must also clear the client's copy.
        InfusionData.remove(level, near);
        assertFalse(InfusionData.CLIENT.containsKey(near.m_121878_()));
        player().m_146884_(Vec3.m_82539_(far.m_7494_()));
        Host.tick();
        // far is tracked again before disconnecting, so the empty map shows that logout clears
        // entries that were live.
        client().disconnect();
        assertTrue(InfusionData.CLIENT.isEmpty(), "logging out and unloading the level drop every entry");
        // The client reconnects for later tests, and far is then removed on the server.
        Minecraft.start(player());
        InfusionData.remove(level, far);
    }

    @Test
    void punchesSetDisguiseAndTintThatTheModelShowsAndLabelsGrowWhileSneaking() throws Exception {
        BlockPos pos = infused(new BlockPos(32, 0, -40), "sensus", "fabrico");
        // Punching with a block item sets the disguise to that block's default state; the second
        // punch, with an ignis phial, is the tint punch.
        player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50076_));
        client().f_91072_.m_105269_(pos, Direction.UP);
        player().m_21008_(InteractionHand.MAIN_HAND, EssentiaPhialItem.filled(TCAspects.catalog().require("ignis")));
        client().f_91072_.m_105269_(pos, Direction.UP);
        InfusionData.Entry synced = InfusionData.CLIENT.get(pos.m_121878_());
        assertEquals(NbtUtils.m_129202_(Blocks.f_50076_.m_49966_()), synced.settings.m_128469_("disguise"));
        // The tint is overwritten with a known value, 0x808080, for the quad checks below.
        synced.settings.m_128405_("tint", 0x808080);
        BlockState state = level.m_8055_(pos);
        // A model with data of its own, wrapped as at baking.
        ModelProperty<String> own = new ModelProperty<>();
        // The original model is taken out of the vanilla wrapper and wrapped again with a
        // getModelData that adds its own property, to check that the infusion wrapping keeps other
        // data.
        ResourceLocation id = new ResourceLocation("test", "own_data");
        Map<ResourceLocation, BakedModel> models = new HashMap<>(Map.of(id, new BakedModelWrapper<>((BakedModel) privateField(BakedModelWrapper.class, client().m_91289_().m_110910_(state), "originalModel")) {
            @Override public ModelData getModelData(BlockAndTintGetter l, BlockPos p, BlockState s, ModelData d) { return d.derive().with(own, "kept").build(); }
        }));
        // The mod's baking hook runs on this map and replaces the model under id.
        InfusionClient.Registration.infusedModels(new ModelEvent.ModifyBakingResult(models));
        BakedModel model = models.get(id);
        // Data is taken at the infused pos and at its neighbour pos.m_122029_(), which is not
        // infused. Both must keep the "kept" value.
        ModelData infusedData = model.getModelData(client().f_91073_, pos, state, ModelData.EMPTY), plainData = model.getModelData(client().f_91073_, pos.m_122029_(), state, ModelData.EMPTY);
        assertEquals("kept", infusedData.get(own));
        assertEquals("kept", plainData.get(own));
        BakedQuad quad = model.getQuads(state, Direction.UP, RandomSource.m_216335_(0), infusedData, null).get(0);
        // The infused quad must use the sprite reported by the disguise block's model.
        assertSame(client().m_91289_().m_110910_(Blocks.f_50076_.m_49966_()).m_6160_(), quad.m_173410_());
        // Index 3 of the vertex ints is expected to hold the tint with full alpha, 0xFF808080,
        // while the plain quad keeps -1 there.
        assertEquals(0xFF808080, quad.m_111303_()[3]);
        assertEquals(-1, quad.m_111305_());
        BakedQuad plain = model.getQuads(state, Direction.UP, RandomSource.m_216335_(0), plainData, null).get(0);
        assertEquals(-1, plain.m_111303_()[3]);
        // The plain quad keeps the infused block's own sprite, so the two differ.
        assertNotSame(quad.m_173410_(), plain.m_173410_());
        // Labels grow while sneaking with the focus at the infused block.
        holdWand();
        // tagScale grows only while sneaking with the focus and looking at the infused block.
        // After unsneaking, a single frame must bring it back to exactly 0.
        player().m_20260_(true);
        Host.tick();
        // The hit result is set by hand, so the frame sees the player looking at pos without
        // aiming.
        client().f_91077_ = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        client().renderFrame(0, 0);
        assertTrue((float) privateField(InfusionClient.class, null, "tagScale") > 0);
        player().m_20260_(false);
        Host.tick();
        client().renderFrame(0, 0);
        assertEquals(0F, (float) privateField(InfusionClient.class, null, "tagScale"));
        InfusionData.remove(level, pos);
    }

    @Test
    void essentiaBlocksAndItemsTakeTheirAspectsColour() {
        ItemStack item = new ItemStack(ThaumicInfusion.CHISELED.get());
        // The item's colour comes from the aspect in its BlockEntityTag, the same tag that
        // EssentiaBlock.aspect reads.
        item.m_41698_("BlockEntityTag").m_128359_("aspect", "ignis");
        assertEquals(TCAspects.catalog().require("ignis").color(), client().getItemColors().m_92676_(item, 0));
        BlockPos pos = new BlockPos(96, 0, -40);
        level.m_46597_(pos, ThaumicInfusion.ESSENTIA.get().m_49966_());
        BlockState state = level.m_8055_(pos);
        // A detached Tile set to aer gives the packet and update tag; loading that tag into the
        // placed Tile does what a client receiving it would do.
        EssentiaBlock.Tile serverTile = new EssentiaBlock.Tile(pos, state);
        serverTile.aspect = "aer";
        assertNotNull(serverTile.m_58483_());
        level.m_7702_(pos).m_142466_(serverTile.m_5995_());
        assertEquals(TCAspects.catalog().require("aer").color(), client().getBlockColors().m_92577_(state, client().f_91073_, pos, 0));
        // With no level or position there is no Tile to read, so the handler falls back to white.
        assertEquals(0xFFFFFF, client().getBlockColors().m_92577_(state, null, null, 0));
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        // The extra focus model must be baked under its own model id.
        assertNotNull(client().m_91304_().m_119422_(new ResourceLocation("thaumicinfusion", "item/focus_infusion_orn")), "the extra focus model is baked");
    }
}
