package baseSystem.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.ProgressBar;

/**
 * An indeterminate spinner with a transparent background that starts hidden; hidden sets it to
 * GONE, so it takes no layout space.
 */
public class PProgressBar extends ProgressBar {

	public PProgressBar(Context context) {
		super(context);
		setMax(10000);
		setIndeterminate(true);
		setBackgroundColor(Color.argb(0, 0, 0, 0));
		hidden();
	}

	public void show() {
		setVisibility(VISIBLE);
	}
	
	public void hidden() {
		setVisibility(GONE);
	}
}
