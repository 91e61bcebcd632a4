// Stand-in for Meta Audience Network, which can't be had here: any ad.
package com.facebook.ads;

public interface Ad {
}
