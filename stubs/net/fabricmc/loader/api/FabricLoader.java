// Stand-in for Fabric Loader: config/ in the working directory; the mods that Main loaded.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.server.Main;

public class FabricLoader {
    public static FabricLoader getInstance() { return new FabricLoader(); }

    public Path getConfigDir() { new File("config").mkdirs(); return Path.of("config"); }

    public boolean isModLoaded(String id) { return Main.MODS.contains(id); }
}
