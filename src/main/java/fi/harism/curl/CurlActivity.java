package fi.harism.curl;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zalrelix.ViewPagerAdapter;

/**
 * Shows the thoughts one image a page, opened at the "index" extra that IndexActivity passes:
 * index 0 is thought1, index 68 is thought69.
 */
public class CurlActivity extends Activity {

	static final int THOUGHTS = 69;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int[] imageArray = new int[THOUGHTS];
		for (int i = 0; i < THOUGHTS; i++) {
			imageArray[i] = getResources().getIdentifier("thought" + (i + 1), "drawable", getPackageName());
		}

		ViewPager viewPager = new ViewPager(this);
		viewPager.setAdapter(new ViewPagerAdapter(this, imageArray));
		viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
		setContentView(viewPager);
	}
}
