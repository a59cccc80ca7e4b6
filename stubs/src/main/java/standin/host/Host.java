// Stand-in launcher, inside the game: does what Forge and the server do for the mod, and runs its GameTests.
package standin.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;
import dev.latvian.mods.kubejs.script.BindingsEvent;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import thaumcraft.api.data.PackDataTable;
import tc4revival.compat.kubejs.ThaumcraftKubeJSPlugin;

public final class Host {
    private static final Map<String, List<Class<?>>> ANNOTATED = new HashMap<>();
    private static MinecraftServer server;

    /** [--client] [class [arguments]]; without a class the GameTests run. */
    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        start(rest.remove("--client"));
        if (rest.isEmpty()) System.exit(runGameTests() == 0 ? 0 : 1);
        Class.forName(rest.get(0), true, loader()).getMethod("main", String[].class).invoke(null, (Object) rest.subList(1, rest.size()).toArray(String[]::new));
        System.exit(0);
    }

    private static ClassLoader loader() { return Thread.currentThread().getContextClassLoader(); }

    /** Starts once: content, the mod, its configs and KubeJS plugins, the server, data, a client if asked. */
    public static synchronized MinecraftServer start(boolean client) throws Exception {
        if (server != null) return server;
        for (String bootstrap : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "tc4revival.content.TCArcane")) Class.forName(bootstrap, true, loader());
        scan();
        // Only the first @Mod class found is constructed, whereas Forge constructs every one.
        Class<?> mod = ANNOTATED.get("Mod").get(0);
        EventBus modBus = new EventBus();
        ModLoadingContext.get().setActive(mod.getAnnotation(Mod.class).value(), modBus);
        mod.getConstructor().newInstance();
        for (Class<?> subscriber : ANNOTATED.getOrDefault("Mod$EventBusSubscriber", List.of())) {
            Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            // Subscribers are matched by side alone, whereas Forge also checks the annotation's
            // modid against the loading mod.
            if (Arrays.asList(info.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER)) info.bus().bus().get().register(subscriber);
        }
        // Registry events go out for these four registries only, whereas Forge posts one for every
        // registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.f_256975_, BuiltInRegistries.f_257033_, BuiltInRegistries.f_257049_, BuiltInRegistries.f_256769_)) modBus.post(new RegisterEvent(registry));
        // Every config type loads from the config folder at start, whereas Forge loads server
        // configs from the world's serverconfig folder when a server starts.
        for (ModConfig.Type type : ModConfig.Type.values()) ConfigTracker.INSTANCE.loadConfigs(type, Paths.get("config"));
        for (URL url : Collections.list(loader().getResources("kubejs.plugins.txt"))) {
            for (String line : new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.isBlank() || line.startsWith("#")) continue;
                // Only the class name on each line is read, and only three hooks run, whereas
                // KubeJS also honours required mod ids after the name and calls further hooks such
                // as init.
                KubeJSPlugin plugin = (KubeJSPlugin) Class.forName(line.trim().split("\\s+")[0], true, loader()).getConstructor().newInstance();
                plugin.registerEvents();
                plugin.registerRecipeSchemas(new RegisterRecipeSchemasEvent());
                plugin.registerBindings(new BindingsEvent());
            }
        }
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        reloadData();
        if (client) {
            ServerPlayer player = new ServerPlayer(server, server.m_129783_(), new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player"));
            player.m_146884_(new Vec3(.5, 1, .5));
            server.m_6846_().m_11314_().add(player);
            Minecraft.start(player);
            server.m_129783_().m_7967_(player);
        }
        return server;
    }

    public static void tick() {
        server.tick();
        if (Minecraft.m_91087_() != null) Minecraft.m_91087_().tick();
    }

    /** A data reload: packs' data/ files, KubeJS' on top; tags, recipes, data tables. */
    public static void reloadData() throws IOException {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>();
        for (Path root : roots("data")) {
            for (Path file : Files.walk(root).filter(p -> p.toString().endsWith(".json")).toList()) {
                String path = root.relativize(file).toString().replace('\\', '/');
                // The first file for each id on the class path wins, so tag files are never merged
                // across packs, unlike vanilla.
                files.putIfAbsent(new ResourceLocation(path.substring(0, path.indexOf('/')), path.substring(path.indexOf('/') + 1, path.length() - 5)), JsonParser.parseString(Files.readString(file)));
            }
        }
        DataPackEventJS pack = new DataPackEventJS();
        ThaumcraftKubeJSPlugin.generateServerData(pack);
        files = new LinkedHashMap<>(files);
        files.putAll(pack.jsons());
        Map<TagKey<?>, Set<ResourceLocation>> tags = new HashMap<>();
        Map<ResourceLocation, JsonObject> recipes = new TreeMap<>();
        files.forEach((id, json) -> {
            String path = id.m_135815_();
            if (path.startsWith("tags/blocks/")) {
                Set<ResourceLocation> members = tags.computeIfAbsent(new TagKey<>("blocks", new ResourceLocation(id.m_135827_(), path.substring(12))), k -> new HashSet<>());
                // Entries must be plain ids here, whereas vanilla also accepts #tag references and
                // objects with id and required.
                json.getAsJsonObject().getAsJsonArray("values").forEach(v -> members.add(new ResourceLocation(v.getAsString())));
            } else if (path.startsWith("recipes/")) {
                recipes.put(new ResourceLocation(id.m_135827_(), path.substring(8)), json.getAsJsonObject());
            }
        });
        TagKey.bind(tags);
        server.m_129894_().apply(recipes);
        PackDataTable.reloadAll(files);
    }

    /** ClassName.method of every GameTest. */
    public static List<String> gameTests() {
        List<String> names = new ArrayList<>();
        for (Class<?> holder : ANNOTATED.getOrDefault("GameTestHolder", List.of())) {
            for (Method m : holder.getMethods()) if (m.isAnnotationPresent(GameTest.class)) names.add(holder.getSimpleName() + "." + m.getName());
        }
        Collections.sort(names);
        return names;
    }

    /** One GameTest in its own area; null when it passed, else why not. */
    public static String runGameTest(String name) throws Exception {
        Class<?> holder = ANNOTATED.get("GameTestHolder").stream().filter(c -> name.startsWith(c.getSimpleName() + ".")).findFirst().orElseThrow();
        Method method = holder.getMethod(name.substring(name.indexOf('.') + 1), GameTestHelper.class);
        // No structure template is placed and tests run one by one, whereas vanilla loads each
        // test's template and runs a batch together.
        GameTestHelper helper = new GameTestHelper(server.m_129783_(), new BlockPos(gameTests().indexOf(name) * 32, 0, 64));
        // Only timeoutTicks is read, and setup ticks, batch, required and the other GameTest
        // fields are ignored, so optional tests count as failures.
        int timeout = method.getAnnotation(GameTest.class).timeoutTicks();
        try {
            method.invoke(null, helper);
            for (int tick = 0; tick <= timeout; tick++) {
                if (tick > 0) tick();
                if (helper.tick(tick)) return null;
            }
            return "timed out after " + timeout + " ticks";
        } catch (InvocationTargetException e) {
            return String.valueOf(e.getCause());
        } catch (RuntimeException e) {
            return String.valueOf(e);
        }
    }

    /** Every GameTest, a line each and a count; returns how many failed. */
    public static int runGameTests() throws Exception {
        int failed = 0;
        for (String name : gameTests()) {
            String failure = runGameTest(name);
            System.out.println(failure == null ? "PASS " + name : "FAIL " + name + ": " + failure);
            if (failure != null) failed++;
        }
        System.out.println(gameTests().size() - failed + " passed, " + failed + " failed");
        return failed;
    }

    /** Every class-path directory holding the given folder. */
    private static List<Path> roots(String folder) throws IOException {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(loader().getResources(folder))) if (url.getProtocol().equals("file")) roots.add(Path.of(URI.create(url.toString())));
        return roots;
    }

    /** Forge's scan: annotations of the classes beside the mod's mods.toml, read without loading them. */
    private static void scan() throws Exception {
        for (Path meta : roots("META-INF")) {
            if (!Files.exists(meta.resolve("mods.toml"))) continue;
            for (Path file : Files.walk(meta.getParent()).filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        String kind = descriptor.substring(descriptor.lastIndexOf('/') + 1, descriptor.length() - 1);
                        if (descriptor.startsWith("Lnet/minecraftforge/") && List.of("Mod", "Mod$EventBusSubscriber", "GameTestHolder").contains(kind)) {
                            try {
                                ANNOTATED.computeIfAbsent(kind, k -> new ArrayList<>()).add(Class.forName(reader.getClassName().replace('/', '.'), false, loader()));
                            } catch (ClassNotFoundException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }
}
