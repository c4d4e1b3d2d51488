package pelvinor.trans.script;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import baseSystem.PEnv;
import baseSystem.PGl.PRenderer;
import baseSystem.PParaboLib;
import baseSystem.util.Adr;
import baseSystem.util.PLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

import pelvinor.android428google.Proj428Activity;
import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Flow_Box_Make_To;

/**
 * Builds a small to.sns bundle in the layout ScriptData.SplitScriptFile reads, and its to.flo;
 * start() runs the program with them.
 */
public class SnsBuilder {
	static final Charset SJIS = Charset.forName("Shift_JIS");

	private final List<String> revisions = new ArrayList<>();
	private final List<ByteArrayOutputStream> codes = new ArrayList<>();
	private final List<Object[]> labels = new ArrayList<>();
	@SuppressWarnings("unchecked")
	private final List<String>[] materials = new List[] { new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>() };
	private final List<String> pictures = materials[0];
	private String flowLabel, flowTitle;

	/** a material name (without extension) of kind 0 picture, 1 movie, 2 BGM, 3 SE / voice / env; returns its number */
	int material(int kind, String name) {
		// Numbers are global across kinds: a name's number is its place in its kind plus the
		// counts of all earlier kinds. With two pictures, the first BGM is 2.
		int index = materials[kind].indexOf(name);
		if (index < 0) {
			for (int k = kind + 1; k < 4; k++) {
				// Adding a name to a kind when a later kind already has names would shift that
				// later kind's numbers, so it is refused.
				if (!materials[k].isEmpty()) throw new IllegalStateException("name materials in kind order: " + name);
			}
			materials[kind].add(name);
			index = materials[kind].size() - 1;
		}
		for (int k = 0; k < kind; k++) index += materials[k].size();
		return index;
	}

	/** starts a new scenario file; code appended after goes into it */
	public SnsBuilder file(String revision) {
		revisions.add(revision);
		codes.add(new ByteArrayOutputStream());
		return this;
	}

	private ByteArrayOutputStream code() {
		return codes.get(codes.size() - 1);
	}

	public SnsBuilder label(String name) {
		// A label records its name, its file's index and its byte offset in that file's code.
		labels.add(new Object[] { name, codes.size() - 1, code().size() });
		return this;
	}

	/** a picture (material kind 0) name without extension; its index is the order of the calls */
	public SnsBuilder picture(String name) {
		material(0, name);
		return this;
	}

	/** the flowchart's one box (box 1): its page label and title */
	public SnsBuilder flow(String label, String title) {
		flowLabel = label;
		flowTitle = title;
		return this;
	}

	public SnsBuilder op(int... bytes) {
		for (int b : bytes) code().write(b);
		return this;
	}

	/** JUMP (op 89) to a label of the file being written: its number is its place in the bundle */
	public SnsBuilder jumpInFile(String label) {
		// The length byte counts the file byte, the label and its zero terminator: "A1" gives 4.
		// It counts characters, so it matches the byte count only for single-byte names.
		return op(0x59, label.length() + 2, codes.size() - 1).str(label);
	}

	public SnsBuilder str(String s) {
		byte[] b = s.getBytes(SJIS);
		code().write(b, 0, b.length);
		code().write(0);
		return this;
	}

	public SnsBuilder text(String s) {
		byte[] b = s.getBytes(SJIS);
		// Every character must be double-byte in Shift_JIS. The text goes between bytes 1 and 2.
		if (b.length != s.length() * 2) throw new IllegalArgumentException("only double-byte characters: " + s);
		code().write(1);
		code().write(b, 0, b.length);
		code().write(2);
		return this;
	}

	byte[] build() {
		int nFile = revisions.size();
		int nMaterial = 0;
		for (List<String> m : materials) nMaterial += m.size();
		// The header is 24 bytes. Each file entry takes 40 (offset, size, 32-byte name), each
		// label 38 (33-byte name, file byte, offset) and each material 32. One file with three
		// labels and no materials puts the code at 178.
		int codeTop = 24 + nFile * 40 + labels.size() * 38 + nMaterial * 32;
		ByteBuffer bb = ByteBuffer.allocate(codeTop + codes.stream().mapToInt(ByteArrayOutputStream::size).sum()).order(ByteOrder.LITTLE_ENDIAN);
		// 4 + 1 + 1 + 2 bytes, then two counts, four material counts and 4 bytes: 24 in all.
		bb.put("SNS1".getBytes()).put((byte) 2).put((byte) 0).putShort((short) 0);
		bb.putShort((short) nFile).putShort((short) labels.size());
		for (List<String> m : materials) bb.putShort((short) m.size());
		bb.put(new byte[] { 2, 2, 2, 2 });
		int ofs = codeTop;
		for (int i = 0; i < nFile; i++) {
			// File offsets are absolute, and each file's code follows the previous one's.
			bb.putInt(ofs).putInt(codes.get(i).size());
			// Names are padded or cut to 32 bytes; a name of 32 bytes or more keeps no zero
			// terminator.
			bb.put(Arrays.copyOf(revisions.get(i).getBytes(), 32));
			ofs += codes.get(i).size();
		}
		for (Object[] l : labels) {
			bb.put(Arrays.copyOf(((String) l[0]).getBytes(), 33));
			bb.put((byte) (int) (Integer) l[1]).putInt((Integer) l[2]);
		}
		for (List<String> m : materials) {
			for (String name : m) bb.put(Arrays.copyOf(name.getBytes(), 32));
		}
		for (ByteArrayOutputStream c : codes) bb.put(c.toByteArray());
		return bb.array();
	}

	/** to.flo as Flow_Box_Make_To.FlowchartInitBox reads it: header, label hash (256 slots + one entry), boxes 0 and 1 */
	byte[] buildFlo() {
		// 24 header bytes; a hash of 256 four-byte slots (1024) plus one 42-byte entry (1066 in
		// all); then boxes 0 and 1, 460 bytes each.
		ByteBuffer bb = ByteBuffer.allocate(24 + 1066 + 2 * 460).order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(4).putInt(0).putInt(24).putInt(1).putInt(24 + 1066);
		if (flowLabel != null) {
			// The label's hash slot points to the entry at offset 1024 of the hash. Without a flow
			// box, every slot stays 0.
			bb.putInt(24 + 4 * Flow_Box_Make_To.FlowHashGet(new Adr(flowLabel)), 1024);
			bb.position(24 + 1024);
			bb.putInt(1).put(Arrays.copyOf(flowLabel.getBytes(), 34)).putInt(1);
			bb.position(24 + 1066 + 460);
			// Box 1 starts with the title in Shift_JIS, then the label, 34 bytes each.
			bb.put(Arrays.copyOf(flowTitle.getBytes(SJIS), 34)).put(Arrays.copyOf(flowLabel.getBytes(), 34));
		}
		return bb.array();
	}

	private static File sd(String path) {
		File f = new File(PEnv.SD_ROOT_PATH + "/sbydata/pack1/" + path);
		f.getParentFile().mkdirs();
		return f;
	}

	/** one frame: the main looper idles 1/60 s, then the renderer draws as the GL thread would */
	public static void frame() {
		// 17 ms rounds 1/60 s up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
		PParaboLib.GetPGlView().getRenderer().onDrawFrame(null);
	}

	/**
	 * Starts the program, puts the bundle, its flowchart and its pictures (solid PNGs, a colour each)
	 * in the data folder, shows the game screen (as GameRoot does after the gate) and lets ScriptTask
	 * load the scenario.
	 */
	public void start() throws Exception {
		Robolectric.buildActivity(Proj428Activity.class).setup();
		PRenderer r = PParaboLib.GetPGlView().getRenderer();
		r.onSurfaceCreated(null, null);
		// The game screen is drawn at 960 by 640.
		r.onSurfaceChanged(null, 960, 640);
		frame();
		for (int i = 0; i < pictures.size(); i++) {
			Bitmap b = Bitmap.createBitmap(512, 288, Bitmap.Config.ARGB_8888);
			// There are only three colours, so a fourth picture would index past the table.
			b.eraseColor(new int[] { 0xff3060c0, 0xffc06030, 0xff30c060 }[i]);
			try (FileOutputStream o = new FileOutputStream(sd("pic/" + pictures.get(i) + ".png"))) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
		}
		// The files are written after the activity is set up and before CreateSdFilesList, so the
		// listing includes them.
		Files.write(sd("etc/to.sns").toPath(), build());
		Files.write(sd("etc/to.flo").toPath(), buildFlo());
		PLoader.CreateSdFilesList();
		AppDelegate_Share.getIns().FadeMainGamen(0, 0);
		GameChunkLoader.Create().Init();
		ScriptTask.Create(false, null);
		// At most 600 frames for the scenario to load.
		for (int i = 0; i < 600 && !ScriptData.instance().s_bInited; i++) frame();
		assertTrue(ScriptData.instance().s_bInited);
	}

	/** frames until the script waits for a tap on its page */
	public static void runToPageWait() {
		for (int i = 0; i < 60 && !ScriptData.instance().IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT); i++) frame();
		assertTrue(ScriptData.instance().IsState(ScriptData.SCRIPT_STATE_PAGE_WAIT));
	}
}
