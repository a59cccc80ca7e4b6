/*
 * Builds the Forge config spec for infusion once, in the static initializer, and exposes checks
 * that the rest of the mod reads at run time. The block blacklist combines a block tag with a
 * config list of registry ids. interval() lets two config values replace a definition's own
 * interval. enabled() joins a definition's own enabled flag with a per-effect toggle. The toggles
 * are created from the keys of InfusionEffects.ALL during class initialization, so that map is
 * read the moment this class loads.
 */
package privanix;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

public class InfusionConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
    /**
     * One toggle per key of InfusionEffects.ALL, kept in that map's iteration order; enabled()
     * looks toggles up by a definition's behavior.
     */
    public static final Map<String, ForgeConfigSpec.BooleanValue> EFFECTS = new LinkedHashMap<>();
    public static final ForgeConfigSpec.IntValue TELEPORT_RADIUS;
    public static final ForgeConfigSpec.IntValue LUCRUM_RANGE;
    public static final ForgeConfigSpec.IntValue LUCRUM_INTERVAL;
    public static final ForgeConfigSpec.IntValue VOLATUS_RANGE;
    public static final ForgeConfigSpec.IntValue VOLATUS_INTERVAL;
    /**
     * Block tag that banned() checks alongside BLACKLIST, so blocks can be excluded through data
     * packs as well as through the config file.
     */
    public static final TagKey<Block> INFUSION_BLACKLIST = BlockTags.create(
            new ResourceLocation("thaumicinfusion", "infusion_blacklist"));

    static {
        var builder = new ForgeConfigSpec.Builder();
        // The validator keeps only String entries for which ResourceLocation's parse call returns
        // non-null; the list may be empty, and then only the tag restricts infusion.
        BLACKLIST = builder
                .comment("Registry IDs of blocks that cannot receive infusions; original default is bedrock.")
                .comment("禁止接受注魔的方块注册 ID 列表；空列表不额外限制", "设置说明 / Setting: Block registry IDs that cannot receive infusion; empty adds no restriction",
                        "初始值 / Default: " + List.of("minecraft:bedrock") + "; 列表允许为空 / An empty list is allowed",
                        "修改后重启世界或服务器 / Restart the world/server after editing.")
                .defineListAllowEmpty("blockBlacklist", List.of("minecraft:bedrock"),
                        value -> value instanceof String id && ResourceLocation.m_135820_(id) != null);
        TELEPORT_RADIUS = builder
                .comment("异域效果的传送半径，单位方块", "设置说明 / Setting: Alienis teleport radius in blocks",
                        "初始值 / Default: 10; 范围 / Range: 1..50",
                        "修改后重启世界或服务器 / Restart the world/server after editing.")
                .defineInRange("alienis.teleportRadius", 10, 1, 50);
        LUCRUM_RANGE = builder
                .comment("贪婪效果作用范围，单位方块", "设置说明 / Setting: Lucrum effect range in blocks",
                        "初始值 / Default: 10; 范围 / Range: 1..40",
                        "修改后重启世界或服务器 / Restart the world/server after editing.")
                .defineInRange("lucrum.range", 10, 1, 40);
        LUCRUM_INTERVAL = builder
                .comment("贪婪效果检查间隔，单位 tick", "设置说明 / Setting: Lucrum check interval in ticks",
                        "初始值 / Default: 4; 范围 / Range: 1..20",
                        "修改后重启世界或服务器 / Restart the world/server after editing.")
                .defineInRange("lucrum.interval", 4, 1, 20);
        VOLATUS_RANGE = builder
                .comment("飞行效果作用范围，单位方块", "设置说明 / Setting: Volatus effect range in blocks",
                        "初始值 / Default: 10; 范围 / Range: 1..100",
                        "修改后重启世界或服务器 / Restart the world/server after editing.")
                .defineInRange("volatus.range", 10, 1, 100);
        VOLATUS_INTERVAL = builder
                .comment("飞行效果检查间隔，单位 tick", "设置说明 / Setting: Volatus check interval in ticks",
                        "初始值 / Default: 1; 范围 / Range: 1..20",
                        "修改后重启世界或服务器 / Restart the world/server after editing.")
                .defineInRange("volatus.interval", 1, 1, 20);
        // Toggles go into an effects section; the matching pop below closes it before build, so
        // the spec ends at the top level.
        builder.push("effects");
        // Definitions that appear in ALL after this initializer has run get no toggle, and
        // enabled() then treats them as on.
        for (var effect : InfusionEffects.ALL.keySet()) {
            EFFECTS.put(effect, builder.comment("启用 " + effect + " 原有方块注魔效果；初始 true，可选 true/false；重启世界。",
                            "Enable the original " + effect + " block infusion effect; default true, true/false; restart the world.")
                    .define(effect, true));
        }
        builder.pop();
        SPEC = builder.build();
    }

    // The config only overrides the definition's interval when changed from its default value.
    public static int interval(InfusionEffects.Definition d) {
        // Example: with lucrum.interval left at 4, a lucrum definition keeps its own interval,
        // while setting it to 8 returns 8; the checks match on behavior, so any definition whose
        // behavior is lucrum or volatus is affected.
        if (d.behavior().equals("lucrum") && LUCRUM_INTERVAL.get() != 4) return LUCRUM_INTERVAL.get();
        if (d.behavior().equals("volatus") && VOLATUS_INTERVAL.get() != 1) return VOLATUS_INTERVAL.get();
        return d.interval();
    }

    /**
     * True when the block's state is in the INFUSION_BLACKLIST tag or when its registry id string,
     * such as minecraft:bedrock, is listed in BLACKLIST.
     */
    public static boolean banned(Block block) {
        return block.m_49966_().m_204336_(INFUSION_BLACKLIST)
                || BLACKLIST.get().contains(ForgeRegistries.BLOCKS.getKey(block).toString());
    }

    public static boolean enabled(String aspect) {
        var def = InfusionEffects.get(aspect);
        if (def == null || !def.enabled()) return false;
        // The toggle is found by behavior, not aspect; a missing toggle or a spec that is not yet
        // loaded counts as enabled, so checks made before the config loads do not turn effects
        // off.
        var option = EFFECTS.get(def.behavior());
        return option == null
                || !SPEC.isLoaded()
                || option.get();
    }
}
