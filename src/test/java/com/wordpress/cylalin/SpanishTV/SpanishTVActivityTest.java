package com.wordpress.cylalin.SpanishTV;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpanishTVActivityTest {

	/** Starts the activity that the manifest names as launcher, with the launcher's intent. */
	static SpanishTVActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SpanishTVActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SpanishTVActivity.class, intent).setup().get();
	}

	@Test
	public void launchListsChannels() {
		SpanishTVActivity activity = launch();
		ListView list = (ListView) activity.findViewById(R.id.channelList);
		assertEquals(25, list.getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Antena 3", ((TextView) row.findViewById(R.id.singletvname)).getText().toString());
		assertEquals("Series online, Noticias, Videos, Programas TV (España, UE)",
				((TextView) row.findViewById(R.id.singletvdescription)).getText().toString());
		assertEquals(R.drawable.spanish,
				shadowOf(((ImageView) row.findViewById(R.id.singletvlogo)).getDrawable()).getCreatedFromResId());
	}
}
