// Stand-in for the host mod's ResearchPage.
package tc4revival.research;

import com.google.gson.JsonElement;

public record ResearchPage(String id, JsonElement component, String amends) {
}
