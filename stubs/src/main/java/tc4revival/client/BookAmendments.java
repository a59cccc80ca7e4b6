// Stand-in for the host mod's BookAmendments.
package tc4revival.client;

import java.util.ArrayList;
import java.util.List;

import tc4revival.research.ResearchPage;
import tc4revival.research.ResearchPages;

public final class BookAmendments {
    public static List<ResearchPage> expand(ResearchPage page, String research) {
        List<ResearchPage> pages = new ArrayList<>(List.of(page));
        for (ResearchPage other : ResearchPages.bundled().entries().getOrDefault(research, List.of())) if (page.id().equals(other.amends())) pages.add(other);
        return pages;
    }
}
