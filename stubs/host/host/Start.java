// The program's start under Robolectric, from Proj428Activity, with the download stand-in serving download/.
// It prints what the program shows whenever that changes, and ends when the activity finishes (or after a frame limit).
// Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import downloadstub.DownloadServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer server = DownloadServer.start(new File("download"), Integer.getInteger("http.proxyPort"));
		try {
			GlHost host = new GlHost();
			String shown = null;
			for (int frame = 0; frame < 60 * 60 && !host.activity.isFinishing(); frame++) {
				host.frame();
				String now = GlHost.dump();
				if (!now.equals(shown)) {
					System.out.printf("%6.2f s  %s%n", frame / 60f, now);
					shown = now;
					// The refusal dialog offers one choice: OK.
					if (now.startsWith("dialog") && now.endsWith("[OK]")) {
						System.out.println("          tap OK");
						GlHost.pressDialog(AlertDialog.BUTTON_POSITIVE);
					}
				}
			}
			System.out.println(host.activity.isFinishing() ? "activity finished" : "frame limit reached");
		} finally {
			server.stop(0);
		}
	}
}
