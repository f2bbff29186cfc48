package com.wordpress.cylalin.SpanishTV;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as Android's launcher would and prints what the screen shows.
 * Not a test; run it with: mvn -q test -Dtest=SpanishTVLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class SpanishTVLauncher {

	@Test
	public void start() {
		SpanishTVActivity activity = SpanishTVActivityTest.launch();
		System.out.println(activity.getTitle());
		ListView list = activity.findViewById(R.id.channelList);
		for (int i = 0; i < list.getCount(); i++) {
			// Asking the adapter directly builds every row, including rows that would be off
			// screen.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.singletvname)).getText()
					+ " - " + ((TextView) row.findViewById(R.id.singletvdescription)).getText());
		}
		System.out.println("[" + ((Button) activity.findViewById(R.id.b_moretests)).getText() + "] ["
				+ ((Button) activity.findViewById(R.id.b_share)).getText() + "]");
	}
}
