/*
 * Holds settings as public long and String fields; the no-argument constructor assigns nothing, so
 * longs start at 0 and Strings at null until they are set.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

public class AppSettings {
	public long blackberry;
	public long minority;
	public long shadows;
	public String tolkien42;	
	public String tolkien31;
	public String tolkien32;
	public String membrane;
	public String tolkien12;
	public String tolkien21;
	public String tolkien41;
	public String tolkien22;
	public String tolkien11;
	public String attributed;
	public long sidebar;
	public long closes;
	public String debra;
	public String stance;

	public AppSettings() { }	
}
