/*
 * A wand focus that infuses the targeted block with the aspect named in the wand's tag, or strips
 * the block's infusion when no aspect is named. cast sends block hits to apply. apply checks the
 * player and the block, toggles the aspect in the shared InfusionData store, and charges or
 * refunds essentia for players who fail m_7500_. Both drain and refund search a 20-block cube of
 * phial vessels around the player's position. A cast that hits no block opens InfusionClient for
 * the hand used instead.
 */
package privanix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaVessel;
import tc4revival.content.FocusUpgrade;
import tc4revival.content.TCSounds;

import thaumcraft.api.aspects.AspectSourceHelper;
import thaumcraft.api.wands.ItemFocusBasic;

public class InfusingFocus extends ItemFocusBasic {
    /**
     * The focus reports no color, no costs and no upgrades; its essentia price is paid through
     * drain inside apply.
     */
    public int color(ItemStack focus) {
        return 0;
    }

    public Map<Aspect, Integer> costs(ItemStack focus) {
        return Map.of();
    }

    public List<FocusUpgrade> upgradesForRank(ItemStack focus, int rank) {
        return List.of();
    }

    public String sortingPrefix() {
        return "BWI";
    }

    public String depthTexture() {
        return "thaumicinfusion:items/focus_infusion_depth";
    }

    public String ornamentTexture() {
        return "thaumicinfusion:item/focus_infusion_orn";
    }

    public InteractionResultHolder<ItemStack> cast(ItemStack wand, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        // A block hit runs apply with the wand's "InfusionAspect" string, or with an empty string
        // when the wand has no tag, which apply treats as a request to strip everything.
        if (hit != null && hit.m_6662_() == HitResult.Type.BLOCK) {
            // apply runs only where f_46443_ is false, so the store is edited on that side alone.
            if (!level.f_46443_) {
                apply((ServerLevel) level, hit.m_82425_(), player,
                        wand.m_41782_() ? wand.m_41783_().m_128461_("InfusionAspect") : "");
            }
            return InteractionResultHolder.m_19092_(wand, level.f_46443_);
        }
        if (level.f_46443_) {
            InfusionClient.open(hand);
        }
        return InteractionResultHolder.m_19092_(wand, level.f_46443_);
    }

    /**
     * Returns false with nothing changed when m_7966_ denies the player, the block state is
     * m_60795_, or InfusionConfig bans the block. Entries are keyed by pos.m_121878_().
     */
    public static boolean apply(ServerLevel level, BlockPos pos, Player player, String aspect) {
        if (!level.m_7966_(player, pos) || level.m_8055_(pos).m_60795_()
                || InfusionConfig.banned(level.m_8055_(pos).m_60734_())) {
            return false;
        }
        InfusionData store = InfusionData.get(level);
        InfusionData.Entry entry = store.entries.get(pos.m_121878_());
        if (aspect.isEmpty()) {
            // An empty aspect strips the whole infusion, refunding its essentia to survival players
            if (entry == null) {
                return false;
            }
            // Players passing m_7500_ get no refund. Otherwise each aspect with a definition sends
            // its cost back to vessels near the player, and aspects without a definition are
            // skipped.
            if (!player.m_7500_()) {
                for (String a : entry.aspects) {
                    InfusionEffects.Definition definition = InfusionEffects.get(a);
                    if (definition != null) {
                        refund(level, player.m_20183_(), a, definition.cost());
                    }
                }
            }
            InfusionData.remove(level, pos);
            return true;
        }
        InfusionEffects.Definition definition = InfusionEffects.get(aspect);
        // The aspect needs a definition, must be enabled in config and must exist in the aspect
        // catalog; otherwise nothing changes.
        if (definition == null || !InfusionConfig.enabled(aspect)
                || TCAspects.catalog().find(aspect).isEmpty()) {
            return false;
        }
        // An aspect already present is toggled off. Removing it from a multi-aspect entry charges
        // its cost again, while removing the only aspect is free. For example, ignis on [ignis,
        // bestia] drains the ignis cost, ignis on [ignis] does not, and the emptied entry is then
        // deleted.
        if (entry != null && entry.aspects.contains(aspect)) {
            if (entry.aspects.size() > 1 && !player.m_7500_()
                    && !drain(level, player.m_20183_(), aspect, definition.cost())) {
                return false;
            }
            entry.aspects.remove(aspect);
            if (entry.aspects.isEmpty()) {
                store.entries.remove(pos.m_121878_());
            }
        } else {
            // The charge comes before the entry is created, so a failed drain leaves the store
            // untouched.
            if (!player.m_7500_() && !drain(level, player.m_20183_(), aspect, definition.cost())) {
                return false;
            }
            if (entry == null) {
                entry = new InfusionData.Entry();
                store.entries.put(pos.m_121878_(), entry);
            }
            // The newest aspect goes first
            ArrayList<String> previous = new ArrayList<>(entry.aspects);
            entry.aspects.clear();
            entry.aspects.add(aspect);
            entry.aspects.addAll(previous);
        }
        // changed runs after each successful edit and before the sound, which plays at volume 0.7
        // with a pitch between 0.9 and 1.0.
        InfusionData.changed(level, pos);
        level.m_5594_(null, pos, TCSounds.WAND.get(), SoundSource.PLAYERS, 0.7F, 0.9F + level.f_46441_.m_188501_() * 0.1F);
        return true;
    }

    /**
     * Scans offsets -10 to +9 on each axis, 8000 positions, and skips any that m_46805_ rejects.
     * It takes the whole amount from the first vessel that holds it, so a cost is never split
     * across vessels. An unknown aspect id fails at once.
     */
    public static boolean drain(ServerLevel level, BlockPos center, String id, int amount) {
        Aspect aspect = TCAspects.catalog().find(id).orElse(null);
        if (aspect == null) {
            return false;
        }
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-10, -10, -10), center.m_7918_(9, 9, 9))) {
            if (!level.m_46805_(p)) {
                continue;
            }
            EssentiaVessel vessel = AspectSourceHelper.phialVessel(level.m_7702_(p), aspect);
            // A vessel holding less than the amount is passed over, and the search goes on to the
            // next position.
            if (vessel != null && vessel.contains(aspect, amount) && vessel.takeFromContainer(aspect, amount)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spreads the amount over the same cube of vessels, because addToContainer returns what it
     * could not take, and returns whatever is left; an unknown aspect returns the full amount. For
     * example, 8 into a vessel with room for 5 leaves 3, the next vessel takes those 3, and the
     * loop stops at 0.
     */
    public static int refund(ServerLevel level, BlockPos center, String id, int amount) {
        Aspect aspect = TCAspects.catalog().find(id).orElse(null);
        if (aspect == null) {
            return amount;
        }
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-10, -10, -10), center.m_7918_(9, 9, 9))) {
            if (!level.m_46805_(p)) {
                continue;
            }
            EssentiaVessel vessel = AspectSourceHelper.phialVessel(level.m_7702_(p), aspect);
            if (vessel != null && vessel.accepts(aspect)) {
                amount = vessel.addToContainer(aspect, amount);
                if (amount == 0) {
                    break;
                }
            }
        }
        return amount;
    }
}
