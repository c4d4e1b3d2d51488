package pelvinor.trans.script;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;

/**
 * The data set's story: the START page and every part (StoryEnding, StoryExtras, ...), one
 * scenario file each. main(download folder) rewrites to.sns, to.flo and the staff-roll tables;
 * the test checks that the committed files are what it builds.
 */
public class Story {
	static SnsBuilder build() {
		SnsBuilder b = StoryEnding.start();
		StoryEnding.addTo(b);
		StoryExtras.addTo(b);
		return b;
	}

	static Map<String, byte[]> files() {
		SnsBuilder b = build();
		Map<String, byte[]> m = StoryEnding.data();
		m.put("sbydata/pack1/etc/to.sns", b.build());
		m.put("sbydata/pack1/etc/to.flo", b.buildFlo());
		return m;
	}

	public static void main(String[] args) throws Exception {
		File root = new File(args.length > 0 ? args[0] : "download");
		for (Map.Entry<String, byte[]> e : files().entrySet()) {
			File f = new File(root, e.getKey());
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), e.getValue());
		}
	}

	@Test
	public void committedDataSetIsTheStory() throws Exception {
		for (Map.Entry<String, byte[]> e : files().entrySet()) {
			assertArrayEquals(e.getKey(), e.getValue(), Files.readAllBytes(new File("download", e.getKey()).toPath()));
		}
	}
}
