package pelvinor.trans.script;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builds to.flo, the flowchart Flow_Box_Make_To.FlowchartInitBox reads (little-endian; box 0 is empty). */
class FloBuilder {
	static final int BOX_SIZE = 460;

	/** one scene box: its title (Shift_JIS), page label, story (character), time and next boxes' labels (type 1: a choice's branches) */
	static class Box {
		String title = "", label = "";
		String[] jump = new String[0];
		int story, type, hour, min, picture;

		Box jump(String... labels) {
			jump = labels;
			return this;
		}

		Box type(int t) {
			type = t;
			return this;
		}

		Box picture(int p) {
			picture = p;
			return this;
		}
	}

	private final List<Box> boxes = new ArrayList<>();
	private int thumbnails;

	Box box(String label, String title, int story, int hour, int min) {
		Box b = new Box();
		b.label = label;
		b.title = title;
		b.story = story;
		b.hour = hour;
		b.min = min;
		boxes.add(b);
		return b;
	}

	FloBuilder thumbnails(int n) {
		thumbnails = n;
		return this;
	}

	private int number(String label) {
		for (int i = 0; i < boxes.size(); i++) {
			// Box numbers count from 1, since box 0 is the empty box.
			if (boxes.get(i).label.equals(label)) return i + 1;
		}
		throw new IllegalArgumentException("no box " + label);
	}

	/** the hash of Flow_Box_Make_To.FlowHashGet */
	static int hash(byte[] label) {
		int h = 0;
		// Each byte is shifted left by its low three bits and summed, then the low and second
		// bytes are added mod 256; for example "AB" gives 130 + 264 = 394 = 0x18A, and 0x8A + 0x01
		// = 139.
		for (byte b : label) h += (b & 0xff) << (b & 7);
		return ((h & 0xff) + ((h >> 8) & 0xff)) & 0xff;
	}

	byte[] build() {
		// hash table: 256 offsets (from the table's start), then per used slot a count and {label[34], box no}
		List<List<Integer>> slots = new ArrayList<>();
		for (int i = 0; i < 256; i++) slots.add(new ArrayList<>());
		for (int i = 0; i < boxes.size(); i++) slots.get(hash(boxes.get(i).label.getBytes())).add(i + 1);
		// The table needs 1024 bytes for 256 offsets, up to 4 per slot for its count, and 38 per
		// box (a 34-byte label plus a 4-byte number).
		ByteBuffer hashes = ByteBuffer.allocate(1024 + 4 * 256 + 38 * boxes.size()).order(ByteOrder.LITTLE_ENDIAN);
		int at = 1024;
		for (int i = 0; i < 256; i++) {
			if (slots.get(i).isEmpty()) continue;
			// An unused slot keeps offset 0; used slots point past the 1024-byte offset table.
			hashes.putInt(i * 4, at);
			hashes.putInt(at, slots.get(i).size());
			at += 4;
			for (int no : slots.get(i)) {
				hashes.position(at);
				// Labels are cut or zero-padded to 34 bytes.
				hashes.put(Arrays.copyOf(boxes.get(no - 1).label.getBytes(), 34)).putInt(no);
				at += 38;
			}
		}
		// The header is 20 bytes: int, short, short, int, int, int.
		int hashOfs = 20, boxOfs = hashOfs + at;
		ByteBuffer bb = ByteBuffer.allocate(boxOfs + (boxes.size() + 1) * BOX_SIZE).order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(4).putShort((short) thumbnails).putShort((short) 0).putInt(hashOfs).putInt(boxes.size()).putInt(boxOfs);
		bb.put(hashes.array(), 0, at);
		// Box 0 is left all zero.
		bb.position(boxOfs + BOX_SIZE);
		for (Box b : boxes) {
			int top = bb.position();
			bb.put(Arrays.copyOf(b.title.getBytes(SnsBuilder.SJIS), 34)).put(Arrays.copyOf(b.label.getBytes(), 34));
			// Exactly ten 34-byte jump labels are written, zero-padded; only the first ten jumps
			// fit.
			for (int j = 0; j < 10; j++) bb.put(Arrays.copyOf(j < b.jump.length ? b.jump[j].getBytes() : new byte[0], 34));
			bb.put((byte) b.story).put((byte) b.type).put((byte) b.jump.length).put((byte) b.hour).put((byte) b.min).put(new byte[3]);
			bb.putShort((short) b.picture).putShort((short) 0).putShort((short) 0);
			// number throws when a jump names no box.
			for (int j = 0; j < 10; j++) bb.putShort((short) (j < b.jump.length ? number(b.jump[j]) : 0));
			// The rest of the 460 bytes after the written fields stays zero.
			bb.position(top + BOX_SIZE);
		}
		return bb.array();
	}
}
