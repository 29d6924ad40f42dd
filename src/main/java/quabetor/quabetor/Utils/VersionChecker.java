/*
 * Reads a resource's newest version from an update address on a scheduler worker and passes the
 * reply's first token to a consumer; each getVersion call starts one such task.
 */
package quabetor.quabetor.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

// Reads the newest version of a Spigot resource
public class VersionChecker {
    private final JavaPlugin _plugin;
    private final int _resourceId;

    public VersionChecker(JavaPlugin plugin, int resourceId) {
        _plugin = plugin;
        _resourceId = resourceId;
    }

    public void getVersion(final Consumer<String> consumer) {
        // Off the main thread. The property replaces the address, the resource id appended.
        Bukkit.getScheduler().runTaskAsynchronously(_plugin, () -> {
            String address = System.getProperty("quabetor.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=");
            try (InputStream inputStream = new URL(address + _resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    // Runs on the worker thread, not the main one; Scanner.next keeps only the
                    // first whitespace-delimited token, so a reply of 2.0 beta gives 2.0.
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                // Neither a failure nor an empty reply calls the consumer; a failure only logs a
                // warning.
                _plugin.getLogger().log(Level.WARNING, "Unable to check for updates: " + e.getMessage());
            }
        });
    }
}
