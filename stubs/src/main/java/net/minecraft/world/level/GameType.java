// Stand-in for Minecraft 1.20.1's GameType.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    /** updatePlayerAbilities */
    public void m_46398_(Abilities abilities) {
        // Sets only two fields, while Minecraft also sets the build and invulnerability flags.
        abilities.f_35936_ = this == CREATIVE || this == SPECTATOR;
        abilities.f_35935_ = this == SPECTATOR || abilities.f_35935_ && abilities.f_35936_;
    }
}
