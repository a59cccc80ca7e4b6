/*
 * Wraps a baked model so that every quad it returns is rebuilt from the infusion entry given at
 * construction. When a disguise block state is set, each quad's UVs are moved onto a sprite taken
 * from that state's model. When a tint is set, each vertex color is multiplied by it. The disguise
 * is decoded once, in the constructor. The tint and the disguise model are looked up again on
 * every quad request, so tint edits in the entry show up without a new wrapper.
 */
package privanix;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;

public class InfusedModel extends BakedModelWrapper<BakedModel> {
    private final InfusionData.Entry infusion;
    private final BlockState disguise;

    public InfusedModel(BakedModel source, InfusionData.Entry e) {
        super(source);
        infusion = e;
        // Decoded from the settings' "disguise" compound against the block registry lookup. It
        // stays null unless the entry passes has("sensus", "model") and that key exists, and a
        // null value turns the sprite swap off.
        disguise = e.has("sensus", "model") && e.settings.m_128441_("disguise")
                ? NbtUtils.m_247651_(BuiltInRegistries.f_256975_.m_255303_(), e.settings.m_128469_("disguise"))
                : null;
    }

    @Override
    public List<BakedQuad> getQuads(BlockState s, Direction side, RandomSource random, ModelData data, RenderType type) {
        // Both quad entry points run the same transform, so callers that pass model data and
        // callers that do not get the same output.
        return transform(originalModel.getQuads(s, side, random, data, type), random);
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState s, Direction side, RandomSource random) {
        return transform(originalModel.m_213637_(s, side, random), random);
    }

    private List<BakedQuad> transform(List<BakedQuad> source, RandomSource random) {
        ArrayList<BakedQuad> out = new ArrayList<>(source.size());
        // -1 marks "no tint"; any other stored value is read as a packed RGB color.
        int tint = infusion.has("fabrico", "tint") && infusion.settings.m_128441_("tint")
                ? infusion.settings.m_128451_("tint") : -1;
        BakedModel model = disguise == null ? null : Minecraft.m_91087_().m_91289_().m_110910_(disguise);
        for (BakedQuad q : source) {
            TextureAtlasSprite sprite = q.m_173410_();
            if (model != null) {
                List<BakedQuad> faces = model.m_213637_(disguise, q.m_111306_(), random);
                // The sprite comes from the first disguise quad on the same face; a face with no
                // quads falls back to the disguise model's m_6160_ sprite.
                sprite = faces.isEmpty() ? model.m_6160_() : faces.get(0).m_173410_();
            }
            // Cloned so the edits never write into the source quad's own array.
            int[] vertices = q.m_111303_().clone();
            // The array holds four vertices, so stride is the ints per vertex; a 32-int array
            // gives a stride of 8, with the color at int 3 and the UV pair at ints 4 and 5 of each
            // vertex.
            int stride = vertices.length / 4;
            for (int n = 0; n < 4; n++) {
                int offset = n * stride;
                if (sprite != q.m_173410_()) {
                    // Remap the UVs from the original sprite onto the disguise sprite
                    TextureAtlasSprite old = q.m_173410_();
                    // u and v become fractions of the old sprite, and m_118367_ and m_118393_ take
                    // 0–16 coordinates, hence the times 16; a u halfway across the old sprite
                    // gives 0.5, then 8, landing halfway across the new one.
                    float u = (Float.intBitsToFloat(vertices[offset + 4]) - old.m_118409_()) / (old.m_118410_() - old.m_118409_());
                    float v = (Float.intBitsToFloat(vertices[offset + 5]) - old.m_118411_()) / (old.m_118412_() - old.m_118411_());
                    vertices[offset + 4] = Float.floatToRawIntBits(sprite.m_118367_(u * 16));
                    vertices[offset + 5] = Float.floatToRawIntBits(sprite.m_118393_(v * 16));
                }
                if (tint != -1) {
                    // Multiply the packed ABGR vertex color by the RGB tint, keeping alpha
                    int c = vertices[offset + 3];
                    // Red sits in the low byte of c but in bits 16–23 of tint; for example, red
                    // 200 with tint 0x80FF00 gives 200 * 128 / 255 = 100, green 200 stays 200, and
                    // blue becomes 0.
                    vertices[offset + 3] = c & 0xFF000000 | (c & 255) * (tint >> 16 & 255) / 255
                            | (c >> 8 & 255) * (tint >> 8 & 255) / 255 << 8 | (c >> 16 & 255) * (tint & 255) / 255 << 16;
                }
            }
            // A tinted quad gets tint index -1 so no color handler tints it a second time;
            // untinted quads keep their own index.
            out.add(new BakedQuad(vertices, tint != -1 ? -1 : q.m_111305_(), q.m_111306_(), sprite, q.m_111307_()));
        }
        return out;
    }
}
