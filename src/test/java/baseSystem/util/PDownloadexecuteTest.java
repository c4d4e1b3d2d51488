package baseSystem.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import baseSystem.PEnv;

import com.sun.net.httpserver.HttpServer;

import downloadstub.DownloadServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDownloadexecuteTest {

	@Rule
	public TemporaryFolder sd = new TemporaryFolder();

	@Test
	public void fetchesADllistFileFromTheDownloadServer() throws Exception {
		// The stub serves the download folder on the port in the http.proxyPort property, so the
		// requested URL reaches it.
		HttpServer server = DownloadServer.start(new File("download"), Integer.getInteger("http.proxyPort"));
		try {
			PEnv.SD_ROOT_PATH = sd.getRoot().getPath();
			// The target folder must exist before downloading.
			new File(sd.getRoot(), "sbydata/p1").mkdirs();
			PDownloadexecute.setDownloadWorkErea(256 * 1024);
			PDownloadexecute dl = new PDownloadexecute();
			// As StartingDownload.didDl asks for the dllist line "sbydata/p1/sd,428_bgm_.acb".
			dl.setDownload("http://static-428.example/sbydata/p1/sd/", "428_bgm_.acb", "/sbydata/p1/sd");
			dl.download();
			// This polls up to 500 times 10 ms and idles the main looper so queued callbacks run.
			for (int i = 0; i < 500 && !dl.IsDownLoadEnd(); i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}

			assertEquals(PDownloadexecute.DL_SUCCESS, dl.dl_getstate());
			// The saved file must match the served one byte for byte.
			assertArrayEquals(Files.readAllBytes(new File("download/sbydata/p1/sd/428_bgm_.acb").toPath()),
					Files.readAllBytes(new File(sd.getRoot(), "sbydata/p1/sd/428_bgm_.acb").toPath()));
		} finally {
			server.stop(0);
		}
	}
}
