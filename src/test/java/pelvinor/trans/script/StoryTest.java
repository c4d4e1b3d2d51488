package pelvinor.trans.script;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The committed to.sns and to.flo are what Story builds (-Dstory.write=true writes them first). */
public class StoryTest {
	@Test
	public void theDataSetHoldsTheStory() throws Exception {
		// With the property set, the files are written from this same build first, so the
		// comparisons below hold by construction. Without it, they check the committed files.
		if (Boolean.getBoolean("story.write")) Story.main(new String[0]);
		Story story = new Story();
		assertArrayEquals(story.sns.build(), Files.readAllBytes(new File(Story.ETC, "to.sns").toPath()));
		assertArrayEquals(story.flo.build(), Files.readAllBytes(new File(Story.ETC, "to.flo").toPath()));
		for (java.util.Map.Entry<String, byte[]> e : StoryEnding.data().entrySet()) {
			// The path is the failure message, so it names the staff-roll or sound file that
			// differs.
			assertArrayEquals(e.getKey(), e.getValue(), Files.readAllBytes(new File("download", e.getKey()).toPath()));
		}
	}
}
