/*
 * Keeps players' named homes in a static Properties table loaded from homes.properties at mod
 * start, answers lookups from it, and writes the whole table back after each deletion.
 */
package org.cyretra.sethome;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Properties;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.net.command.CommandManager;

import org.cyretra.sethome.cmds.DelhomeCommand;

public class SetHome implements ModInitializer {
    /**
     * Keys join username and home name with a dot, so player "alex" with home "base" uses key
     * "alex.base".
     */
    private static final Properties homes = new Properties();

    @Override
    public void onInitialize() {
        // The relative path resolves against the working directory, and a missing file just leaves
        // the table empty.
        try (InputStream input = Files.newInputStream(Path.of("homes.properties"))) {
            homes.load(input);
        } catch (NoSuchFileException e) {
            // no homes yet
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommandManager.registerServerCommand(new DelhomeCommand());
    }

    public static Optional<String> getHome(Player player, String name) {
        return Optional.ofNullable(homes.getProperty(player.username + "." + name));
    }

    public static void deleteHome(Player player, String name) {
        // The entry is removed in memory before the write, so a failed write still loses it for
        // this session.
        homes.remove(player.username + "." + name);
        try (OutputStream output = Files.newOutputStream(Path.of("homes.properties"))) {
            homes.store(output, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
