// Stand-in for the Minecraft server's Bukkit API, written for MathRiddles: only the members it calls.
package org.bukkit;

public enum Material {
    ARROW, BONE, BOOK_AND_QUILL, COMPASS, EMERALD, NETHER_STAR, PAPER, WATCH
}
