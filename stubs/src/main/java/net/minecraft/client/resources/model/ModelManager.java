// Stand-in for Minecraft 1.20.1's ModelManager: bakes a plain cube per model id (no model files are read).
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModelManager {
    private Map<ResourceLocation, BakedModel> models;

    /** One cube per id, then the mod bus may change them. */
    public void bake(List<ResourceLocation> ids) {
        Map<ResourceLocation, BakedModel> baked = new HashMap<>();
        // After 256 models the grid cells repeat, e.g. index 256 gets the sprite of index 0.
        for (ResourceLocation id : ids) baked.put(id, cube(baked.size()));
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModelEvent.ModifyBakingResult(baked));
        models = baked;
    }

    /** getModel */
    public BakedModel m_119422_(ResourceLocation id) { return models.get(id); }

    /** Sprite: cell `index` of a 16 x 16 grid; a vertex is 8 ints, colour at 3, u and v at 4 and 5. */
    private static BakedModel cube(int index) {
        float u = index % 16 / 16F, v = index / 16 % 16 / 16F;
        TextureAtlasSprite sprite = new TextureAtlasSprite(u, u + 1 / 16F, v, v + 1 / 16F);
        // Only colour and u, v are filled, so positions and normals stay zero, unlike Minecraft's
        // baked cube quads.
        int[] data = new int[32];
        for (int n = 0; n < 4; n++) {
            data[n * 8 + 3] = -1;
            data[n * 8 + 4] = Float.floatToRawIntBits(sprite.m_118367_(n >= 2 ? 16 : 0));
            data[n * 8 + 5] = Float.floatToRawIntBits(sprite.m_118393_(n == 1 || n == 2 ? 16 : 0));
        }
        return new BakedModel() {
            public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return side == null ? List.of() : List.of(new BakedQuad(data, 0, side, sprite, true)); }
            public TextureAtlasSprite m_6160_() { return sprite; }
        };
    }
}
