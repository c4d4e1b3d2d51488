/*
 * Declares a texture image registry keyed by chunk identity: the static s_listTI list is shared by
 * all callers and holds ListData entries, reached through static lookup, create and destroy
 * methods.
 */
package gameSystem.gpu;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.gpu.GLES2.TextureImage;

import java.util.List;

public class TextureImageList {
	static List<ListData> s_listTI;

	/**
	 * Each entry pairs a chunk ID, data index and two 256-char name buffers with a TextureImage, a
	 * count and a residency flag; as a non-static inner class it needs an enclosing instance.
	 */
	public class ListData{
		int nChunkID;
		int nChunkDataIndex;
		char aChunkName[] = new char[256];
		char aChunkDataName[] = new char[256];
		TextureImage pTI;
		int nRefCnt;
		boolean bResidentVRAM;

		ListData() {}
    };

    ListData m_ChunkInfo;

	public static ListData FindTIL(short pChunkName, int nID, int nIndex) { return null; }
    public static ListData FindTIL(short pChunkName, int nID, short pChunkDataName) { return null; }
    public static ListData FindTIL(TextureImage pTI) { return null; }

    public static TextureImage CreateTI(ChunkLoader pCL, int nIndex, boolean bResidentVRAM, int nFilter, int nMipLevels) { return null; }
    public static TextureImage CreateTI() { return null; }
    public static int DestroyTI(TextureImage pTI) { return 0; }
    public static int CalcListNum() { return 0; }
    public static void PrintList() {}

    protected TextureImageList() {}
};
