// Stand-in for the host mod's BookComponents.
package tc4revival.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

public final class BookComponents {
    public static Component decode(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.m_237113_(json.getAsString());
        MutableComponent out = Component.m_237119_();
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(part -> out.m_7220_(decode(part)));
            return out;
        }
        JsonObject o = json.getAsJsonObject();
        out.m_7220_(o.has("translate") ? Component.m_237115_(o.get("translate").getAsString()) : Component.m_237113_(o.get("text").getAsString()));
        Style style = Style.f_131099_;
        if (o.has("color")) style = style.m_178520_(Integer.parseInt(o.get("color").getAsString().substring(1), 16));
        if (o.has("insertion")) style = style.m_131138_(o.get("insertion").getAsString());
        if (o.get("clickEvent") instanceof JsonObject click) {
            style = style.m_131142_(new ClickEvent(ClickEvent.Action.valueOf(click.get("action").getAsString().toUpperCase(Locale.ROOT)), click.get("value").getAsString()));
        }
        if (o.get("hoverEvent") instanceof JsonObject hover) style = style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, decode(hover.get("contents"))));
        if (o.has("extra")) o.getAsJsonArray("extra").forEach(part -> out.m_7220_(decode(part)));
        return out.m_130948_(style);
    }
}
