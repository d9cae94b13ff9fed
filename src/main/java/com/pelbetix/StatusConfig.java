/*
 * Holds the mod's settings, read from and written to styledstatus.json in the loader's config
 * directory as pretty-printed JSON. load either parses the existing file or builds a default
 * instance, seeds four default statuses and writes it back. The message templates use {status} for
 * the stored key and {formatted_status} for its display text, which StyledStatus fills in. The
 * lookup helpers match status names case-insensitively against the statuses list.
 */
package com.pelbetix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class StatusConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = FabricLoader.getInstance().getConfigDir().resolve("styledstatus.json").toFile();

    public String joinReminderMessage = "Текущий статус: {formatted_status} {status}. /status, чтобы изменить";
    public String statusNotFoundMessage = "§cСтатус '{status}' не найден в конфигурации!";
    public String setStatusMessage = "Статус установлен: {formatted_status} {status}";
    public String reloadConfigMessage = "StyledStatus перезагружен";
    public boolean joinShouldClearStatus = true;
    public List<StatusEntry> statuses = new ArrayList<>();

    public static class StatusEntry {
        public String name;
        public String display;

        public StatusEntry(String name, String display) {
            this.name = name;
            this.display = display;
        }
    }

    /**
     * A read failure is only printed, after which control falls through to the default path, so
     * the defaults are saved over the existing file.
     */
    public static StatusConfig load() {
        if (FILE.exists()) {
            try (FileReader reader = new FileReader(FILE)) {
                return GSON.fromJson(reader, StatusConfig.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        StatusConfig config = new StatusConfig();
        config.initDefaults();
        config.save();
        return config;
    }

    /**
     * Only reached when no file could be read, so a user's own list is never merged with these
     * entries.
     */
    private void initDefaults() {
        statuses.add(new StatusEntry("none", ""));
        statuses.add(new StatusEntry("afk", "§f🕒"));
        statuses.add(new StatusEntry("recording", "§c🔴"));
        statuses.add(new StatusEntry("streaming", "§d💜"));
    }

    public void save() {
        try (FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive, so "AFK" and "afk" both match the default "afk" entry.
     */
    public boolean hasStatus(String name) {
        return statuses.stream().anyMatch(s -> s.name.equalsIgnoreCase(name));
    }

    /**
     * With duplicate names the first entry in list order wins, and an unknown name yields "", the
     * same as the "none" entry's display.
     */
    public String getDisplay(String name) {
        return statuses.stream()
                .filter(s -> s.name.equalsIgnoreCase(name))
                .findFirst()
                .map(s -> s.display)
                .orElse("");
    }

    /**
     * Feeds the command suggestions in their configured order; Stream.toList gives an unmodifiable
     * list.
     */
    public List<String> getStatusNames() {
        return statuses.stream().map(s -> s.name).toList();
    }
}
