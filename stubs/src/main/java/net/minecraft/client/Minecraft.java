// Stand-in for Minecraft 1.20.1's Minecraft: the one client, connected to a server player.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Minecraft {
    /**
     * Null before start and after disconnect; Minecraft's instance is set once at startup and
     * kept.
     */
    private static Minecraft instance;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final MultiPlayerGameMode f_91072_;
    /**
     * Never set by this class; Minecraft refreshes it every tick from what the player looks at.
     */
    public HitResult f_91077_;
    public Screen f_91080_;
    private final ServerPlayer server;
    private ChunkPos center;
    private final ModelManager models = new ModelManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(models);
    private final ItemColors itemColors = new ItemColors();
    private final BlockColors blockColors = new BlockColors();

    private Minecraft(ServerPlayer server) {
        this.server = server;
        f_91072_ = new MultiPlayerGameMode(server);
        f_91073_ = new ClientLevel(server.m_9236_());
        f_91074_ = new LocalPlayer(f_91073_, server);
        f_91073_.m_7967_(f_91074_);
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }

    /** Connects, then the mod bus' colour and model events and a model per block. */
    public static Minecraft start(ServerPlayer player) {
        instance = new Minecraft(player);
        instance.tick();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterColorHandlersEvent.Block(instance.blockColors));
        modBus.post(new RegisterColorHandlersEvent.Item(instance.itemColors));
        List<ResourceLocation> ids = new ArrayList<>(BuiltInRegistries.f_256975_.m_6566_());
        modBus.post(new ModelEvent.RegisterAdditional(ids));
        instance.models.bake(ids);
        return instance;
    }

    /** The player's position and shift key, and unloads of chunks left out of view. */
    public void tick() {
        f_91074_.m_7678_(server.m_20185_(), server.m_20186_(), server.m_20189_(), server.m_146908_(), server.m_146909_());
        f_91074_.m_20260_(server.m_6144_());
        ChunkPos at = new ChunkPos(f_91074_.m_20183_());
        int d = ServerLevel.VIEW_DISTANCE;
        if (center != null) for (int x = -d; x <= d; x++) for (int z = -d; z <= d; z++) {
            ChunkPos chunk = new ChunkPos(center.x() + x, center.z() + z);
            if (Math.max(Math.abs(at.x() - chunk.x()), Math.abs(at.z() - chunk.z())) > d) MinecraftForge.EVENT_BUS.post(new ChunkEvent.Unload(new LevelChunk(f_91073_, chunk)));
        }
        center = at;
    }

    /** One frame: the level stage seen from the player's eyes, then the screen. */
    public void renderFrame(int mouseX, int mouseY) {
        Camera camera = new Camera(f_91074_.m_20182_().m_82520_(0, f_91074_.m_6144_() ? 1.27 : 1.62, 0));
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), camera));
        if (f_91080_ != null) f_91080_.m_88315_(new GuiGraphics(), mouseX, mouseY, 0);
    }

    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
        instance = null;
    }

    /** setScreen: laid out for a 427 x 240 GUI. */
    public void m_91152_(Screen screen) {
        // Replaces the screen without calling removed on the old one, which Minecraft's setScreen
        // does.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    /**
     * A new LanguageManager, and below a new RenderBuffers, on each call, where Minecraft returns
     * the same instance every time.
     */
    public LanguageManager m_91102_() { return new LanguageManager(); }
    public RenderBuffers m_91269_() { return new RenderBuffers(); }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public ModelManager m_91304_() { return models; }
    public ItemColors getItemColors() { return itemColors; }
    public BlockColors getBlockColors() { return blockColors; }
}
