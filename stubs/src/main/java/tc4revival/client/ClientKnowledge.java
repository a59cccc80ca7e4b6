// Stand-in for the host mod's ClientKnowledge.
package tc4revival.client;

import java.util.Optional;

import tc4revival.research.PlayerKnowledge;

public final class ClientKnowledge {
    private static volatile PlayerKnowledge current;

    public static Optional<PlayerKnowledge> snapshot() { return Optional.ofNullable(current); }

    public static void receive(PlayerKnowledge knowledge) { current = knowledge; }
}
