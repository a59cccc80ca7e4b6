// Stand-in for the host mod's EssentiaVessel.
package tc4revival.content;

import tc4revival.aspect.Aspect;

public interface EssentiaVessel {
    boolean contains(Aspect aspect, int amount);

    boolean takeFromContainer(Aspect aspect, int amount);

    boolean accepts(Aspect aspect);

    int addToContainer(Aspect aspect, int amount);
}
