// Stand-in for Minecraft 1.20.1's ClickEvent.
package net.minecraft.network.chat;

public class ClickEvent {
    private final String value;

    /**
     * The action is ignored.
     */
    public ClickEvent(Action action, String value) { this.value = value; }

    public String m_130623_() { return value; }

    public enum Action { OPEN_URL, RUN_COMMAND, CHANGE_PAGE }
}
