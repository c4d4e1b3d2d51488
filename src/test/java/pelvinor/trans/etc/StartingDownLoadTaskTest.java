package pelvinor.trans.etc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import baseSystem.PEnv;

import com.sun.net.httpserver.HttpServer;

import downloadstub.DownloadServer;

import host.GlHost;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's gate (the licence check, the first-run download) from Proj428Activity. */
@RunWith(RobolectricTestRunner.class)
public class StartingDownLoadTaskTest {
	/**
	 * The first-run prompt's full dump. Screens are compared by exact text, so any wording change
	 * in the prompt breaks these tests.
	 */
	static final String PROMPT = "StartingDownload \"由于大约要下载1.5G的数据\" \"所以推荐通过Wi-Fi进行下载。\" \"预计下载时间为40分钟\" \"根据通信情况有时间延后的可能性。\" [下载] [APP终止]";

	HttpServer server;

	@After
	public void stopServer() {
		// server stays null in tests that start none. stop(0) stops it without waiting for open
		// exchanges.
		if (server != null) server.stop(0);
	}

	private GlHost promptShown() throws Exception {
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		assertTrue(host.frames(10, () -> GlHost.dump().equals(PROMPT)));
		return host;
	}

	/** Every screen shown until the game goes on to its logos. */
	private static Set<String> shownUntilTitleTask(GlHost host) {
		// The set keeps first-seen order and drops frames that repeat a screen. The game must
		// reach TitleTask within 600 frames.
		Set<String> seen = new LinkedHashSet<>();
		assertTrue(host.frames(600, () -> {
			seen.add(GlHost.dump());
			return GlHost.findTask("TitleTask") != null;
		}));
		return seen;
	}

	@Test
	public void theLicenceRefusalEndsTheAppAtItsDialog() {
		// Without behindLicenceCheck the check refuses, and the app shows only this dialog.
		GlHost host = new GlHost();
		assertTrue(host.frames(60, () -> GlHost.dump().startsWith("dialog")));
		assertEquals("dialog \"認証エラー\" \"一点测试いところへ移動してから / 再度、起動してください。\" [OK]", GlHost.dump());
		GlHost.pressDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(host.frames(10, host.activity::isFinishing));
	}

	@Test
	public void downloadCancelledBringsThePromptBackThenFetchesEveryDllistFileWithProgress() throws Exception {
		// The port comes from the http.proxyPort system property, where the app's requests are
		// sent.
		server = DownloadServer.start(new File("download"), Integer.getInteger("http.proxyPort"));
		GlHost host = promptShown();
		host.tap(AppDelegate_Share.getIns().startDownLoad.startBtn);
		assertTrue(host.frames(60, () -> GlHost.dump().contains("数据下载中")));
		host.tap(AppDelegate_Share.getIns().startDownLoad.cancelBtn);
		assertTrue(host.frames(10, () -> GlHost.dump().equals(PROMPT)));
		assertFalse(host.activity.isFinishing());
		host.tap(AppDelegate_Share.getIns().startDownLoad.startBtn);
		Set<String> seen = shownUntilTitleTask(host);
		assertTrue(seen.contains("StartingDownload \"数据下载中\" \"100 / 100 [%]\" [下载 (off)] [取消]"));
		// More than two different progress screens show the progress moved in steps, not in one
		// jump.
		assertTrue(seen.stream().filter(s -> s.contains("数据下载中")).count() > 2);
		String dir = "";
		// A row with an empty first column keeps the directory of the row before it. The "dir"
		// header row is skipped. Each file must match its source byte for byte.
		for (String line : Files.readAllLines(new File("res/drawable/dllist.csv").toPath())) {
			String[] rec = line.split(",");
			if (rec[0].equals("dir")) continue;
			if (!rec[0].isEmpty()) dir = rec[0];
			assertArrayEquals(line, Files.readAllBytes(new File("download/" + dir, rec[1]).toPath()),
					Files.readAllBytes(new File(PEnv.SD_ROOT_PATH + "/" + dir, rec[1]).toPath()));
		}
	}

	@Test
	public void anUnreachableServerEndsOnTheErrorScreenAfterItsRetries() throws Exception {
		// No server is started, so every request fails. The error screen appears within 600
		// frames, after the retries.
		GlHost host = promptShown();
		host.tap(AppDelegate_Share.getIns().startDownLoad.startBtn);
		assertTrue(host.frames(600, () -> GlHost.dump().contains("ERRCODE")));
		assertEquals("StartingDownload [下载 (off)] [APP终止] \"通信エラー\" \"通信環境をご確認頂き\" \"電波状況の良い場所に移動し再度お試し下さい。\" \"ERRCODE:100\"", GlHost.dump());
	}

	@Test
	public void appExitEndsTheApp() throws Exception {
		GlHost host = promptShown();
		// On the prompt the cancel button is the app-exit button.
		host.tap(AppDelegate_Share.getIns().startDownLoad.cancelBtn);
		assertTrue(host.frames(10, host.activity::isFinishing));
	}

	@Test
	public void withTheDataThereNoPromptShows() throws Exception {
		GlHost.putData();
		GlHost host = new GlHost();
		host.behindLicenceCheck();
		Set<String> seen = shownUntilTitleTask(host);
		// The prompt and progress screens dump a quoted text right after "StartingDownload". The
		// error screen's dump starts with a button, so this prefix matches only the former.
		assertFalse(seen.toString(), seen.stream().anyMatch(s -> s.startsWith("StartingDownload \"")));
	}
}
