/*
 * Builds the settings screen on its own, with no tabs or server, and checks that each click on the
 * message switch swaps its image between on and off, starting from on.
 */
package com.melladex.yunsong.activity.account.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.melladex.yunsong.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen's message switch shows the on and off images as it is toggled. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

	@Test
	public void messageSwitchTogglesBetweenOnAndOffImages() {
		SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
		ImageView msgSwitch = (ImageView) activity.findViewById(R.id.msg_switch);
		assertEquals(R.drawable.switch_on, resIdOf(msgSwitch.getDrawable()));

		msgSwitch.performClick();
		assertEquals(R.drawable.switch_off, resIdOf(msgSwitch.getDrawable()));

		msgSwitch.performClick();
		assertEquals(R.drawable.switch_on, resIdOf(msgSwitch.getDrawable()));
	}

	private static int resIdOf(Drawable drawable) {
		// The drawable must have a real width before its source resource is read, so a blank image
		// fails here instead of passing on its id alone.
		assertTrue("the image has a size", drawable.getIntrinsicWidth() > 0);
		// Robolectric's shadow keeps the resource id the drawable was created from, so images are
		// compared by id rather than by pixels.
		return shadowOf(drawable).getCreatedFromResId();
	}
}
