// Stand-in for KubeJS's BindingsEvent.
package dev.latvian.mods.kubejs.script;

/**
 * Empty here; KubeJS's BindingsEvent has add for bindings.
 */
public class BindingsEvent {
}
