package baseSystem.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvinor.android428google.R;

/** The resource set as the engine reads it: an R.drawable entry found by its file name, then its bytes. */
@RunWith(RobolectricTestRunner.class)
public class PCorrectionTest {

	private static byte[] read(Resources res, int id) throws IOException {
		try (InputStream in = res.openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void findsDrawablesByFileNameAndReadsTheirBytes() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		PCorrection drawables = new PCorrection(context, "drawable");
		Resources res = context.getResources();

		// getID maps a file name to its R.drawable id.
		assertEquals(R.drawable.dllist, drawables.getID("dllist"));
		String csv = new String(read(res, drawables.getID("dllist")), StandardCharsets.UTF_8);
		assertTrue(csv, csv.startsWith("dir,file,size\nsbydata/"));

		String plist = new String(read(res, drawables.getID("residentchunk")), StandardCharsets.UTF_8);
		assertTrue(plist.contains("<plist ") && plist.contains("<key>New item</key>"));

		// A .gib texture: RGBA8888 pixels, then the 16-byte trailer with width, height and mode 1.
		ByteBuffer gib = ByteBuffer.wrap(read(res, drawables.getID("btmdroid_gib"))).order(ByteOrder.LITTLE_ENDIAN);
		// The trailer is the last 16 bytes: width at n-16, height at n-14, mode at n-12. For
		// example, 2x2 gives 2*2*4+16 = 32 bytes.
		int n = gib.capacity();
		int w = gib.getShort(n - 16), h = gib.getShort(n - 14);
		assertEquals(1, gib.get(n - 12));
		assertEquals(w * h * 4 + 16, n);

		// An unknown name gives -1.
		assertEquals(-1, drawables.getID("no_such_file"));
	}
}
