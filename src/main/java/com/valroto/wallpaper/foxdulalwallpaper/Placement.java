/*
 * Parses one comma-separated setting into six long values, a network name and an id; any input
 * that fails a check leaves every long at 0 and both strings empty.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

public class Placement
{
    long   showsPerDay,timerMillis,clicksPerDay,loadCount,loadMod,maxCount;
	String network,placementId;
	
	// Parses a comma-separated list of at least eight values; falls back to zeros and empty strings
	public Placement(String csv){
		// String.split drops trailing empty fields, so "3,2000,2,1,1,10,admob," yields seven
		// fields and falls back; a null csv throws here.
		String[] fields = csv.split(",");
		if(fields.length > 7){
			// Spaces are removed before each check, so " 2000" passes, but a field of only spaces
			// becomes "" and fails; the network and id fields are never checked.
			if(isNumeric(fields[0].replace(" ","")) && isNumeric(fields[1].replace(" ","")) && isNumeric(fields[2].replace(" ",""))){
				if(isNumeric(fields[3].replace(" ","")) && isNumeric(fields[4].replace(" ","")) && isNumeric(fields[5].replace(" ",""))){
					showsPerDay = Long.parseLong(fields[0].replace(" ",""));
					timerMillis = Long.parseLong(fields[1].replace(" ",""));
					clicksPerDay = Long.parseLong(fields[2].replace(" ",""));
					loadCount = Long.parseLong(fields[3].replace(" ",""));
					loadMod = Long.parseLong(fields[4].replace(" ",""));
					// A parsed value below 1 becomes 1, so "0" gives loadMod 1; the fallback
					// branches leave it at 0.
					if(loadMod < 1) loadMod = 1;
					maxCount = Long.parseLong(fields[5].replace(" ",""));
					// The network is lower-cased, so "AdMob" becomes "admob", while the id keeps
					// its case.
					network = fields[6].replace(" ","").toLowerCase();
					placementId = fields[7].replace(" ","");
				}else{
					showsPerDay = 0;
					timerMillis = 0;
					clicksPerDay = 0;
					loadCount = 0;
					loadMod = 0;
					maxCount = 0;
					network = "";
					placementId = "";
				}
			}else{
				showsPerDay = 0;
				timerMillis = 0;
				clicksPerDay = 0;
				loadCount = 0;
				loadMod = 0;
				maxCount = 0;
				network = "";
				placementId = "";
			}
		}else{
			showsPerDay = 0;
			timerMillis = 0;
			clicksPerDay = 0;
			loadCount = 0;
			loadMod = 0;
			maxCount = 0;
			network = "";
			placementId = "";
		}
	}
	
	public boolean isNumeric(String number){
		boolean status = false;
		try{
			Long.parseLong(number);
			status = true;
		}catch (NumberFormatException e){
			status = false;
		}
		return status;
	}
}
