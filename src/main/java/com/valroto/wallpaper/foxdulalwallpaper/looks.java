/*
 * Plain public holder pairing a long with an AppSettings reference; fields start at 0 and null.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

public class looks {
    public long traded;
    public AppSettings grass;
}
