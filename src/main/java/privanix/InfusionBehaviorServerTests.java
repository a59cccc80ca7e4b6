/*
 * Forge game tests that check the server-side behavior of single infusion aspects on one block in
 * an empty template. Each test places an infused block through InfusionServerTests.put and calls
 * InfusionRuntime statics or its event handlers directly. Each assertion carries a message naming
 * the expected rule, and most tests remove the block's infusion data before succeeding. Shared
 * configuration changed by a test is saved first and put back in a finally block, so a failed
 * assertion does not leak into later tests. Fake players come from player, whose UUID is derived
 * from the given name.
 */
package privanix;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaJarBlockEntity;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.TCArcane;

@GameTestHolder("thaumicinfusion")
@PrefixGameTestTemplate(false)
public class InfusionBehaviorServerTests {
    static ServerPlayer player(GameTestHelper t, String name, BlockPos p) {
        // The UUID comes from the UTF-8 bytes of name, so a given name always yields the same
        // profile.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        FakePlayer player = FakePlayerFactory.get(t.m_177100_(), profile);
        // The player is placed at p.m_7494_() and set to survival with 20 health and an emptied
        // inventory, but it is not added to the level; tests that need it in the world call
        // l.m_7967_ themselves.
        player.m_146884_(Vec3.m_82539_(p.m_7494_()));
        player.m_143403_(GameType.SURVIVAL);
        player.m_21153_(20);
        player.m_150109_().m_6211_();
        return player;
    }

    @GameTest(template = "test_empty")
    public static void independentBestiaAndIgnisHooks(GameTestHelper t) {
        ServerLevel l = t.m_177100_();
        BlockPos p = InfusionServerTests.put(t, "bestia", "ignis");
        BlockState s = l.m_8055_(p);
        // Both aspects sit on one block, so each hook must answer correctly alongside the other;
        // the two entity types cover the passive and hostile cases named in the message.
        t.m_246336_(!s.m_60643_(l, p, EntityType.f_20510_) && !s.m_60643_(l, p, EntityType.f_20501_),
                "Bestia independently rejects passive and hostile spawning");
        t.m_246336_(s.isFireSource(l, p, Direction.UP) && s.isFlammable(l, p, Direction.UP)
                        && s.getFlammability(l, p, Direction.UP) == 0
                        && s.getFireSpreadSpeed(l, p, Direction.UP) == 4096,
                "Ignis preserves original eternal fire and non-consuming spread rules");
        boolean previous = InfusionConfig.EFFECTS.get("ignis").get();
        // Switching ignis off changes the answers from the same block state, so the hooks consult
        // config on each call; the previous value comes back in finally even if the assertion
        // throws.
        InfusionConfig.EFFECTS.get("ignis").set(false);
        try {
            t.m_246336_(!s.isFireSource(l, p, Direction.UP) && s.getFireSpreadSpeed(l, p, Direction.UP) == 0,
                    "Disabled effect restores base block properties");
        } finally {
            InfusionConfig.EFFECTS.get("ignis").set(previous);
            InfusionData.remove(l, p);
        }
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void sanoFoodGateAndRange(GameTestHelper t) {
        ServerLevel l = t.m_177100_();
        BlockPos p = InfusionServerTests.put(t, "sano");
        ServerPlayer player = player(t, "TIHealing", p);
        l.m_7967_(player);
        player.m_21153_(5);
        player.m_36324_().m_38705_(0);
        // With food at 0, ten effect runs must leave health at exactly 5.
        for (int i = 0; i < 10; i++) {
            InfusionRuntime.effect(l, p, InfusionData.at(l, p), "sano", new HashSet<>());
        }
        t.m_246336_(player.m_21223_() == 5, "Sano cannot heal an empty food bar");
        player.m_36324_().m_38705_(10);
        // The level random is seeded with 876 so the twenty effect runs that follow see the same
        // random sequence on every run.
        l.f_46441_.m_188584_(876);
        for (int i = 0; i < 20; i++) {
            InfusionRuntime.effect(l, p, InfusionData.at(l, p), "sano", new HashSet<>());
        }
        t.m_246336_(player.m_21223_() > 5 && player.m_36324_().m_38702_() == 10,
                "Sano heals inside its area without consuming food");
        // Health is reset to 5 so any heal from the far position would show, and the player is
        // then moved 20 blocks away along m_122030_, outside the fifteen-block area.
        player.m_21153_(5);
        player.m_146884_(Vec3.m_82512_(p.m_122030_(20)));
        for (int i = 0; i < 20; i++) {
            InfusionRuntime.effect(l, p, InfusionData.at(l, p), "sano", new HashSet<>());
        }
        t.m_246336_(player.m_21223_() == 5, "Player outside fifteen-block area is unaffected");
        player.m_146870_();
        InfusionData.remove(l, p);
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void alienisOnlyUsesSafeCells(GameTestHelper t) {
        ServerLevel l = t.m_177100_();
        BlockPos p = InfusionServerTests.put(t, "alienis");
        int previous = InfusionConfig.TELEPORT_RADIUS.get();
        // With the radius at 2, the cube from (-2,-3,-2) to (1,2,1) around p is filled with
        // f_50069_, and only target and the block above it are cleared. That leaves one air pair
        // standing on a non-air block. The first teleport must land exactly there; once the upper
        // cell is refilled, no pair remains and the pig must stay where it was.
        InfusionConfig.TELEPORT_RADIUS.set(2);
        BlockPos target = p.m_122029_();
        // The pig is created but never added to the level; the test reads its position directly.
        Pig entity = EntityType.f_20510_.m_20615_(l);
        entity.m_146884_(Vec3.m_82539_(p.m_7494_()));
        try {
            for (BlockPos q : BlockPos.m_121940_(p.m_7918_(-2, -3, -2), p.m_7918_(1, 2, 1))) {
                l.m_46597_(q, Blocks.f_50069_.m_49966_());
            }
            l.m_46597_(target, Blocks.f_50016_.m_49966_());
            l.m_46597_(target.m_7494_(), Blocks.f_50016_.m_49966_());
            InfusionRuntime.randomTeleport(l, p, entity);
            t.m_246336_(entity.m_20182_().equals(Vec3.m_82539_(target)),
                    "Alienis chooses the only air pair with non-air support");
            l.m_46597_(target.m_7494_(), Blocks.f_50069_.m_49966_());
            Vec3 before = entity.m_20182_();
            InfusionRuntime.randomTeleport(l, p, entity);
            t.m_246336_(entity.m_20182_().equals(before), "Without a safe cell Alienis leaves entity in place");
        } finally {
            // The radius and the block's data are restored even when an assertion fails.
            InfusionConfig.TELEPORT_RADIUS.set(previous);
            InfusionData.remove(l, p);
        }
        t.m_177412_();
    }

    // Finds the first seed whose initial roll out of 1000 is 1
    static long spawnSeed() {
        // Counts up from 0 and returns the smallest matching seed; reseeding the level random with
        // it before InfusionRuntime.spawn makes that call's random outcome the same on every run.
        long seed = 0;
        while (RandomSource.m_216335_(seed).m_188503_(1000) != 1) {
            seed++;
        }
        return seed;
    }

    @GameTest(template = "test_empty", timeoutTicks = 80)
    public static void victusSpawnRequiresAndConsumesEssentia(GameTestHelper t) {
        ServerLevel l = t.m_177100_();
        BlockPos p = InfusionServerTests.put(t, "victus");
        // p becomes f_50141_ with two air blocks cleared above it, and a jar two blocks away gets
        // exactly 8 victus essentia to pay for one spawn.
        l.m_46597_(p, Blocks.f_50141_.m_49966_());
        l.m_46597_(p.m_7494_(), Blocks.f_50016_.m_49966_());
        l.m_46597_(p.m_6630_(2), Blocks.f_50016_.m_49966_());
        InfusionData.at(l, p).settings.m_128356_("spawnCooldown", Long.MAX_VALUE);
        BlockPos jarPos = p.m_122030_(2);
        l.m_46597_(jarPos, TCArcane.ESSENTIA_JAR.get().m_49966_());
        EssentiaJarBlockEntity jar = (EssentiaJarBlockEntity) l.m_7702_(jarPos);
        jar.addToContainer(TCAspects.catalog().require("victus"), 8);
        // The checks run ten ticks later, inside the 80-tick timeout, starting with a light level
        // of at least 8 above p.
        t.m_177127_(10, () -> {
            t.m_246336_(l.m_46803_(p.m_7494_()) >= 8, "Spawn fixture is lit");
            l.f_46441_.m_188584_(spawnSeed());
            InfusionRuntime.spawn(l, p, "victus");
            // With the jar full, one spawn must create exactly one animal in the box from p up two
            // blocks and use all 8 essentia.
            List<Animal> mobs = l.m_45976_(Animal.class, new AABB(p).m_82363_(0, 2, 0));
            t.m_246336_(mobs.size() == 1 && jar.amount() == 0,
                    "Victus creates an original passive mob and consumes eight nearby essentia");
            mobs.forEach(Entity::m_146870_);
            // The same seed is used again, so the second spawn differs from the first only in the
            // now empty jar, and no animal may appear.
            l.f_46441_.m_188584_(spawnSeed());
            InfusionRuntime.spawn(l, p, "victus");
            t.m_246336_(l.m_45976_(Animal.class, new AABB(p).m_82363_(0, 2, 0)).isEmpty(),
                    "Failed fuel lookup does not create a free mob");
            InfusionData.remove(l, p);
            t.m_177412_();
        });
    }

    @GameTest(template = "test_empty")
    public static void customizationAndExplosionProtection(GameTestHelper t) {
        ServerLevel l = t.m_177100_();
        BlockPos p = InfusionServerTests.put(t, "sensus", "fabrico", "humanus");
        ServerPlayer player = player(t, "TIModelData", p);
        // Punches go straight to an InfusionRuntime instance through built events. Holding a block
        // sets the disguise, sneaking clears it, and holding a filled ignis phial stores that
        // aspect's color as the tint.
        InfusionRuntime runtime = new InfusionRuntime();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Blocks.f_50076_));
        runtime.punch(new PlayerInteractEvent.LeftClickBlock(player, p, Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START));
        InfusionData.Entry entry = InfusionData.at(l, p);
        t.m_246336_(entry.settings.m_128441_("disguise"), "Sensus accepts a solid held block");
        player.m_20260_(true);
        runtime.punch(new PlayerInteractEvent.LeftClickBlock(player, p, Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START));
        t.m_246336_(!entry.settings.m_128441_("disguise"), "Sneak punch clears the disguise");
        player.m_20260_(false);
        Aspect aspect = TCAspects.catalog().require("ignis");
        player.m_21008_(InteractionHand.MAIN_HAND, EssentiaPhialItem.filled(aspect));
        runtime.punch(new PlayerInteractEvent.LeftClickBlock(player, p, Direction.UP, PlayerInteractEvent.LeftClickBlock.Action.START));
        t.m_246336_(entry.settings.m_128451_("tint") == aspect.color(),
                "Fabrico stores the held phial's exact aspect color without consuming it");
        BlockEvent.BreakEvent broken = new BlockEvent.BreakEvent(l, p, l.m_8055_(p), player);
        // A survival break is canceled and humanus stays. After switching to creative, the same
        // break goes through and the block's data is gone, which also serves as this test's
        // cleanup.
        runtime.breakBlock(broken);
        t.m_246336_(broken.isCanceled() && InfusionData.has(l, p, "humanus"),
                "Humanus survives ordinary player mining");
        player.m_143403_(GameType.CREATIVE);
        broken = new BlockEvent.BreakEvent(l, p, l.m_8055_(p), player);
        runtime.breakBlock(broken);
        t.m_246336_(!broken.isCanceled() && InfusionData.at(l, p) == null,
                "Creative removal clears positional data");
        t.m_177412_();
    }

    @GameTest(template = "test_empty")
    public static void iterAndExanimisTeleportEventPaths(GameTestHelper t) {
        ServerLevel l = t.m_177100_();
        BlockPos p = InfusionServerTests.put(t, "iter", "exanimis");
        BlockPos q = p.m_122030_(3);
        l.m_46597_(q, Blocks.f_50069_.m_49966_());
        // q, three blocks off, gets its own iter entry put straight into the store without apply
        // or an essentia charge, and p's settings name q as the destination through
        // putDestination.
        InfusionData.Entry other = new InfusionData.Entry();
        other.aspects.add("iter");
        InfusionData.get(l).entries.put(q.m_121878_(), other);
        InfusionRuntime.putDestination(InfusionData.at(l, p).settings, "iter", l, q);
        GameProfile profile = new GameProfile(
                UUID.nameUUIDFromBytes("TITeleports".getBytes(StandardCharsets.UTF_8)), "TITeleports");
        FakePlayer player = new FakePlayer(l, profile) {
            // Teleports move the fake player directly within the level
            @Override
            public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
                m_7678_(x, y, z, yaw, pitch);
            }
        };
        player.m_146884_(Vec3.m_82539_(p.m_7494_()));
        l.m_7967_(player);
        Vec3 before = player.m_20182_();
        // Standing without crouching must not move the player; crouching must move it to just
        // above q and leave m_6144_ false.
        InfusionRuntime.effect(l, p, InfusionData.at(l, p), "iter", new HashSet<>());
        t.m_246336_(player.m_20182_().equals(before), "Iter requires crouching");
        player.m_20260_(true);
        InfusionRuntime.effect(l, p, InfusionData.at(l, p), "iter", new HashSet<>());
        t.m_246336_(player.m_20182_().equals(Vec3.m_82539_(q.m_7494_())) && !player.m_6144_(),
                "Iter requests reciprocal destination and clears crouching after teleport");
        // The player is put back above p for the death event, then moved 8 blocks away, so the
        // respawn must bring it back to the death spot above p.
        player.m_146884_(Vec3.m_82539_(p.m_7494_()));
        InfusionRuntime runtime = new InfusionRuntime();
        runtime.die(new LivingDeathEvent(player, player.m_269291_().m_269264_()));
        player.m_146884_(Vec3.m_82512_(p.m_122030_(8)));
        runtime.respawn(new PlayerEvent.PlayerRespawnEvent(player, false));
        t.m_246336_(player.m_20182_().equals(Vec3.m_82539_(p.m_7494_())),
                "Exanimis carries a death position into the player's respawn event");
        player.m_146870_();
        // Both positions are cleared, since q's entry was added by hand and holds data of its own.
        InfusionData.remove(l, p);
        InfusionData.remove(l, q);
        t.m_177412_();
    }
}
