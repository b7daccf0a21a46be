/*
 * Runs the Antispam plugin against the stub server and checks which chat messages it cancels. Each
 * result is written as x for cancelled and - for passed.
 */
package me.norlatix.antispam;

import static org.junit.Assert.assertEquals;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

public class AntispamTest {

    {
        // JUnit 4 makes a new instance for each test method, so every test starts on a fresh
        // server with no chat history.
        Server.current = new Server();
        new Antispam().onEnable();
    }

    private String chat(String player, String... messages) throws Exception {
        String cancelled = "";
        for (String message : messages) {
            // Only the player named admin is created as op, and the bypass test relies on that.
            cancelled += Server.current.callEvent(new AsyncPlayerChatEvent(new Player(player, player.equals("admin")), message)).isCancelled() ? "x" : "-";
        }
        return cancelled;
    }

    @Test
    public void repeatedMessage() throws Exception {
        assertEquals("-x-", chat("alex", "hello", "hello") + chat("bo", "hello"));
    }

    @Test
    public void characterFloodIsNotRemembered() throws Exception {
        assertEquals("-xx", chat("alex", "aaa", "aaaa", "aaa"));
    }

    @Test
    public void capitals() throws Exception {
        assertEquals("-xx-", chat("alex", "Hi", "ABCDE fghijklmnop", "HEY you", ""));
    }

    @Test
    public void bypass() throws Exception {
        assertEquals("--", chat("admin", "AAAA", "AAAA"));
    }
}
