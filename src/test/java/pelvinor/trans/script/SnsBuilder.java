package pelvinor.trans.script;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/** Builds a small to.sns bundle in the layout ScriptData.SplitScriptFile reads. */
class SnsBuilder {
	static final Charset SJIS = Charset.forName("Shift_JIS");

	private final List<String> revisions = new ArrayList<>();
	private final List<ByteArrayOutputStream> codes = new ArrayList<>();
	private final List<Object[]> labels = new ArrayList<>();
	@SuppressWarnings("unchecked")
	private final List<String>[] materials = new List[] { new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>() };

	/** a material name (without extension) of kind 0 picture, 1 movie, 2 BGM, 3 SE / voice / env; returns its number */
	int material(int kind, String name) {
		int index = materials[kind].indexOf(name);
		if (index < 0) {
			for (int k = kind + 1; k < 4; k++) {
				if (!materials[k].isEmpty()) throw new IllegalStateException("name materials in kind order: " + name);
			}
			materials[kind].add(name);
			index = materials[kind].size() - 1;
		}
		for (int k = 0; k < kind; k++) index += materials[k].size();
		return index;
	}

	/** starts a new scenario file; code appended after goes into it */
	SnsBuilder file(String revision) {
		revisions.add(revision);
		codes.add(new ByteArrayOutputStream());
		return this;
	}

	private ByteArrayOutputStream code() {
		return codes.get(codes.size() - 1);
	}

	SnsBuilder label(String name) {
		labels.add(new Object[] { name, codes.size() - 1, code().size() });
		return this;
	}

	SnsBuilder op(int... bytes) {
		for (int b : bytes) code().write(b);
		return this;
	}

	SnsBuilder str(String s) {
		byte[] b = s.getBytes(SJIS);
		code().write(b, 0, b.length);
		code().write(0);
		return this;
	}

	SnsBuilder text(String s) {
		byte[] b = s.getBytes(SJIS);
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
		int codeTop = 24 + nFile * 40 + labels.size() * 38 + nMaterial * 32;
		ByteBuffer bb = ByteBuffer.allocate(codeTop + codes.stream().mapToInt(ByteArrayOutputStream::size).sum()).order(ByteOrder.LITTLE_ENDIAN);
		bb.put("SNS1".getBytes()).put((byte) 2).put((byte) 0).putShort((short) 0);
		bb.putShort((short) nFile).putShort((short) labels.size());
		for (List<String> m : materials) bb.putShort((short) m.size());
		bb.put(new byte[] { 2, 2, 2, 2 });
		int ofs = codeTop;
		for (int i = 0; i < nFile; i++) {
			bb.putInt(ofs).putInt(codes.get(i).size());
			bb.put(java.util.Arrays.copyOf(revisions.get(i).getBytes(), 32));
			ofs += codes.get(i).size();
		}
		for (Object[] l : labels) {
			bb.put(java.util.Arrays.copyOf(((String) l[0]).getBytes(), 33));
			bb.put((byte) (int) (Integer) l[1]).putInt((Integer) l[2]);
		}
		for (List<String> m : materials) {
			for (String name : m) bb.put(java.util.Arrays.copyOf(name.getBytes(), 32));
		}
		for (ByteArrayOutputStream c : codes) bb.put(c.toByteArray());
		return bb.array();
	}
}
