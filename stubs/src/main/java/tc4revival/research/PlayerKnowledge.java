// Stand-in for the host mod's PlayerKnowledge.
package tc4revival.research;

import java.util.Set;

import tc4revival.aspect.Aspect;

public record PlayerKnowledge(Set<String> known) {
    public boolean knows(Aspect aspect) { return known.contains(aspect.tag()); }
}
