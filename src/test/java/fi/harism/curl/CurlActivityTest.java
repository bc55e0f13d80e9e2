/*
 * Opens CurlActivity with the very intent IndexActivity starts for row 2, then checks that the
 * pager opened on page 2 and that the pages it holds show the tapped thought's drawable and its
 * neighbours'.
 */
package fi.harism.curl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivemex.funnythoughts.IndexActivity;
import com.mivemex.funnythoughts.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurlActivityTest {

	@Test
	public void tappedThoughtShowsWithItsNeighboursBeside() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ListView) index.findViewById(R.id.list)).performItemClick(null, 2, 2);
		CurlActivity curl = Robolectric.buildActivity(CurlActivity.class,
				shadowOf(index).getNextStartedActivity()).setup().get();

		// setContentView put the pager as the only child of the content frame.
		ViewPager pager = (ViewPager) ((ViewGroup) curl.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, pager.getCurrentItem());
		Map<Integer, Integer> drawableByPage = new HashMap<Integer, Integer>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Pages lie side by side one pager width apart, so left divided by width gives each
			// page's position; since index i shows thought i+1, positions 1 to 3 should hold
			// thoughts 2 to 4.
			drawableByPage.put(page.getLeft() / pager.getWidth(), shadowOf(page.getBackground()).getCreatedFromResId());
		}
		Map<Integer, Integer> expected = new HashMap<Integer, Integer>();
		expected.put(1, R.drawable.thought2);
		expected.put(2, R.drawable.thought3);
		expected.put(3, R.drawable.thought4);
		assertEquals(expected, drawableByPage);
	}
}
