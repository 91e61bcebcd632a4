package com.valroto.wallpaper.foxdulalwallpaper;

public class Placement
{
    long   medieval,tanay,burkina,percy,surface,geometric;
	String prateep,ricky;
	
	// Parses a comma-separated list of at least eight values; falls back to zeros and empty strings
	public Placement(String dataeltd){
		String[] bbdll = dataeltd.split(",");
		if(bbdll.length > 7){
			if(isNumeric(bbdll[0].replace(" ","")) && isNumeric(bbdll[1].replace(" ","")) && isNumeric(bbdll[2].replace(" ",""))){
				if(isNumeric(bbdll[3].replace(" ","")) && isNumeric(bbdll[4].replace(" ","")) && isNumeric(bbdll[5].replace(" ",""))){
					medieval = Long.parseLong(bbdll[0].replace(" ",""));
					tanay = Long.parseLong(bbdll[1].replace(" ",""));
					burkina = Long.parseLong(bbdll[2].replace(" ",""));
					percy = Long.parseLong(bbdll[3].replace(" ",""));
					surface = Long.parseLong(bbdll[4].replace(" ",""));
					if(surface < 1) surface = 1;
					geometric = Long.parseLong(bbdll[5].replace(" ",""));
					prateep = bbdll[6].replace(" ","").toLowerCase();
					ricky = bbdll[7].replace(" ","");
				}else{
					medieval = 0;
					tanay = 0;
					burkina = 0;
					percy = 0;
					surface = 0;
					geometric = 0;
					prateep = "";
					ricky = "";
				}
			}else{
				medieval = 0;
				tanay = 0;
				burkina = 0;
				percy = 0;
				surface = 0;
				geometric = 0;
				prateep = "";
				ricky = "";
			}
		}else{
			medieval = 0;
			tanay = 0;
			burkina = 0;
			percy = 0;
			surface = 0;
			geometric = 0;
			prateep = "";
			ricky = "";
		}
	}
	
	public boolean isNumeric(String number){
		boolean status = false;
		try{
			long n = Long.parseLong(number);
			status = true;
		}catch (NumberFormatException e){
			status = false;
		}
		return status;
	}
}
