/*
 * Server-side Forge event handlers and static helpers that make infused blocks behave, consulting
 * InfusionData for the block each event touches. Each end-of-tick pass walks every stored entry
 * and runs the aspect effects whose interval lines up with the game time. Linked kinds (iter,
 * machina, permutatio) pair two infused blocks by writing a link_<kind> tag into each side's
 * settings. destination turns that tag back into a position only while the partner is loaded and
 * still has the link hook. Flight deadlines and pending respawn points live in static maps keyed
 * by player UUID and carry over between ticks and events.
 */
package privanix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkWatchEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import tc4revival.content.StoredAspectItem;

/**
 * The handlers are instance methods, so an instance must be registered on the event bus; the
 * static maps are shared by every instance.
 */
public class InfusionRuntime {
    /**
     * Players whose ability flag this class turned on; only these have it turned off again, so
     * players who could already fly keep it.
     */
    private static final Set<UUID> flightGranted = new HashSet<>();
    /**
     * Game time before which a player still needs flight; volatus merges with Math::max, so
     * overlapping blocks keep the latest deadline.
     */
    private static final Map<UUID, Long> flightUntil = new HashMap<>();
    /**
     * Dimension where the deadline was earned; any other level's tick sees needs as false and
     * clears it.
     */
    private static final Map<UUID, ResourceKey<Level>> flightDimension = new HashMap<>();
    /**
     * Written at death and removed at respawn, so each recorded point is used once.
     */
    private static final Map<UUID, GlobalPos> respawns = new HashMap<>();

    /**
     * Scans the whole store and unpacks each long key, sending only entries inside the watched
     * chunk; cost grows with infused blocks in the level, not in the chunk.
     */
    @SubscribeEvent public void watch(ChunkWatchEvent.Watch event) { InfusionData.get(event.getLevel()).entries.forEach((pos, entry) -> { var p = BlockPos.m_122022_(pos); if (new ChunkPos(p).equals(event.getPos())) InfusionNetwork.send(event.getPlayer(), p, entry); }); }

    @SubscribeEvent public void breakBlock(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Cancelled unless m_7500_ holds for the breaker; otherwise the entry is dropped so no
        // infusion outlives its block.
        if (InfusionData.has(level, event.getPos(), "humanus", "destroy") && !event.getPlayer().m_7500_()) event.setCanceled(true);
        else InfusionData.remove(level, event.getPos());
    }

    /**
     * Removing positions from the affected list spares only humanus resistance blocks while the
     * rest of the blast goes ahead.
     */
    @SubscribeEvent public void explode(ExplosionEvent.Detonate event) { event.getAffectedBlocks().removeIf(p -> InfusionData.has(event.getLevel(), p, "humanus", "resistance")); }

    @SubscribeEvent public void die(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The box runs from the block below the player to the player's own block; the first
        // exanimis tick block found wins, and the point saved is the block above it. Example:
        // standing on an exanimis block at y=63 stores y=64.
        for (var pos : BlockPos.m_121940_(player.m_20183_().m_7495_(), player.m_20183_())) if (InfusionData.has(player.m_9236_(), pos, "exanimis", "tick")) { respawns.put(player.m_20148_(), GlobalPos.m_122643_(player.m_9236_().m_46472_(), pos.m_7494_())); return; }
    }

    @SubscribeEvent public void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        var target = respawns.remove(player.m_20148_()); if (target == null) return;
        // The target is already removed, so an unavailable level drops it; the player lands at the
        // block centre (+.5 on x and z) keeping rotation.
        var level = player.f_8924_.m_129880_(target.m_122640_()); if (level != null) player.m_8999_(level, target.m_122646_().m_123341_() + .5, target.m_122646_().m_123342_(), target.m_122646_().m_123343_() + .5, player.m_146908_(), player.m_146909_());
    }

    // A falling terra block that placed itself where it landed brings its infusion along.
    @SubscribeEvent public void land(EntityLeaveLevelEvent event) { if (event.getLevel() instanceof ServerLevel level && event.getEntity() instanceof FallingBlockEntity falling && falling.getPersistentData().m_128441_("ti_infusion") && level.m_8055_(falling.m_20183_()) == falling.m_31980_()) { InfusionData.get(level).entries.put(falling.m_20183_().m_121878_(), InfusionData.Entry.load(falling.getPersistentData().m_128469_("ti_infusion"))); InfusionData.changed(level, falling.m_20183_()); } }

    /**
     * Zeroing the distance before damage is computed removes fall damage onto a pannus fall block.
     */
    @SubscribeEvent public void fall(LivingFallEvent event) { if (InfusionData.has(event.getEntity().m_9236_(), event.getEntity().m_20097_(), "pannus", "fall")) event.setDistance(0); }
    /**
     * Cancelling with SUCCESS when link handles the click stops the block's normal use from
     * running as well.
     */
    @SubscribeEvent public void interact(PlayerInteractEvent.RightClickBlock event) { if (event.getLevel() instanceof ServerLevel level && link(level, event.getPos(), event.getEntity(), event.getHand())) { event.setCancellationResult(InteractionResult.SUCCESS); event.setCanceled(true); } }

    @SubscribeEvent public void punch(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return; var data = InfusionData.at(level, event.getPos()); if (data == null) return; var held = event.getItemStack();
        // Sneaking clears the disguise; otherwise a held block item whose default state passes
        // m_60804_ here becomes the disguise. The event is marked changed and cancelled even when
        // neither branch altered anything.
        if (data.has("sensus", "punch")) { if (event.getEntity().m_6144_()) data.settings.m_128473_("disguise"); else if (held.m_41720_() instanceof BlockItem b && b.m_40614_().m_49966_().m_60804_(level, event.getPos())) data.settings.m_128365_("disguise", NbtUtils.m_129202_(b.m_40614_().m_49966_())); InfusionData.changed(level, event.getPos()); event.setCanceled(true); }
        // Only the first stored aspect's colour is used; an empty item leaves the tint and the
        // punch untouched.
        if (data.has("fabrico", "punch") && held.m_41720_() instanceof StoredAspectItem stored) { var a = stored.storedAspects(held); if (!a.isEmpty()) { data.settings.m_128405_("tint", a.aspects().get(0).color()); InfusionData.changed(level, event.getPos()); event.setCanceled(true); } }
    }

    /**
     * Returns true when the click is consumed. The kind is the first of iter, machina, permutatio
     * whose link hook the block has, in that order; only Items.f_42516_ or the mod's PAPER start
     * or finish a link.
     */
    public static boolean link(ServerLevel level, BlockPos pos, Player player, InteractionHand hand) {
        var data = InfusionData.at(level, pos); if (data == null) return false;
        String kind = Stream.of("iter", "machina", "permutatio").filter(id -> data.has(id, "link")).findFirst().orElse(null); if (kind == null) return false;
        var held = player.m_21120_(hand); if (!held.m_150930_(Items.f_42516_) && !held.m_150930_(ThaumicInfusion.PAPER.get())) return false;
        // Starting a link takes one plain item and gives a PAPER recording position, dimension and
        // kind. It replaces an emptied hand, else goes to the inventory, or is dropped when the
        // inventory refuses it.
        if (held.m_150930_(Items.f_42516_)) { var paper = new ItemStack(ThaumicInfusion.PAPER.get()); paper.m_41784_().m_128356_("pos", pos.m_121878_()); paper.m_41784_().m_128359_("dimension", level.m_46472_().m_135782_().toString()); paper.m_41784_().m_128359_("effect", kind); held.m_41774_(1); if (held.m_41619_()) player.m_21008_(hand, paper); else if (!player.m_150109_().m_36054_(paper)) player.m_36176_(paper, false); player.m_5661_(Component.m_237115_("ti.linking.begin"), true); return true; }
        // A PAPER with no tag or a different kind still returns true, so the click is swallowed
        // with no effect.
        var tag = held.m_41783_(); if (tag == null || !kind.equals(tag.m_128461_("effect"))) return true;
        // An unparsable dimension id or an unavailable level leaves dest null, which the next
        // check reports as failure.
        var dim = ResourceLocation.m_135820_(tag.m_128461_("dimension")); var other = dim == null ? null : level.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, dim)); var target = BlockPos.m_122022_(tag.m_128454_("pos")); var dest = other == null ? null : InfusionData.at(other, target);
        // Fails when the partner is missing, lacks this kind's link hook, or is this very block.
        if (dest == null || !dest.has(kind, "link") || (other == level && pos.equals(target))) { player.m_5661_(Component.m_237115_("ti.linking.fail"), true); return true; }
        // Each side stores the other, so the link works from both ends; both are marked changed
        // and the hand gets a fresh single Items.f_42516_.
        putDestination(data.settings, kind, other, target); putDestination(dest.settings, kind, level, pos); InfusionData.changed(level, pos); InfusionData.changed(other, target); player.m_21008_(hand, new ItemStack(Items.f_42516_)); player.m_5661_(Component.m_237115_("ti.linking.end"), true); return true;
    }

    /**
     * Overwrites any earlier link of the same kind; the key is per kind, e.g. link_iter, so one
     * block can hold several kinds.
     */
    public static void putDestination(CompoundTag tag, String kind, ServerLevel level, BlockPos pos) { var d = new CompoundTag(); d.m_128359_("dimension", level.m_46472_().m_135782_().toString()); d.m_128356_("pos", pos.m_121878_()); tag.m_128365_("link_" + kind, d); }

    public static GlobalPos destination(ServerLevel source, InfusionData.Entry entry, String kind) {
        // Returns null when the dimension can't be parsed, the level isn't available, the position
        // isn't loaded, or the partner lost this kind's link hook; a broken tag is reported, not
        // removed.
        var d = entry.settings.m_128469_("link_" + kind); var id = ResourceLocation.m_135820_(d.m_128461_("dimension")); if (id == null) return null; var key = ResourceKey.m_135785_(Registries.f_256858_, id); var level = source.m_7654_().m_129880_(key); var pos = BlockPos.m_122022_(d.m_128454_("pos")); return level != null && level.m_46805_(pos) && InfusionData.has(level, pos, kind, "link") ? GlobalPos.m_122643_(key, pos) : null;
    }

    public static int signal(BlockGetter world, BlockPos pos) {
        // 15 means potentia always powers; -1 means this block gives no answer, off the server or
        // without machina signal.
        if (InfusionData.has(world, pos, "potentia", "signal")) return 15; if (!(world instanceof ServerLevel level)) return -1; var entry = InfusionData.at(level, pos); if (entry == null || !entry.has("machina", "signal")) return -1;
        var dest = destination(level, entry, "machina"); if (dest == null) return 0; var target = level.m_7654_().m_129880_(dest.m_122640_());
        // Reads power reaching the partner from each neighbour, skipping neighbours that are
        // machina signal blocks themselves, so such blocks don't relay power to one another;
        // unlinked gives 0.
        for (var dir : Direction.values()) { var n = dest.m_122646_().m_121945_(dir); if (!InfusionData.has(target, n, "machina", "signal") && target.m_277185_(n, dir) > 0) return 15; }
        return 0;
    }

    @SubscribeEvent public void tick(TickEvent.LevelTickEvent event) {
        // Runs once per level tick, only at END and only on server levels; flying gathers the
        // players volatus reached this tick.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return; long time = level.m_46467_(); var store = InfusionData.get(level); var flying = new HashSet<UUID>();
        // Iterates a copy because terra and the air check below remove entries mid-loop, which
        // would break iteration over the live map.
        for (var row : new ArrayList<>(store.entries.entrySet())) {
            // Unloaded positions keep their entry for later; air means the block is gone, so the
            // entry is dropped.
            var pos = BlockPos.m_122022_(row.getKey()); if (!level.m_46805_(pos)) continue; if (level.m_46859_(pos)) { InfusionData.remove(level, pos); continue; }
            var entry = row.getValue();
            // Copied because perditio removes aspects from this list while it is being walked.
            for (String aspect : List.copyOf(entry.aspects)) {
                var def = InfusionEffects.get(aspect);
                if (def == null || !InfusionConfig.enabled(aspect)) continue;
                var interval = InfusionEffects.interval(def);
                // Interval 0 disables an effect; adding the packed position staggers blocks so
                // they don't all fire together. Example: interval 20, time 100, key 5 gives
                // floorMod(105, 20) = 5, so no run. floorMod keeps negative keys in range.
                if (interval != 0 && Math.floorMod(time + pos.m_121878_(), interval) == 0 && (def.hooks().contains("tick") || def.hooks().contains("contact") || def.hooks().contains("signal"))) {
                    InfusionEffects.apply(level, pos, entry, def, flying);
                }
            }
        }
        // Players reached this tick get a deadline one tick ahead unless volatus already set one.
        // Flight is needed only in the recorded dimension before the deadline. Granting updates
        // clients and records the player; when no longer needed, state is cleared and both flags
        // reset only for granted players failing m_7500_ and m_5833_.
        for (var player : level.m_6907_()) { var id = player.m_20148_(); if (flying.contains(id)) { flightUntil.putIfAbsent(id, time + 1); flightDimension.put(id, level.m_46472_()); } boolean needs = level.m_46472_().equals(flightDimension.get(id)) && time < flightUntil.getOrDefault(id, Long.MIN_VALUE); if (needs && !player.m_150110_().f_35936_) { player.m_150110_().f_35936_ = true; flightGranted.add(id); player.m_6885_(); } else if (!needs) { flightUntil.remove(id); flightDimension.remove(id); if (flightGranted.remove(id) && !player.m_7500_() && !player.m_5833_()) { player.m_150110_().f_35936_ = false; player.m_150110_().f_35935_ = false; player.m_6885_(); } } }
    }

    /**
     * Behaviour defaults to the aspect name.
     */
    public static void effect(ServerLevel level, BlockPos pos, InfusionData.Entry data, String aspect, Set<UUID> flying) { effect(level, pos, data, aspect, flying, aspect); }

    /**
     * behavior picks the case; aspect is what perditio removes and what volatus looks up its
     * interval by. Any unmatched behaviour does nothing.
     */
    static void effect(ServerLevel level, BlockPos pos, InfusionData.Entry data, String behavior, Set<UUID> flying, String aspect) {
        var box = new AABB(pos);
        switch (behavior) {
            // Stops living entities in the block and two above; setting f_19864_ lets the zeroed
            // motion reach clients.
            case "vinculum" -> { for (var entity : level.m_45976_(LivingEntity.class, box.m_82363_(0, 2, 0))) { entity.m_20256_(Vec3.f_82478_); entity.f_19864_ = true; } }
            case "gelum" -> freeze(level, pos);
            // A missing spawnCooldown reads as 0, so the first attempt is never blocked.
            case "victus", "mortuus" -> { if (level.m_46467_() >= data.settings.m_128454_("spawnCooldown")) spawn(level, pos, behavior); }
            // The aspect is removed from the entry before the explosion, so the effect fires
            // only once.
            case "perditio" -> { if (level.f_46441_.m_188503_(20) == 0 && !level.m_6443_(Player.class, box.m_82363_(0, 1, 0), player -> !player.m_6144_()).isEmpty()) { data.aspects.removeIf(key -> InfusionEffects.local(key).equals(aspect)); level.m_254849_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 4, Level.ExplosionInteraction.BLOCK); InfusionData.changed(level, pos); } }
            // Only sneaking players in the block or the one above are sent to the partner's level,
            // centred one block above it.
            case "iter" -> { var dest = destination(level, data, behavior); if (dest != null) { var target = level.m_7654_().m_129880_(dest.m_122640_()); for (var player : level.m_6443_(ServerPlayer.class, box.m_82363_(0, 1, 0), Entity::m_6144_)) { player.m_8999_(target, dest.m_122646_().m_123341_() + .5, dest.m_122646_().m_123342_() + 1, dest.m_122646_().m_123343_() + .5, player.m_146908_(), player.m_146909_()); player.m_20260_(false); } } }
            // Edge-triggered: the swap happens only when redstone power differs from the stored
            // powered flag, on both rising and falling edges.
            case "permutatio" -> { boolean signal = level.m_276867_(pos); if (signal != data.settings.m_128471_("powered")) { data.settings.m_128379_("powered", signal); InfusionData.get(level).m_77762_(); var dest = destination(level, data, behavior); if (dest != null) swap(level, pos, level.m_7654_().m_129880_(dest.m_122640_()), dest.m_122646_()); } }
            // Neighbours are updated only when the value changes, so an unchanged -1, 0 or 15
            // causes no block updates.
            case "machina" -> { int signal = signal(level, pos); if (data.settings.m_128451_("last_signal") != signal) { data.settings.m_128405_("last_signal", signal); level.m_46672_(pos, level.m_8055_(pos).m_60734_()); } }
            // For living entities in the block or the one above: infernus sets 8 seconds of fire,
            // pannus resets fall distance, alienis teleports randomly.
            case "alienis", "infernus", "pannus" -> { for (var entity : level.m_45976_(LivingEntity.class, box.m_82363_(0, 1, 0))) { if (behavior.equals("infernus")) entity.m_20254_(8); else if (behavior.equals("pannus")) entity.f_19789_ = 0; else randomTeleport(level, pos, entity); } }
            // Applies a 100-tick (five-second) effect to players within one block in every
            // direction.
            case "aer", "venenum" -> { for (var player : level.m_45976_(Player.class, box.m_82400_(1))) player.m_7292_(new MobEffectInstance(behavior.equals("aer") ? MobEffects.f_19603_ : MobEffects.f_19614_, 100)); }
            // Heals 1 point, on a coin flip per player per run, only for players within 15 blocks
            // whose food level is above 0.
            case "sano" -> { for (var player : level.m_45976_(Player.class, box.m_82400_(15))) if (player.m_36324_().m_38702_() > 0 && level.f_46441_.m_188499_()) player.m_5634_(1); }
            // Pulls items within range toward the block on x and z at a fixed 0.05 each, keeping
            // vertical speed; items under one block from the centre are left alone.
            case "lucrum" -> { for (var item : level.m_45976_(ItemEntity.class, box.m_82400_(InfusionConfig.LUCRUM_RANGE.get())) ) if (item.m_20238_(Vec3.m_82512_(pos)) >= 1) item.m_20334_(item.m_20185_() > pos.m_123341_() ? -.05 : .05, item.m_20184_().f_82480_, item.m_20189_() > pos.m_123343_() ? -.05 : .05); }
            // Needs air above. Each volatus block stacked below adds another VOLATUS_RANGE: with
            // range 8 and two below, 24, so the box reaches 23 blocks up. The grant lasts one
            // interval (at least 1), until the block fires again.
            case "volatus" -> { if (level.m_46859_(pos.m_7494_())) { int range = InfusionConfig.VOLATUS_RANGE.get(); var below = pos.m_7495_(); while (below.m_123342_() >= level.m_141937_() && InfusionData.has(level, below, "volatus", "tick")) { range += InfusionConfig.VOLATUS_RANGE.get(); below = below.m_7495_(); } var runtime = InfusionEffects.get(aspect); int grant = runtime == null ? 1 : Math.max(1, InfusionEffects.interval(runtime)); for (var player : level.m_45976_(Player.class, box.m_82363_(0, range - 1, 0))) { flying.add(player.m_20148_()); flightUntil.merge(player.m_20148_(), level.m_46467_() + grant, Math::max); } } }
            // Only while m_46470_ holds and the sky is visible above, and then 1 in 50 runs; the
            // entity appears at the block above.
            case "tempestas" -> { if (level.m_46470_() && level.m_45527_(pos.m_7494_()) && level.f_46441_.m_188503_(50) == 0) { var bolt = EntityType.f_20465_.m_20615_(level); if (bolt != null) { bolt.m_20219_(Vec3.m_82539_(pos.m_7494_())); level.m_7967_(bolt); } } }
            // Needs air below. Block entity data is saved before removal and handed to the falling
            // block with the serialized entry; the entry here is dropped and land restores it
            // where the block settles.
            case "terra" -> { if (level.m_46859_(pos.m_7495_())) { var state = level.m_8055_(pos); var tile = level.m_7702_(pos); var nbt = tile == null ? null : tile.m_187482_(); if (tile != null) level.m_46747_(pos); var falling = FallingBlockEntity.m_201971_(level, pos, state); falling.f_31944_ = nbt; falling.getPersistentData().m_128365_("ti_infusion", data.save()); InfusionData.remove(level, pos); } }
        }
    }

    /**
     * The cube runs from -radius to radius-1, so radius 8 checks 16 positions per side, 4096 in
     * all. A spot needs solid below and air at feet and head; m_7949_ copies the reused iteration
     * position. No spot means no teleport.
     */
    public static void randomTeleport(ServerLevel level, BlockPos center, LivingEntity entity) { int radius = InfusionConfig.TELEPORT_RADIUS.get(); var safe = new ArrayList<BlockPos>(); for (var p : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius), center.m_7918_(radius - 1, radius - 1, radius - 1))) if (level.m_46805_(p) && !level.m_46859_(p.m_7495_()) && level.m_46859_(p) && level.m_46859_(p.m_7494_())) safe.add(p.m_7949_()); if (!safe.isEmpty()) { var p = safe.get(level.f_46441_.m_188503_(safe.size())); entity.m_6021_(p.m_123341_() + .5, p.m_123342_(), p.m_123343_() + .5); } }
    /**
     * Covers a 21-block cube and skips unloaded positions; f_49990_ becomes f_50126_, and other
     * exposed non-air blocks not already f_50125_ get f_50125_ on top.
     */
    public static void freeze(ServerLevel level, BlockPos center) { for (var p : BlockPos.m_121940_(center.m_7918_(-10, -10, -10), center.m_7918_(10, 10, 10))) { if (!level.m_46805_(p)) continue; var s = level.m_8055_(p); if (s.m_60713_(Blocks.f_49990_)) level.m_46597_(p, Blocks.f_50126_.m_49966_()); else if (!s.m_60795_() && !s.m_60713_(Blocks.f_50125_) && level.m_45527_(p) && level.m_46859_(p.m_7494_())) level.m_46597_(p.m_7494_(), Blocks.f_50125_.m_49966_()); } }
    /**
     * victus needs light of at least 8 above, mortuus at most 8; two air blocks above, a 1-in-1000
     * roll and draining 8 of the aspect must all pass. A spawned mob starts a 40-tick cooldown.
     */
    public static void spawn(ServerLevel level, BlockPos pos, String aspect) { boolean peaceful = aspect.equals("victus"); int light = level.m_46803_(pos.m_7494_()); if ((peaceful ? light < 8 : light > 8) || !level.m_46859_(pos.m_7494_()) || !level.m_46859_(pos.m_6630_(2)) || level.f_46441_.m_188503_(1000) != 1 || !InfusingFocus.drain(level, pos, aspect, 8)) return; var choices = peaceful ? new EntityType<?>[]{EntityType.f_20510_, EntityType.f_20520_, EntityType.f_20557_, EntityType.f_20555_} : new EntityType<?>[]{EntityType.f_20558_, EntityType.f_20524_, EntityType.f_20479_, EntityType.f_20501_, EntityType.f_20526_, EntityType.f_20566_}; var mob = choices[level.f_46441_.m_188503_(choices.length)].m_20615_(level); if (mob != null) { mob.m_7678_(pos.m_123341_() + .5, pos.m_123342_() + 1, pos.m_123343_() + .5, 0, 0); level.m_7967_(mob); var entry = InfusionData.at(level, pos); if (entry != null) entry.settings.m_128356_("spawnCooldown", level.m_46467_() + 40); } }
    /**
     * Refuses when either block's m_60800_ is negative. Block entity data is captured before the
     * states change with flag 2 and loaded into the new block entities; both levels then send
     * updates and notify neighbours.
     */
    public static void swap(ServerLevel a, BlockPos ap, ServerLevel b, BlockPos bp) { var as = a.m_8055_(ap); var bs = b.m_8055_(bp); if (as.m_60800_(a, ap) < 0 || bs.m_60800_(b, bp) < 0) return; var at = a.m_7702_(ap); var bt = b.m_7702_(bp); var an = at == null ? null : at.m_187482_(); var bn = bt == null ? null : bt.m_187482_(); a.m_46747_(ap); b.m_46747_(bp); a.m_7731_(ap, bs, 2); b.m_7731_(bp, as, 2); if (bn != null && a.m_7702_(ap) != null) a.m_7702_(ap).m_142466_(bn); if (an != null && b.m_7702_(bp) != null) b.m_7702_(bp).m_142466_(an); a.m_7260_(ap, as, bs, 3); b.m_7260_(bp, bs, as, 3); a.m_46672_(ap, bs.m_60734_()); b.m_46672_(bp, as.m_60734_()); }
}
