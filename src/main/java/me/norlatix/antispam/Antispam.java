/*
 * Filters Bukkit chat by cancelling, with a red notice, any message from a player lacking
 * antispam.bypass that repeats their last accepted message, has four identical characters in a
 * row, or has too many upper-case letters. The checks run in that order and the first match
 * returns, so a message that passes all of them becomes the player's stored last message.
 */
package me.norlatix.antispam;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Antispam extends JavaPlugin implements Listener {

    /**
     * Holds each player's last accepted message, keyed by UUID. The handler is synchronized
     * because chat events can arrive on several threads.
     */
    private Map<UUID, String> lastMessages;

    @Override
    public void onEnable() {
        // Plugin startup logic
        System.out.println("Antispam enabled!");
        getServer().getPluginManager().registerEvents(this, this);
        lastMessages = new HashMap<>();
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        System.out.println("Antispam disabled!");
    }

    @EventHandler
    public synchronized void onPlayerChat(AsyncPlayerChatEvent event) {

        if (event.getPlayer().hasPermission("antispam.bypass")) {
            return;
        }

        // Covers a chat event handled before onEnable creates the map.
        if (lastMessages == null) {
            lastMessages = new HashMap<>();
        }

        if (lastMessages.containsKey(event.getPlayer().getUniqueId())) {
            String lastMessage = lastMessages.get(event.getPlayer().getUniqueId());
            if (lastMessage.equals(event.getMessage())) {
                event.setCancelled(true);
                event.getPlayer().sendMessage("§c[Antispam] You can't send the same message twice!");
                return;
            }
        }

        char[] chars = event.getMessage().toCharArray();

        int count = 0;

        // count is the number of repeats of the previous character. In "aaaa", i=3 reaches 3 and
        // cancels, while "aaa" passes.
        for (int i = 0; i < chars.length; i++) {
            if (i != 0) {
                if (chars[i] == chars[i - 1]) {
                    count++;
                } else {
                    count = 0;
                }

                if (count >= 3) {
                    event.setCancelled(true);
                    event.getPlayer().sendMessage("§c[Antispam] You can't send the same character 3 times in a row!");
                    return;
                }
            }
        }

        int caps = 0;
        for (char c : chars) {
            if (Character.isUpperCase(c)) {
                caps++;
            }
        }

        // Upper-case letters are counted anywhere in the message; the ratio needs two, so "Hi" passes.
        if (caps >= 5 || caps > 1 && (double) caps / chars.length >= 0.4) {
            event.setCancelled(true);
            event.getPlayer().sendMessage("§c[Antispam] You can't send more than 5 caps in a row, or more than 40% of your message can't be caps!");
            return;
        }

        // This keeps the map at six entries or fewer. The key removed is whichever one the HashMap
        // iterates first.
        if (lastMessages.size() > 5) {
            lastMessages.remove(lastMessages.keySet().toArray()[0]);
        }

        lastMessages.put(event.getPlayer().getUniqueId(), event.getMessage());

    }

}
