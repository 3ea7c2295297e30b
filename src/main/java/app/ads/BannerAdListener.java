package app.ads;

import android.view.View;

import b.j.b.c.a.i_2;

/**
 * Makes the banner visible in e(); a null banner is skipped.
 */
public final class BannerAdListener extends b.j.b.c.a.c {
	public final i_2 banner;
	
	public BannerAdListener(i_2 banner) {
		this.banner = banner;
	}
	
	@Override
	public void e() {
		if(banner != null)
			this.banner.setVisibility(View.VISIBLE);
	}
}
