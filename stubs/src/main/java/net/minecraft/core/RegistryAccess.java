// Stand-in for Minecraft 1.20.1's RegistryAccess: handed to recipes; the stand-in registries are static.
package net.minecraft.core;

public class RegistryAccess {
}
