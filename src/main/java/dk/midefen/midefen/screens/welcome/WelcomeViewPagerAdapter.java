/*
 * Feeds the onboarding pages to a ViewPager, one page per WelcomeViewPagerEnum constant in
 * declaration order. Each page is inflated on demand and returned as its own key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package dk.midefen.midefen.screens.welcome;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import dk.midefen.midefen.main.SuperActivity;

public class WelcomeViewPagerAdapter extends PagerAdapter {

	SuperActivity mContext;
	LayoutInflater layoutInflater;
	RelativeLayout welcomeView;
	ViewPager viewPager;

	public WelcomeViewPagerAdapter(SuperActivity context, RelativeLayout welcomeView, ViewPager viewPager) {
		mContext = context;
		layoutInflater = LayoutInflater.from(mContext);
		this.welcomeView = welcomeView;
		this.viewPager = viewPager;

	}

	@Override
	public int getCount() {
		return WelcomeViewPagerEnum.values().length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		WelcomeViewPagerEnum pagerEnum = WelcomeViewPagerEnum.values()[position];
		// Inflating with attachToRoot false and then calling addView returns the page itself; with
		// true, inflate would return the container, and the key check would never match the page.
		View pagerView = layoutInflater.inflate(pagerEnum.getWelcomeView(), container, false);
		container.addView(pagerView);

		return pagerView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
