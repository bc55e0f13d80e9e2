/*
 * Feeds a ViewPager one full-size ImageView per drawable resource id in imageArray. Each page's
 * view is created when the pager asks for it and removed when the pager releases it; the view
 * itself serves as the page key.
 */
package com.zalrelix;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewPagerAdapter extends PagerAdapter {

	int[] imageArray;
	Activity activity;

	public ViewPagerAdapter(Activity activity, int[] imageArray) {
		this.imageArray = imageArray;
		this.activity = activity;

	}

	@Override
	public int getCount() {
		// The array given to the constructor fixes the page count.
		return imageArray.length;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		ImageView imageView = new ImageView(activity);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// position runs from 0 to getCount() - 1, so it indexes imageArray directly. The image is
		// set as the background, which fills the page.
		imageView.setBackgroundResource(imageArray[position]);
		((ViewPager) collection).addView(imageView, 0);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself, so an identity check matches a page to its
		// view.
		return view == object;
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, so the pager rebuilds its pages from imageArray.
		return null;
	}

}
