// Stand-in for KubeJS's EventJS.
package dev.latvian.mods.kubejs.event;

/**
 * Empty here; KubeJS's EventJS has cancel and result methods.
 */
public class EventJS {
}
