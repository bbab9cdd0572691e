package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

// Paper API の代役 (stand-in)。
public class YamlConfiguration extends FileConfiguration {
    /**
     * Malformed YAML or a top level that is not a mapping throws here, whereas Bukkit logs it and
     * returns an empty config.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null) config.root = map;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }
}
