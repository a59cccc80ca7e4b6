/*
 * Server-side game tests for block infusions that drive InfusionRuntime, InfusionData and
 * block-state hooks directly, then check each outcome with a boolean assertion and a message. Most
 * tests call put to register an aspect entry at a template-relative position. Entries sit in
 * level-wide saved data keyed by packed block positions, so every test that adds entries removes
 * them before finishing, keeping them out of later runs on the same level. The flight and falling
 * tests use scheduled callbacks to observe state several ticks after setup, and the flight test
 * puts back the shared interval setting it changed.
 */
package privanix;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaPhialItem;

import thaumcraft.api.crafting.IInfusionStabiliser;

/**
 * Registers the static test methods under the thaumicinfusion namespace; with prefixing turned
 * off, template names such as test_empty are used exactly as written.
 */
@GameTestHolder("thaumicinfusion")
@PrefixGameTestTemplate(false)
public class InfusionServerTests {
    /**
     * A timeout of 60 ticks leaves room for the last scheduled callback at tick 22.
     */
    @GameTest(template = "test_empty", timeoutTicks = 60)
    public static void configuredFlightInterval(GameTestHelper h) {
        ServerLevel level = h.m_177100_();
        BlockPos center = put(h, "volatus");
        // The interval is a shared config value, so the old value is saved here and the final
        // callback writes it back for other tests and normal play.
        int previous = InfusionConfig.VOLATUS_INTERVAL.get();
        InfusionConfig.VOLATUS_INTERVAL.set(4);
        FakePlayer player = FakePlayerFactory.get(level, new GameProfile(
                UUID.fromString("4ae049f2-40b3-4518-9464-965dd6bc7749"), "TIFlightTest"));
        player.m_146884_(Vec3.m_82512_(center.m_7494_()));
        level.m_7967_(player);
        // With samples every four ticks, checking on every tick from 6 through 14 shows the flag
        // holds between samples, not just on sample ticks.
        for (int tick = 6; tick <= 14; tick++)
            h.m_177127_(tick, () -> h.m_246336_(player.m_150110_().f_35936_,
                    "Flight stays granted between configured four-tick samples"));
        // At tick 15 the player is moved to 10 blocks away from the block, out of the column above
        // it.
        h.m_177127_(15L, () -> player.m_146884_(Vec3.m_82512_(center.m_122030_(10))));
        // Tick 22 is seven ticks after the move, more than one four-tick interval, so at least one
        // sample has run with the player outside.
        h.m_177127_(22L, () -> {
            h.m_246336_(!player.m_150110_().f_35936_,
                    "Leaving the column revokes only infusion-owned flight after its sample interval");
            InfusionConfig.VOLATUS_INTERVAL.set(previous);
            // The fake player is discarded so it does not stay in the level after the test.
            player.m_146870_();
            InfusionData.remove(level, center);
            h.m_177412_();
        });
    }

    /**
     * The helper turns relative (2,2,2) into an absolute position, and a block is placed there. An
     * entry with the given aspects is then stored under that position's packed long. Because the
     * entry goes straight into the map, changed is called afterwards so InfusionData is told about
     * that position.
     */
    public static BlockPos put(GameTestHelper h, String... aspects) {
        BlockPos pos = h.m_177449_(new BlockPos(2, 2, 2));
        h.m_177100_().m_46597_(pos, Blocks.f_50069_.m_49966_());
        InfusionData.Entry entry = new InfusionData.Entry();
        entry.aspects.addAll(List.of(aspects));
        InfusionData.get(h.m_177100_()).entries.put(pos.m_121878_(), entry);
        InfusionData.changed(h.m_177100_(), pos);
        return pos;
    }

    @GameTest(template = "test_empty")
    public static void positionalHooks(GameTestHelper h) {
        // Eight aspects go on one block so that each hook below can be checked against a single
        // state.
        BlockPos pos = put(h, "lux", "cognitio", "messis", "vitreus", "spiritus", "ordo", "potentia", "humanus");
        ServerLevel level = h.m_177100_();
        BlockState state = level.m_8055_(pos);
        h.m_246336_(state.getLightEmission(level, pos) == 14, "Lux light is position-specific");
        h.m_246336_(state.getEnchantPowerBonus(level, pos) == 1F, "Cognitio bookshelf power");
        h.m_246336_(state.isFertile(level, pos), "Messis fertility");
        h.m_246336_(state.m_60739_(level, pos) == 0, "Vitreus passes light");
        h.m_246336_(state.m_60812_(level, pos).m_83281_(), "Spiritus removes collision");
        h.m_246336_(state.m_60800_(level, pos) < 0, "Humanus prevents mining");
        h.m_246336_(state.m_60746_(level, pos, Direction.UP) == 15, "Potentia redstone 15");
        h.m_246336_(state.m_60775_(level, pos, Direction.UP) == 15,
                "Potentia strong redstone 15");
        h.m_246336_(!state.m_60643_(level, pos, EntityType.f_20501_),
                "Bestia/humanus prevent spawns");
        // The block is cast to the stabiliser interface, so this line throws rather than failing
        // the assertion if the block does not implement it.
        h.m_246336_(
                ((IInfusionStabiliser) state.m_60734_())
                        .canStabiliseInfusion(level, pos),
                "Ordo stabilises actual altar API");
        // The same state placed next to the infused block has no entry, so the hooks must read
        // position data and not the state alone.
        BlockPos ordinary = pos.m_122029_();
        level.m_46597_(ordinary, state);
        h.m_246336_(state.getLightEmission(level, ordinary) == 0
                && !state.m_60812_(level, ordinary).m_83281_()
                && state.m_60800_(level, ordinary) > 0,
                "Adjacent same registry state remains ordinary");
        InfusionData.remove(level, pos);
        h.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void persistentAspectLinks(GameTestHelper h) {
        BlockPos pos = put(h, "iter", "fabrico");
        ServerLevel level = h.m_177100_();
        InfusionData.Entry entry = InfusionData.at(level, pos);
        // A plain integer setting is stored beside the link that putDestination writes, so the
        // round trip covers both kinds of setting.
        entry.settings.m_128405_("tint", 0x123456);
        InfusionRuntime.putDestination(entry.settings, "iter", level, pos.m_122030_(2));
        // The whole saved data is written to a fresh tag and loaded into a new instance, so the
        // comparison uses data that went through save and load and not the same objects.
        InfusionData loaded = InfusionData.load(InfusionData.get(level).m_7176_(new CompoundTag()));
        InfusionData.Entry loadedEntry = loaded.entries.get(pos.m_121878_());
        h.m_246336_(loadedEntry.aspects.equals(entry.aspects)
                && loadedEntry.settings.equals(entry.settings),
                "Aspect settings and link position persist together");
        InfusionData.remove(level, pos);
        h.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void reciprocalLinkTeleport(GameTestHelper h) {
        BlockPos first = put(h, "iter");
        ServerLevel level = h.m_177100_();
        BlockPos second = first.m_122030_(3);
        level.m_46597_(second, Blocks.f_50069_.m_49966_());
        InfusionData.Entry secondEntry = new InfusionData.Entry();
        secondEntry.aspects.add("iter");
        InfusionData.get(level).entries.put(second.m_121878_(), secondEntry);
        FakePlayer player = FakePlayerFactory.getMinecraft(level);
        // The player holds plain paper. A successful first link is expected to turn it into the
        // mod's paper, which carries the first position into the second link call.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42516_));
        h.m_246336_(InfusionRuntime.link(level, first, player, InteractionHand.MAIN_HAND),
                "First paper binding");
        h.m_246336_(
                player.m_21205_().m_150930_(ThaumicInfusion.PAPER.get()),
                "Bound paper item");
        // The return value of the second link is not asserted; only the destinations it leaves in
        // both entries are checked.
        InfusionRuntime.link(level, second, player, InteractionHand.MAIN_HAND);
        // Only the block part of each destination is compared, and both directions must hold:
        // first points to second and second points to first.
        h.m_246336_(
                InfusionRuntime.destination(level, InfusionData.at(level, first), "iter")
                        .m_122646_().equals(second)
                        && InfusionRuntime.destination(level, secondEntry, "iter")
                                .m_122646_().equals(first),
                "Reciprocal link coordinates are preserved");
        InfusionData.remove(level, first);
        InfusionData.remove(level, second);
        h.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void essentiaRecipes(GameTestHelper h) {
        // The recipe is looked up by id; orElseThrow makes the test error out if it is not
        // registered.
        Recipe<?> recipe = h.m_177100_().m_7465_()
                .m_44043_(new ResourceLocation("thaumicinfusion", "essentia_block"))
                .orElseThrow();
        // The crafting container needs a menu, so an anonymous one is given that returns an empty
        // stack on quick move and is always valid; no player or screen is involved.
        TransientCraftingContainer grid =
                new TransientCraftingContainer(new AbstractContainerMenu(null, 0) {
                    @Override
                    public ItemStack m_7648_(Player player, int index) {
                        return ItemStack.f_41583_;
                    }

                    @Override
                    public boolean m_6875_(Player player) {
                        return true;
                    }
                }, 3, 3);
        Aspect terra = TCAspects.catalog().require("terra");
        // In the row-major 3x3 grid, slots 0 and 1 are the first row and 3 and 4 the second, so
        // together they fill the top-left 2x2 square.
        for (int slot : new int[] {0, 1, 3, 4})
            grid.m_6836_(slot, EssentiaPhialItem.filled(terra));
        // The cast assumes the registered recipe is an EssentiaRecipe; any other type throws here.
        EssentiaRecipe essentiaRecipe = (EssentiaRecipe) recipe;
        h.m_246336_(essentiaRecipe.matches(grid, h.m_177100_()),
                "Four matching full phials form a square recipe");
        h.m_246336_(EssentiaBlock
                .aspect(essentiaRecipe.assemble(grid, h.m_177100_().m_9598_())).equals(
                        "terra"),
                "Recipe result retains phial aspect");
        // Swapping slot 4 for an ignis phial keeps the square shape but mixes aspects, so matches
        // must now be false.
        grid.m_6836_(4, EssentiaPhialItem.filled(TCAspects.catalog().require("ignis")));
        h.m_246336_(!essentiaRecipe.matches(grid, h.m_177100_()), "Mixed aspects cannot craft");
        h.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void itemAttractionAndFreezing(GameTestHelper h) {
        BlockPos pos = put(h, "lucrum", "gelum");
        ServerLevel level = h.m_177100_();
        // The item spawns 3.5 blocks beyond the block's corner on both x and z, so a pull toward
        // the block shows up as negative x and z velocity.
        ItemEntity item = new ItemEntity(level, pos.m_123341_() + 3.5, pos.m_123342_() + 1, pos.m_123343_() + 3.5,
                new ItemStack(Items.f_42416_));
        level.m_7967_(item);
        // effect is called directly with an empty flying set instead of waiting for a server tick.
        InfusionRuntime.effect(level, pos, InfusionData.at(level, pos), "lucrum", new HashSet<>());
        h.m_246336_(item.m_20184_().f_82479_ < 0 && item.m_20184_().f_82481_ < 0,
                "Lucrum pulls items horizontally toward infused block");
        // origin is 20 above pos, and first sits at (-10,-10,-10) from it, so first is 10 above
        // pos and 10 back on x and z, away from the test block and item. The check expects freeze
        // to turn the block placed at first into the target block.
        BlockPos origin = pos.m_6630_(20);
        BlockPos first = origin.m_7918_(-10, -10, -10);
        level.m_46597_(first, Blocks.f_49990_.m_49966_());
        InfusionRuntime.freeze(level, origin);
        h.m_246336_(level.m_8055_(first).m_60713_(Blocks.f_50126_),
                "Gelum freezes its original first candidate");
        item.m_146870_();
        InfusionData.remove(level, pos);
        h.m_177412_();
    }

    @GameTest(template = "test_empty", timeoutTicks = 100)
    public static void fallingCarriesInfusion(GameTestHelper h) {
        BlockPos pos = put(h, "terra", "lux");
        ServerLevel level = h.m_177100_();
        // The space directly below is replaced and a block is placed two below, so the infused
        // block can fall exactly one block and land.
        level.m_46597_(pos.m_7495_(), Blocks.f_50016_.m_49966_());
        level.m_46597_(pos.m_6625_(2), Blocks.f_50069_.m_49966_());
        InfusionRuntime.effect(level, pos, InfusionData.at(level, pos), "terra", new HashSet<>());
        // Thirty ticks are allowed for the fall. The check then looks one block below the start
        // for both the landed block and the lux aspect.
        h.m_177127_(30L, () -> {
            h.m_246336_(level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50069_)
                    && InfusionData.has(level, pos.m_7495_(), "lux"),
                    "Falling block retains positional aspects after landing");
            InfusionData.remove(level, pos.m_7495_());
            h.m_177412_();
        });
    }

    @GameTest(template = "test_empty")
    public static void machineAndPermutationLinks(GameTestHelper h) {
        ServerLevel level = h.m_177100_();
        // Both blocks get machina and permutatio, and each aspect's destination is written in both
        // directions, so either block can act on the other.
        BlockPos first = put(h, "machina", "permutatio");
        BlockPos second = first.m_122030_(3);
        level.m_46597_(second, Blocks.f_50087_.m_49966_());
        InfusionData.Entry secondEntry = new InfusionData.Entry();
        secondEntry.aspects.addAll(List.of("machina", "permutatio"));
        InfusionData.get(level).entries.put(second.m_121878_(), secondEntry);
        for (String aspect : List.of("machina", "permutatio")) {
            InfusionRuntime.putDestination(InfusionData.at(level, first).settings, aspect, level,
                    second);
            InfusionRuntime.putDestination(secondEntry.settings, aspect, level, first);
        }
        // The power source sits next to second only. For signal on first to read 15, it has to
        // arrive through the machina link.
        level.m_46597_(second.m_122012_(), Blocks.f_50330_.m_49966_());
        h.m_246336_(InfusionRuntime.signal(level, first) == 15,
                "Machina relays remote adjacent redstone");
        // The cast relies on the block at second having a chest block entity. Three items go into
        // slot 0, so finding a count of 3 at first after the swap shows the contents moved with
        // the block.
        ChestBlockEntity other = (ChestBlockEntity) level.m_7702_(second);
        other.m_6836_(0, new ItemStack(Items.f_42415_, 3));
        InfusionRuntime.swap(level, first, level, second);
        h.m_246336_(level.m_8055_(first).m_60713_(Blocks.f_50087_)
                && ((ChestBlockEntity) level.m_7702_(first)).m_8020_(0).m_41613_() == 3,
                "Permutation retains block entity inventory");
        // After the swap both positions must still have permutatio, so the infusion data stays
        // with the coordinates and does not follow the moved block.
        h.m_246336_(InfusionData.has(level, first, "permutatio")
                && InfusionData.has(level, second, "permutatio"),
                "Position infusions remain bound at both coordinates");
        InfusionData.remove(level, first);
        InfusionData.remove(level, second);
        h.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void contactEffectsAndProtection(GameTestHelper h) {
        ServerLevel level = h.m_177100_();
        BlockPos pos = put(h, "aer", "venenum", "infernus", "vinculum", "pannus", "volatus");
        FakePlayer player = FakePlayerFactory.get(level, new GameProfile(
                UUID.fromString("eeb8e9a6-e544-438f-bb07-abcbb946ba63"),
                "TIContactTest"));
        player.m_146884_(Vec3.m_82512_(pos.m_7494_()));
        level.m_7967_(player);
        InfusionData.Entry entry = InfusionData.at(level, pos);
        // flying collects the UUIDs of entities that volatus gives flight to. The same set is
        // passed to every effect call so the last check can read it.
        HashSet<UUID> flying = new HashSet<>();
        for (String aspect : List.of("aer", "venenum", "infernus"))
            InfusionRuntime.effect(level, pos, entry, aspect, flying);
        h.m_246336_(
                player.m_21023_(MobEffects.f_19603_) && player.m_21023_(MobEffects.f_19614_)
                        && player.m_6060_(),
                "Original contact status effects");
        // A nonzero velocity is set first so that the zero-vector check shows vinculum actually
        // stopped the player.
        player.m_20334_(1, 1, 1);
        InfusionRuntime.effect(level, pos, entry, "vinculum", flying);
        h.m_246336_(player.m_20184_().equals(Vec3.f_82478_),
                "Vinculum immobilises entities");
        // A fall distance of 20 is set before pannus runs so that a reset to 0 can be seen.
        player.f_19789_ = 20;
        InfusionRuntime.effect(level, pos, entry, "pannus", flying);
        h.m_246336_(player.f_19789_ == 0, "Pannus clears fall distance");
        InfusionRuntime.effect(level, pos, entry, "volatus", flying);
        h.m_246336_(flying.contains(player.m_20148_()), "Volatus column grants flight");
        player.m_146870_();
        InfusionData.remove(level, pos);
        h.m_177412_();
    }
}
