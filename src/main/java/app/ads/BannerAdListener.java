package app.ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Makes the banner visible in onAdLoaded(); a null banner is skipped.
 */
public final class BannerAdListener extends AdListener {
	public final AdView banner;
	
	public BannerAdListener(AdView banner) {
		this.banner = banner;
	}
	
	@Override
	public void onAdLoaded() {
		if(banner != null)
			this.banner.setVisibility(View.VISIBLE);
	}
}
