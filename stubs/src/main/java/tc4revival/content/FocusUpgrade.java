// Stand-in for the host mod's FocusUpgrade (the mod only names the type).
package tc4revival.content;

public class FocusUpgrade {
}
