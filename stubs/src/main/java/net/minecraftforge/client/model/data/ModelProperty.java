// Stand-in for Forge 1.20.1's ModelProperty.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {}
