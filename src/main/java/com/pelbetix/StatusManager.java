/*
 * Keeps each player's current status key in memory and turns it into display text through
 * whichever StatusConfig is currently set.
 */
package com.pelbetix;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StatusManager {

    /**
     * Concurrent map because it is written from the join scheduler thread as well as from command
     * handlers.
     */
    private final Map<UUID, String> playerStatuses = new ConcurrentHashMap<>();
    private StatusConfig config;

    public StatusManager(StatusConfig config) {
        this.config = config;
    }

    public void setStatus(UUID playerId, String statusKey) {
        // "none", "clear" and null all remove the entry, so an absent player reads back as "none".
        if (statusKey == null || statusKey.equalsIgnoreCase("none") || statusKey.equalsIgnoreCase("clear")) {
            playerStatuses.remove(playerId);
        } else {
            playerStatuses.put(playerId, statusKey.toLowerCase());
        }
    }

    public String getStatus(UUID playerId) {
        return playerStatuses.getOrDefault(playerId, "none");
    }

    /**
     * The display is looked up on every call, so after a reload a stored key missing from the new
     * config shows as "".
     */
    public String getFormattedStatus(UUID playerId) {
        return config.getDisplay(getStatus(playerId));
    }

    public void setConfig(StatusConfig config) {
        this.config = config;
    }

}
