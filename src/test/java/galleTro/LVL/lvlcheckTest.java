package galleTro.LVL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelvinor.android428google.Proj428Activity;

@RunWith(RobolectricTestRunner.class)
public class lvlcheckTest {

	/**
	 * Both the NG and the error callback point at lvlCheckNG, so exactly one of them may fire.
	 */
	private int refusals;

	/**
	 * Named as a string in setUserCallBack, so this method must keep this name and take no
	 * parameters.
	 */
	public void lvlCheckNG() {
		refusals++;
	}

	@Test
	public void theLicenceCheckEndsInItsRefusal() {
		lvlcheck lvl = new lvlcheck(Robolectric.buildActivity(Activity.class).setup().get());
		// As OtherLibs.execLvl prepares and runs it.
		lvl.deviceIdAutoGenerate();
		lvl.setAESKey(Proj428Activity.SALT);
		lvl.setPublicKey("YOUR_LVL_PUBLIC_KEY");
		lvl.setUserCallBack(lvlcheck.CALLBACK_NG, this, "lvlCheckNG");
		lvl.setUserCallBack(lvlcheck.CALLBACK_ERRER, this, "lvlCheckNG");
		lvl.checkAccess();
		// The result arrives on the main looper and is only delivered once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, lvl.getState());
		assertEquals(1, refusals);
	}
}
