// Stand-in for Forge 1.20.1's EventPriority.
package net.minecraftforge.eventbus.api;

public enum EventPriority { NORMAL }
