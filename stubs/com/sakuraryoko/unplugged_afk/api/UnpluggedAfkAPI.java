// Stand-in for Unplugged AFK.
package com.sakuraryoko.unplugged_afk.api;

import java.util.*;

public class UnpluggedAfkAPI {
    public static final Set<UUID> UNPLUGGED = Collections.synchronizedSet(new HashSet<>());

    public static boolean isUnplugged(UUID uuid) { return UNPLUGGED.contains(uuid); }
}
