// Stand-in for the host mod's AspectAmounts.
package tc4revival.aspect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AspectAmounts {
    private final Map<Aspect, Integer> amounts = new LinkedHashMap<>();

    public AspectAmounts(Map<Aspect, Integer> amounts) { amounts.forEach((aspect, amount) -> { if (amount > 0) this.amounts.put(aspect, amount); }); }

    public boolean isEmpty() { return amounts.isEmpty(); }

    public List<Aspect> aspects() { return List.copyOf(amounts.keySet()); }
}
