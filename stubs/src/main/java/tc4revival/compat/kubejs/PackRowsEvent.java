// Stand-in for the host mod's PackRowsEvent.
package tc4revival.compat.kubejs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.event.EventJS;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;

import net.minecraft.resources.ResourceLocation;

public class PackRowsEvent extends EventJS {
    private final Map<String, JsonObject> rows = new LinkedHashMap<>();

    protected JsonObject row(String id) { JsonObject row = new JsonObject(); row.addProperty("id", id); rows.put(id, row); return row; }

    public static class Row {
        private final JsonObject json;

        public Row(JsonObject json) { this.json = json; }

        public Row set(String key, Object value) { json.add(key, new Gson().toJsonTree(value)); return this; }

        public Row behavior(String id) { return set("behavior", id); }
    }

    /** Posts to the scripts, then adds each row as data/<ns or kubejs>/<path>/<id path>.json. */
    public void publish(EventHandler handler, DataPackEventJS pack, String path) {
        handler.post(this);
        rows.forEach((id, row) -> {
            ResourceLocation key = ResourceLocation.m_135820_(id.contains(":") ? id : "kubejs:" + id);
            if (key == null) System.err.println("Skipped script row with invalid id " + id);
            else pack.addJson(new ResourceLocation(key.m_135827_(), path + "/" + key.m_135815_()), row);
        });
    }

    /** A throwing script callback is reported, not passed on. */
    protected void invoke(String id, Runnable callback) {
        try { callback.run(); } catch (RuntimeException e) { System.err.println("Error in script callback " + id + ": " + e); }
    }
}
