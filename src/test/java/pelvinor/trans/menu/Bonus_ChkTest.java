package pelvinor.trans.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import baseSystem.iphone.UITextView;

import host.GlHost;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.StoryEnding;

/** The flags of the ending page after the staff roll open the extras; the notices show, the system data is saved, the title follows. */
@RunWith(RobolectricTestRunner.class)
public class Bonus_ChkTest {

	@After
	public void closeExtras() {
		// Clears the bonus flags this test's ending opened.
		Addition_Contents.BonusFlagInit();
	}

	@Test
	public void anEndingsFlagsOpenTheExtrasWithANoticeEachAndAreSaved() throws Exception {
		GlHost host = StoryEnding.toTheStaffRoll().host;
		ScriptData sd = ScriptData.instance();
		AppDelegate_Share app = AppDelegate_Share.getIns();
		List<String> notices = new ArrayList<>();
		// the staff roll, its last page, the ending page and the tap on it
		host.frames(30);
		host.touch(640, 300);
		// The staff roll alone may take up to 2400 frames. The wait ends on the page after it.
		assertTrue(host.frames(2400, () -> !Staffroll2.StaffrollStatusChk() && sd.IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT)));
		host.frames(30);
		host.touch(640, 300);
		assertTrue(host.frames(120, () -> sd.IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT) && sd.GetNowLabelStr().getString().equals("SR_END")));
		host.frames(30);
		host.touch(640, 300);
		// Alerts are told apart by identity, so each notice is recorded once even when it stays up
		// over several frames. Its first button is tapped each frame until the title is back.
		List<Object> seen = new ArrayList<>();
		assertTrue(host.frames(900, () -> {
			MsgDispV v = app.msgDispView;
			if (v != null && v.alert != null) {
				if (!seen.contains(v.alert)) {
					seen.add(v.alert);
					notices.add(((UITextView) v.alert.subviews.get(0)).mstartData);
				}
				host.tap(v.alert.buttons.get(0));
			}
			return GlHost.top() instanceof TitleVC && Title.GetlpTitle().m_mode == Title.MODE_TI_MAIN;
		}));
		// 494 and 495: the extras themselves, the previews, the quiz
		assertEquals(List.of(MsgDisp.MsgTbl_Bonus[0], MsgDisp.MsgTbl_Bonus[1], MsgDisp.MsgTbl_Bonus[5]), notices);
		byte[] sys = Files.readAllBytes(RuntimeEnvironment.getApplication().getFileStreamPath(SaveLoad.SYSTEM_FILE).toPath());
		// Bytes 60 to 88 hold flags 0 to 28. The ending must set exactly flags 0, 1, 5 and 28, for
		// example flag 28 at byte 88.
		byte[] open = new byte[29];
		open[0] = open[1] = open[5] = open[28] = 1;
		assertArrayEquals(open, Arrays.copyOfRange(sys, 60, 89));
		assertTrue(GlHost.dump().contains("[附加内容]"));
		// The title shows the new icon for the freshly opened extras.
		assertTrue(Title.GetlpTitle().m_bDispNewIcon);
	}
}
