// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import java.util.UUID;

public record Player(String name, boolean op) {

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    /**
     * Grants every permission exactly when op is true.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
