// Stand-in for Forge 1.20.1's IPlantable.
package net.minecraftforge.common;

public interface IPlantable {
}
