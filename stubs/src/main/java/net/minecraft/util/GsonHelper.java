// Stand-in for Minecraft 1.20.1's GsonHelper.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class GsonHelper {
    /** getAsBoolean */
    public static boolean m_13855_(JsonObject object, String key, boolean fallback) {
        if (!object.has(key)) return fallback;
        // Only JSON booleans are accepted here, and other values throw IllegalArgumentException;
        // the real GsonHelper accepts any primitive and throws JsonSyntaxException.
        if (object.get(key) instanceof JsonPrimitive p && p.isBoolean()) return p.getAsBoolean();
        throw new IllegalArgumentException("Expected " + key + " to be a Boolean, was " + object.get(key));
    }

    /** getAsString */
    public static String m_13851_(JsonObject object, String key, String fallback) {
        if (!object.has(key)) return fallback;
        if (object.get(key) instanceof JsonPrimitive p && p.isString()) return p.getAsString();
        throw new IllegalArgumentException("Expected " + key + " to be a string, was " + object.get(key));
    }
}
