/*
 * Client side of block infusion: it keeps a cache of infusion entries, keyed by a position's
 * m_121878_ value, which sync packets fill and which logout, world unload and chunk unload empty.
 * Three readers use the cache: a wrapped block model that swaps in InfusedModel quads, a world
 * overlay drawn around infused blocks, and floating aspect labels over the targeted block. The
 * overlay and labels appear only while the attached focus is an InfusingFocus. A selection screen
 * lists the aspects the player may infuse and sends the chosen tag to the server. Mod-bus handlers
 * add an extra item model and colour handlers for essentia blocks.
 */
package privanix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.client.BookAmendments;
import tc4revival.client.BookComponents;
import tc4revival.client.BookLegacyImport;
import tc4revival.client.ClientKnowledge;
import tc4revival.client.ConnectedFaces;
import tc4revival.client.LegacyGui;
import tc4revival.client.TCRenderTypes;
import tc4revival.content.StoredAspectItem;
import tc4revival.content.TCSounds;
import tc4revival.content.WandFocusItem;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ResearchPage;
import tc4revival.research.ResearchPages;

import thaumcraft.api.aspects.AspectViews;
import thaumcraft.api.client.ClientAspectViews;
import thaumcraft.api.client.ThaumicParticles;

@Mod.EventBusSubscriber(modid = "thaumicinfusion", value = Dist.CLIENT)
public class InfusionClient {
    /**
     * Applies one sync packet to the client cache. A null tag, or one without an "aspects" key,
     * removes the position's entry; any other tag replaces it with a freshly loaded Entry. A
     * packet that arrives while m_91087_().f_91073_ is null is dropped and leaves the cache
     * untouched.
     */
    public static void receive(InfusionNetwork.Sync packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;

        if (packet.data() == null || !packet.data().m_128441_("aspects")) {
            InfusionData.CLIENT.remove(packet.pos().m_121878_());
        } else {
            InfusionData.CLIENT.put(packet.pos().m_121878_(), InfusionData.Entry.load(packet.data()));
        }

        // Both calls run after the cache write, so whatever they trigger reads the new entry. The
        // renderer call gets the current state as both old and new state, because only the
        // infusion changed, not the block.
        minecraft.f_91073_.m_7726_().m_7827_().m_7174_(packet.pos());
        minecraft.f_91060_.m_109721_(
            packet.pos(),
            minecraft.f_91073_.m_8055_(packet.pos()),
            minecraft.f_91073_.m_8055_(packet.pos()));
    }

    /**
     * The hand is kept so the screen reads that hand's item and the server is told which hand the
     * choice is for.
     */
    public static void open(InteractionHand hand) {
        Minecraft.m_91087_().m_91152_(new Selection(hand));
    }

    /**
     * Aspect picker. It shows a 105x113 panel with a 4x4 grid of icons paged by rows and, once an
     * aspect is chosen, a parchment to the right with that effect's description, scrolling and
     * hover tips. Clicking an icon toggles the choice and sends it to the server at once.
     */
    public static class Selection extends Screen {
        public static final ResourceLocation PANEL =
            new ResourceLocation("thaumicinfusion", "textures/gui/gui_infusion.png");
        public static final ResourceLocation PAPER =
            new ResourceLocation("thaumcraft", "textures/misc/parchment3.png");

        private final InteractionHand hand;
        private final List<Aspect> aspects = new ArrayList<>();
        /**
         * Panel origin, centred on the screen, and the current page; each page shows four grid
         * rows.
         */
        private int left, top, page;
        /**
         * Tag of the chosen aspect, or empty for none; it is read from the held item and changed
         * by clicks.
         */
        private String selected = "";
        /**
         * First description line shown; it is reset when the text is rebuilt and clamped on every
         * draw.
         */
        private int textScroll;
        /**
         * textAspect, textLanguage and textPages together key the cached description, and a change
         * to any of them rebuilds it.
         */
        private String textAspect = "";
        private String textLanguage = "";
        private ResearchPages textPages;
        /**
         * Cached styled description; it starts empty and is only replaced inside description().
         */
        private Component description = Component.m_237119_();

        public Selection(InteractionHand hand) {
            super(Component.m_237115_("item.thaumicinfusion.focus_infusion"));
            this.hand = hand;
        }

        /**
         * Recomputes layout and the aspect list each time it runs, clearing the list first so
         * repeated runs add no duplicates. An aspect is listed only if it has an effect
         * definition, is enabled in config, and either passes the m_7500_ check on the player or
         * is known in the knowledge snapshot. With no snapshot, only the player check can admit
         * it. Catalog order is kept. Example: a screen 305 wide gives left = (305 - 105) / 2 =
         * 100.
         */
        @Override
        protected void m_7856_() {
            left = (f_96543_ - 105) / 2;
            top = (f_96544_ - 113) / 2;
            aspects.clear();
            Optional<PlayerKnowledge> knowledge = ClientKnowledge.snapshot();
            for (Aspect aspect : TCAspects.catalog().all()) {
                if (InfusionEffects.get(aspect.tag()) != null
                    && InfusionConfig.enabled(aspect.tag())
                    && (f_96541_.f_91074_.m_7500_()
                    || knowledge.map(memory -> memory.knows(aspect)).orElse(false))) {
                    aspects.add(aspect);
                }
            }

            // The choice starts from the held item's "InfusionAspect" string; an item with no tag
            // starts with nothing chosen.
            ItemStack stack = f_96541_.f_91074_.m_21120_(hand);
            selected = stack.m_41782_()
                ? stack.m_41783_().m_128461_("InfusionAspect")
                : "";
        }

        @Override
        public boolean m_7043_() {
            return false;
        }

        /**
         * Returns the description for the chosen aspect, rebuilding it only when the tag, the game
         * language or the bundled page set differ from the cached key. The page set is compared by
         * identity. Text comes from FOCUSINFUSION pages whose id is the effect key plus
         * "/original" or "/details", expanded through BookAmendments and decoded. If those give an
         * empty string, a translated "ti.effect_info." key in upper case is used instead.
         */
        private Component description() {
            ResearchPages pages = ResearchPages.bundled();
            String language = f_96541_.m_91102_().m_264236_();
            if (!selected.equals(textAspect)
                || !language.equals(textLanguage)
                || pages != textPages) {
                textAspect = selected;
                textLanguage = language;
                textPages = pages;
                // A new text starts at the top, since the old offset may be past its end.
                textScroll = 0;
                String research = "thaumicinfusion:FOCUSINFUSION";
                // Example: for a local name n, the pages matched are
                // thaumicinfusion:FOCUSINFUSION/effect/n/original and
                // thaumicinfusion:FOCUSINFUSION/effect/n/details.
                String key = research + "/effect/" + InfusionEffects.local(selected);
                MutableComponent source = Component.m_237119_();
                for (ResearchPage page
                    : pages.entries().getOrDefault(research, List.of())) {
                    // Matching pages are appended in list order, and both are kept when both
                    // exist.
                    if (page.id().equals(key + "/original") || page.id().equals(key + "/details")) {
                        for (ResearchPage part : BookAmendments.expand(page, research)) {
                            source.m_7220_(BookComponents.decode(part.component()));
                        }
                    }
                }
                if (source.m_7360_().isEmpty()) {
                    source.m_7220_(BookLegacyImport.prose(
                        Component.m_237115_(
                            "ti.effect_info."
                                + InfusionEffects.local(selected).toUpperCase(Locale.ROOT)),
                        research));
                }

                MutableComponent display = Component.m_237119_();
                // Walks each styled run of the source and rebuilds it as a flat list of literal
                // pieces. Returning Optional.empty() keeps the walk going over every run. Only
                // runs with a click target, a colour and no inline-icon insertion are recoloured.
                source.m_7451_((style, text) -> {
                    ClickEvent click = style.m_131182_();
                    TextColor color = style.m_131135_();
                    String insertion = style.m_131189_();
                    // Aspect links are drawn darker on the parchment, except inline aspect icons.
                    if (click != null && click.m_130623_().startsWith("thaumcraft:book/aspect/")
                        && color != null
                        && (insertion == null || !insertion.startsWith("thaumcraft:aspect_icon/"))) {
                        // Each channel is scaled by 0.4 and truncated, so 0xFF8040 becomes
                        // 0x663319.
                        int rgb = color.m_131265_();
                        style = style.m_178520_((int) ((rgb >> 16 & 0xFF) * 0.4F) << 16
                            | (int) ((rgb >> 8 & 0xFF) * 0.4F) << 8
                            | (int) ((rgb & 0xFF) * 0.4F));
                    }
                    display.m_7220_(Component.m_237113_(text).m_130948_(style));
                    return Optional.empty();
                }, Style.f_131099_);
                description = display;
            }
            return description;
        }

        /**
         * Draws the parchment and up to 13 wrapped lines starting at textScroll, between a region
         * opened on graphics and a finally block that always closes it, even if drawing throws.
         * Each line is drawn as text, then walked code point by code point so a tinted 9x9 aspect
         * texture lands where an inline-icon run sits. The style under the pointer is remembered,
         * and its hover text is shown as a tooltip after the region is closed.
         */
        private void description(GuiGraphics graphics, int mouseX, int mouseY) {
            LegacyGui.blit(graphics, PAPER, left + 110, top - 20, 0.0F, 0.0F, 150, 150, 256, 256);
            List<FormattedCharSequence> lines = f_96547_.m_92923_(description(), 130);
            int visible = 13;
            // Clamps the scroll to the last full screen of lines, which also corrects an offset
            // left over from a longer text. Example: with 20 lines and 13 visible the highest
            // offset is 7, and with 13 or fewer lines it is 0.
            textScroll = Math.min(textScroll, Math.max(0, lines.size() - visible));
            Style hover = null;
            graphics.m_280588_(left + 120, top - 10, left + 250, top + 107);
            try {
                for (int index = 0;
                    index < visible && index + textScroll < lines.size();
                    index++) {
                    FormattedCharSequence line = lines.get(index + textScroll);
                    int y = top - 10 + index * this.f_96547_.f_92710_;
                    graphics.m_280649_(this.f_96547_, line, left + 120, y, 1, false);
                    // A one-element array lets the lambda below update the running x position.
                    float[] x = {left + 120};
                    line.m_13731_((position, style, point) -> {
                        String insertion = style.m_131189_();
                        if (insertion != null
                            && insertion.startsWith("thaumcraft:aspect_icon/")) {
                            TCAspects.catalog().find(
                                    insertion.substring("thaumcraft:aspect_icon/".length()))
                                .ifPresent(aspect -> {
                                    AspectViews.Appearance appearance =
                                        ClientAspectViews.view(aspect);
                                    int color = appearance.color();
                                    graphics.m_280246_(
                                        (color >> 16 & 0xFF) / 255F,
                                        (color >> 8 & 0xFF) / 255F,
                                        (color & 0xFF) / 255F,
                                        1);
                                    LegacyGui.blit(
                                        graphics,
                                        appearance.texture(),
                                        (int) x[0],
                                        y,
                                        9,
                                        9,
                                        0.0F,
                                        0.0F,
                                        16,
                                        16,
                                        16,
                                        16);
                                    // Resets the tint so the icon's colour does not carry over to
                                    // later draws.
                                    graphics.m_280246_(1, 1, 1, 1);
                                });
                        }
                        // Advances by the width of this single code point in its own style, so
                        // later icons line up with the text drawn above.
                        x[0] += this.f_96547_.m_92865_().m_92384_(
                            FormattedText.m_130762_(
                                new String(Character.toChars(point)),
                                style));
                        return true;
                    });
                    // The row test uses the same 130-wide column and line height as drawing, and
                    // only visible rows are tested.
                    if (mouseX >= left + 120
                        && mouseX < left + 250
                        && mouseY >= y
                        && mouseY < y + this.f_96547_.f_92710_) {
                        // The style at the pointer's offset into the line is kept past the loop so
                        // the tooltip is drawn outside the region.
                        hover = this.f_96547_.m_92865_().m_92338_(line, mouseX - left - 120);
                    }
                }
            } finally {
                graphics.m_280618_();
            }
            // The scroll hint appears only when the text is longer than the 13 visible lines.
            if (lines.size() > visible) {
                graphics.m_280614_(
                    f_96547_,
                    Component.m_237115_("ti.selection.scroll"),
                    left + 120,
                    top + 114,
                    0x51452F,
                    false);
            }
            if (hover != null && hover.m_131186_() != null) {
                Component tip = hover.m_131186_().m_130823_(HoverEvent.Action.f_130831_);
                if (tip != null) {
                    graphics.m_280557_(
                        f_96547_,
                        tip,
                        mouseX,
                        mouseY);
                }
            }
        }

        /**
         * With an aspect chosen and the pointer over the 150x150 parchment, the wheel moves the
         * text three lines per event, and a positive amount moves toward the top. The result is
         * clamped to 0..lines-13 and the event is consumed; otherwise default handling runs.
         * Example: with 30 lines the limit is 17, so scrolling down from 15 stops at 17.
         */
        @Override
        public boolean m_6050_(double x, double y, double amount) {
            if (!selected.isEmpty()
                && x >= left + 110 && x < left + 260 && y >= top - 20 && y < top + 130) {
                int maximum = Math.max(0, f_96547_.m_92923_(description(), 130).size() - 13);
                textScroll = Math.max(
                    0,
                    Math.min(maximum, textScroll - (int) Math.signum(amount) * 3));
                return true;
            }
            return super.m_6050_(x, y, amount);
        }

        /**
         * Draws the background, the panel and, if something is chosen, the description. It then
         * draws the grid, and in a second pass the tooltips, so a tip sits over every icon; the
         * page arrows come last.
         */
        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            this.m_280273_(graphics);
            LegacyGui.blit(graphics, PANEL, left, top, 0.0F, 0.0F, 105, 113, 256, 256);
            if (!selected.isEmpty()) {
                description(graphics, mouseX, mouseY);
            }

            // Aspects fill the grid column by column: each of the four columns holds ceil(n / 4)
            // consecutive aspects, and a page shows rows page*4 to page*4+3. Example: with 20
            // aspects there are 5 rows, so page 1 shows only row 4, which holds indices 4, 9, 14
            // and 19.
            int visibleRows = (int) Math.ceil(aspects.size() / 4D);
            for (int column = 0; column < 4; column++) {
                for (int row = 0; row < 4; row++) {
                    int index = column * visibleRows + page * 4 + row;
                    // The row check stops a page from reading past one column into the next; the
                    // index check covers the short last column.
                    if (index >= aspects.size() || page * 4 + row >= visibleRows) continue;
                    Aspect aspect = aspects.get(index);
                    int x = left + 14 + column * 20;
                    int y = top + 14 + row * 20;
                    // An icon is drawn lit when it is the current choice or under the pointer.
                    icon(graphics, aspect, x, y,
                         aspect.tag().equals(selected)
                             || mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16);
                }
            }
            for (int column = 0; column < 4; column++) {
                for (int row = 0; row < 4; row++) {
                    int index = column * visibleRows + page * 4 + row;
                    int x = left + 14 + column * 20;
                    int y = top + 14 + row * 20;
                    if (index < aspects.size()
                        && page * 4 + row < visibleRows
                        && mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                        graphics.m_280557_(
                            f_96547_,
                            Component.m_237113_(
                                AspectViews.display(aspects.get(index)).displayName()),
                            mouseX,
                            mouseY);
                    }
                }
            }
            // The back arrow appears only past the first page, and the forward arrow only while
            // rows remain after this page.
            if (page > 0) {
                LegacyGui.blit(graphics, PANEL, left + 28, top + 93, 191.0F, 7.0F, 24, 8, 256, 256);
            }
            if ((page + 1) * 4 < visibleRows) {
                LegacyGui.blit(graphics, PANEL, left + 52, top + 93, 215.0F, 7.0F, 24, 8, 256, 256);
            }
        }

        /**
         * A click on the 48x8 arrow strip pages back on its left half and forward on its right,
         * and the key sound plays even if the page does not change. A click on an icon toggles it,
         * so choosing the current aspect again clears the choice. The new value, empty or not, is
         * sent to the server with the hand right away.
         */
        @Override
        public boolean m_6375_(double x, double y, int button) {
            int visibleRows = (int) Math.ceil(aspects.size() / 4D);
            if (x >= left + 28 && x < left + 76 && y >= top + 93 && y < top + 101) {
                if (x < left + 52) {
                    page = Math.max(0, page - 1);
                } else {
                    // Example: 20 aspects make 5 rows, so the last page is (5 - 1) / 4 = 1; with
                    // no aspects the limit is 0.
                    page = Math.min(Math.max(0, (visibleRows - 1) / 4), page + 1);
                }
                f_96541_.f_91074_.m_5496_(TCSounds.KEY.get(), 0.3F, 1F);
                return true;
            }

            for (int column = 0; column < 4; column++) {
                for (int row = 0; row < 4; row++) {
                    int index = column * visibleRows + page * 4 + row;
                    int itemX = left + 14 + column * 20;
                    int itemY = top + 14 + row * 20;
                    if (index < aspects.size()
                        && page * 4 + row < visibleRows
                        && x >= itemX && x < itemX + 16 && y >= itemY && y < itemY + 16) {
                        String tag = aspects.get(index).tag();
                        selected = tag.equals(selected) ? "" : tag;
                        InfusionNetwork.CHANNEL.sendToServer(
                            new InfusionNetwork.Select(hand, selected));
                        return true;
                    }
                }
            }
            return super.m_6375_(x, y, button);
        }

        /**
         * Draws the aspect texture in its own colour when active, or as a dim 10% grey at 0.8
         * alpha otherwise, then resets the tint. The cost lookup cannot miss, because the list
         * admits only aspects with a definition. The cost is drawn at half scale inside a pushed
         * pose that is popped afterwards.
         */
        private void icon(GuiGraphics graphics, Aspect aspect, int x, int y, boolean active) {
            graphics.m_280262_();
            int color = aspect.color();
            graphics.m_280246_(
                active ? (color >> 16 & 0xFF) / 255F : 0.1F,
                active ? (color >> 8 & 0xFF) / 255F : 0.1F,
                active ? (color & 0xFF) / 255F : 0.1F,
                active ? 1 : 0.8F);
            LegacyGui.blit(graphics, aspect.texture(), x, y, 0.0F, 0.0F, 16, 16, 16, 16);
            graphics.m_280246_(1, 1, 1, 1);

            String cost = Integer.toString(InfusionEffects.get(aspect.tag()).cost());
            graphics.m_280168_().m_85836_();
            // The translation to the icon's corner comes before the scale, so the negative width
            // and height offsets are halved too and the text ends exactly at that corner.
            graphics.m_280168_().m_252880_(x + 16, y + 16, 0);
            graphics.m_280168_().m_85841_(0.5F, 0.5F, 1);
            graphics.m_280056_(
                this.f_96547_,
                cost,
                -this.f_96547_.m_92895_(cost),
                -this.f_96547_.f_92710_,
                -1,
                true);
            graphics.m_280168_().m_85849_();
        }
    }

    /**
     * Draws aspect icons with their costs in front of the hit block face after translucent blocks.
     * It runs only when the m_6144_ check passes and the attached focus is an InfusingFocus. A
     * failed check resets tagScale to 0 so the labels grow in again next time. A block with no
     * cache entry only returns and leaves the scale as it is.
     */
    @SubscribeEvent
    public static void labels(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || !minecraft.f_91074_.m_6144_()) {
            tagScale = 0;
            return;
        }
        if (!(minecraft.f_91077_ instanceof BlockHitResult hit)) {
            tagScale = 0;
            return;
        }
        if (!(WandFocusItem.attached(minecraft.f_91074_.m_21205_())
            .m_41720_() instanceof InfusingFocus)) {
            tagScale = 0;
            return;
        }
        InfusionData.Entry entry = InfusionData.CLIENT.get(hit.m_82425_().m_121878_());
        if (entry == null) return;
        // Each frame the scale grows by 0.031 minus a tenth of itself (0, 0.031, 0.0589 and so
        // on), easing toward 0.31, so the 0.5 cap is never reached.
        if (tagScale < .5f) tagScale += 0.031f - tagScale / 10;
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        Vec3 camera = event.getCamera().m_90583_();
        Direction face = hit.m_82434_();
        int count = 0;
        // Tags with no catalog aspect or no effect are skipped, and count only advances for drawn
        // icons.
        for (String key : entry.aspects) {
            Aspect aspect = TCAspects.catalog().find(key).orElse(null);
            InfusionEffects.Definition effect = InfusionEffects.get(key);
            if (aspect == null || effect == null) continue;
            // Icons sit five per row. Example: count 6 gives row 1, column 1, in a row of min(5, n
            // - 5) icons.
            int row = count / 5;
            int column = count++ % 5;
            int rowSize = Math.min(5, entry.aspects.size() - row * 5);
            // Starts at the block centre and pushes out along the face normal by 0.5 plus twice
            // the scale. Each row rises by 1.05 times the scale, and the result is made
            // camera-relative.
            Vec3 position = Vec3.m_82512_(hit.m_82425_()).m_82520_(
                face.m_122429_() * (0.5 + tagScale * 2),
                face.m_122430_() * (0.5 + tagScale * 2) + row * tagScale * 1.05,
                face.m_122431_() * (0.5 + tagScale * 2)).m_82546_(camera);
            pose.m_85836_();
            pose.m_85837_(position.f_82479_, position.f_82480_, position.f_82481_);
            // The yaw is measured from the face centre to the camera on the horizontal plane, so
            // the row turns with the viewer around the block.
            float yaw = (float) Math.toDegrees(Math.atan2(
                camera.f_82479_ - hit.m_82425_().m_123341_() - 0.5 - face.m_122429_() * 0.5,
                camera.f_82481_ - hit.m_82425_().m_123343_() - 0.5 - face.m_122431_() * 0.5)) + 180;
            pose.m_252781_(Axis.f_252436_.m_252977_(yaw));
            // Centres the row: for 3 icons, column - 1.5 + 0.5 gives -1, 0 and 1, each times 4
            // times the square of the scale.
            pose.m_85837_((column - rowSize / 2F + 0.5) * tagScale * tagScale * 4, 0, 0);
            pose.m_252781_(Axis.f_252403_.m_252977_(180));
            pose.m_85841_(tagScale, tagScale, tagScale);
            int color = aspect.color();

            VertexConsumer consumer = buffers
                .m_6299_(TCRenderTypes.revealedAspect(aspect.texture()));
            Matrix4f matrix = pose.m_85850_().m_252922_();
            float red   = (color >> 16 & 0xFF) / 255F;
            float green = (color >> 8 & 0xFF) / 255F;
            float blue  = (color & 0xFF) / 255F;
            float size = 0.5F;
            // The four corners of a 1x1 quad are drawn in the aspect colour at 0.75 alpha, with
            // texture coordinates 0..1 matching each corner.
            consumer.m_252986_(matrix, -size, -size, 0).m_85950_(
                    red, green, blue, 0.75f).m_7421_(0, 0).m_85969_(220).m_5752_();
            consumer.m_252986_(matrix, -size, size, 0).m_85950_(
                    red, green, blue, 0.75f).m_7421_(0, 1).m_85969_(220).m_5752_();
            consumer.m_252986_(matrix, size, size, 0).m_85950_(
                    red, green, blue, 0.75f).m_7421_(1, 1).m_85969_(220).m_5752_();
            consumer.m_252986_(matrix, size, -size, 0).m_85950_(
                    red, green, blue, 0.75f).m_7421_(1, 0).m_85969_(220).m_5752_();
            // Flushes the batch so the quad is drawn before its cost text.
            buffers.m_109911_();
            // Moves to the quad's (+0.5, +0.5) corner, slightly forward, and scales the text to
            // 0.04 so the cost sits at that corner.
            pose.m_85837_(size + .02, size, 0.01);
            pose.m_85841_(0.04f, 0.04f, 0.04f);
            String cost = Integer.toString(effect.cost());
            minecraft.f_91062_.m_271703_(
                    cost, -minecraft.f_91062_.m_92895_(cost), -minecraft.f_91062_.f_92710_,
                    -1, true, pose.m_85850_().m_252922_(), buffers,
                    Font.DisplayMode.SEE_THROUGH, 0, 220);
            buffers.m_109911_();
            pose.m_85849_();
        }
    }

    /**
     * On the client, a left click with a stored-aspect item on a block that InfusionData.has
     * reports as "fabrico" with "punch" plays a sound. It also spawns five bubble particles in the
     * first stored aspect's colour. Nothing plays if the cached entry's "tint" already equals that
     * colour, and this handler changes no data itself.
     */
    @SubscribeEvent
    public static void recolor(PlayerInteractEvent.LeftClickBlock event) {
        if (!event.getLevel().f_46443_) return;
        if (!InfusionData.has(event.getLevel(), event.getPos(), "fabrico", "punch")) return;
        if (!(event.getItemStack().m_41720_() instanceof StoredAspectItem stored)) return;
        AspectAmounts aspects = stored.storedAspects(event.getItemStack());
        if (aspects.isEmpty()) return;

        BlockPos pos = event.getPos();
        int color = aspects.aspects().get(0).color();
        InfusionData.Entry old = InfusionData.CLIENT.get(pos.m_121878_());
        // A position with no entry counts as not yet tinted, so the effect plays.
        if (old != null && old.settings.m_128451_("tint") == color) return;
        event.getLevel().m_7785_(
                pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5,
                SoundEvents.f_11918_, SoundSource.BLOCKS, 0.5F,
                1 + (event.getLevel().f_46441_.m_188501_() - event.getLevel().f_46441_.m_188501_()) * 0.3F,
                false);
        for (int index = 0; index < 5; index++) {
            ThaumicParticles.bubble((ClientLevel) event.getLevel(), new ThaumicParticles.BubbleSpec(
                    pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1, color, 0, 0, 1));
        }
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        // The cache belongs to one connection, so it is emptied on logout.
        InfusionData.CLIENT.clear();
    }

    @SubscribeEvent
    public static void unload(LevelEvent.Unload event) {
        // Only a client-side world unloading (by m_5776_) clears the cache; a server world
        // unloading leaves it alone.
        if (event.getLevel().m_5776_()) InfusionData.CLIENT.clear();
    }

    /**
     * Drops cached entries whose position falls in the unloaded client chunk. Every key is
     * scanned, so the cost grows with the cache size.
     */
    @SubscribeEvent
    public static void unloadChunk(ChunkEvent.Unload event) {
        if (!event.getLevel().m_5776_()) return;
        ChunkPos chunk = event.getChunk().m_7697_();
        InfusionData.CLIENT.keySet().removeIf(
            position -> new ChunkPos(BlockPos.m_122022_(position)).equals(chunk));
    }

    /**
     * While the attached focus is an InfusingFocus, draws ConnectedFaces around each cached block.
     * Blocks whose m_203198_ value from the camera exceeds 4096, or whose entry has no aspects,
     * are skipped. A neighbour counts as connected only if its aspect set equals this one, so
     * blocks with the same infusion merge. All blocks share one buffer source, flushed once at the
     * end.
     */
    @SubscribeEvent
    public static void overlay(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null
            || !(WandFocusItem.attached(minecraft.f_91074_.m_21205_())
                .m_41720_() instanceof InfusingFocus)) return;
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        InfusionData.CLIENT.forEach((key, entry) -> {
            BlockPos pos = BlockPos.m_122022_(key);
            if (pos.m_203198_(camera.f_82479_, camera.f_82480_, camera.f_82481_) > 4096 || entry.aspects.isEmpty()) {
                return;
            }
            // The entry's first aspect in iteration order picks the colour, and an unknown tag
            // falls back to white.
            int color = TCAspects.catalog().find(entry.aspects.iterator().next())
                .map(Aspect::color)
                .orElse(0xFFFFFF);
            Predicate<BlockPos> predicate =
                other -> {
                    InfusionData.Entry nearby = InfusionData.CLIENT.get(other.m_121878_());
                    return nearby != null && nearby.aspects.equals(entry.aspects);
                };
            pose.m_85836_();
            // The pose moves to the block's corner relative to the camera, so ConnectedFaces draws
            // in block-local coordinates.
            pose.m_85837_(
                pos.m_123341_() - camera.f_82479_,
                pos.m_123342_() - camera.f_82480_,
                pos.m_123343_() - camera.f_82481_);
            ConnectedFaces.render(
                pos,
                predicate,
                predicate,
                pose,
                type -> buffers.m_6299_(InfusionOverlayRender.wrap(type)),
                (color >> 16 & 0xFF) / 255F,
                (color >> 8 & 0xFF) / 255F,
                (color & 0xFF) / 255F,
                1F,
                false);
            pose.m_85849_();
        });
        buffers.m_109911_();
    }

    /**
     * Growth factor of the labels, kept across frames and used only by labels; 0 means they start
     * small again.
     */
    private static float tagScale;

    @Mod.EventBusSubscriber(
        modid = "thaumicinfusion",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Registration {
        @SubscribeEvent
        public static void additionalModels(ModelEvent.RegisterAdditional event) {
            // The ornament model is registered so it can be looked up even though no item refers
            // to it directly.
            event.register(new ResourceLocation("thaumicinfusion:item/focus_infusion_orn"));
        }

        /**
         * Key under which a position's cache entry travels in ModelData from the data lookup to
         * quad building.
         */
        private static final ModelProperty<InfusionData.Entry> INFUSION = new ModelProperty<>();

        // Every model looks its position up in the client's infusions, and an infused position's
        // quads go through InfusedModel for its disguise and tint.
        @SubscribeEvent
        public static void infusedModels(ModelEvent.ModifyBakingResult event) {
            // The entry is read when model data is gathered, so a cache change shows only once
            // that data is gathered again for the position.
            event.getModels().replaceAll((id, model) -> new BakedModelWrapper<>(model) {
                @Override
                public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData data) {
                    InfusionData.Entry entry = InfusionData.CLIENT.get(pos.m_121878_());
                    ModelData own = super.getModelData(level, pos, state, data);
                    // Without an entry, the wrapped model's own data is returned unchanged.
                    return entry == null ? own : own.derive().with(INFUSION, entry).build();
                }

                @Override
                public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType type) {
                    InfusionData.Entry entry = data.get(INFUSION);
                    // A new InfusedModel is built over the wrapped model for each quad request.
                    return entry == null ? super.getQuads(state, side, random, data, type)
                        : new InfusedModel(originalModel, entry).getQuads(state, side, random, data, type);
                }
            });
        }

        @SubscribeEvent
        public static void itemColors(RegisterColorHandlersEvent.Item event) {
            // Essentia, brick and chiseled items are tinted, on every layer, by the colour of the
            // aspect EssentiaBlock reads from the stack.
            event.register(
                (stack, layer) -> EssentiaBlock.color(EssentiaBlock.aspect(stack)),
                ThaumicInfusion.ESSENTIA.get(),
                ThaumicInfusion.BRICKS.get(),
                ThaumicInfusion.CHISELED.get());
        }

        @SubscribeEvent
        public static void blockColors(RegisterColorHandlersEvent.Block event) {
            // Block tint comes from the block entity's aspect. With no world or position, or any
            // other block entity there, the tint is white 0xFFFFFF.
            event.register(
                (state, level, pos, layer) -> {
                    if (level != null && pos != null
                        && level.m_7702_(pos) instanceof EssentiaBlock.Tile tile) {
                        return EssentiaBlock.color(tile.aspect);
                    }
                    return 0xFFFFFF;
                },
                ThaumicInfusion.ESSENTIA.get(),
                ThaumicInfusion.BRICKS.get(),
                ThaumicInfusion.CHISELED.get());
        }
    }
}
