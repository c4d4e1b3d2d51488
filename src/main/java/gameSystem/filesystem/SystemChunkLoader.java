/*
 * Holds one process-wide loader that owns an array of ChunkLoader objects, one per system chunk
 * type. Create builds the instance once and runs Init, which fills a one-entry table (directory,
 * plist name, count 8) and creates and initialises a loader from each entry. Get returns the
 * instance, or null before Create or after Destroy. Destroy calls DestroyAll on each loader,
 * releases the instance and clears the static reference.
 */
package gameSystem.filesystem;

import baseSystem.iphone.NSObject;

import gameSystem.include.systemdefine;

public class SystemChunkLoader extends NSObject
{
	/**
	 * S_NUM_CHUNKTYPE sizes the loader array and bounds the loop in Init, which reads s_DataTable
	 * with the same index, so the table must have at least that many entries.
	 */
	public static final int S_CT_RESIDENT			= 0;
	public static final int S_NUM_CHUNKTYPE		= 1;

	static private SystemChunkLoader s_pTheSystemChunkLoader = null;
	public static SystemChunkLoader Get() { return s_pTheSystemChunkLoader; }

	private ChunkLoader[]	m_pChunkLoader = new ChunkLoader[S_NUM_CHUNKTYPE];

	public ChunkLoader GetChunkLoader(int eType) { return m_pChunkLoader[eType]; }

	/**
	 * Repeat calls return the existing instance without running Init again.
	 */
	public static SystemChunkLoader Create()
	{
		if (s_pTheSystemChunkLoader == null)
		{
			s_pTheSystemChunkLoader = new SystemChunkLoader();
			
			s_pTheSystemChunkLoader.Init();
		}
		return s_pTheSystemChunkLoader;
	}
	public static boolean Destroy()
	{
		if (s_pTheSystemChunkLoader != null)
		{
			s_pTheSystemChunkLoader.DestroyChunkAll();
			s_pTheSystemChunkLoader.release();
			s_pTheSystemChunkLoader = null;
		}
		// Returns false whether or not an instance existed.
		return false;
	}

	public void Init()
	{
		final SYSCHUNKDATA s_DataTable[] =
 		{
	 		new SYSCHUNKDATA(),
		}; 
		int nCount = 0;
		
		s_DataTable[nCount].pszDirName = systemdefine.DATA_DIR_CPK;
		s_DataTable[nCount].pszFileName = "systemchunk.plist";
		// Passed as both count arguments of ChunkLoader.Init.
		s_DataTable[nCount].nDataNum = 8; 
		nCount++;
		
		for (int i = 0; i < S_NUM_CHUNKTYPE; i++){
	        m_pChunkLoader[i] = ChunkLoader.Create(null);
	        m_pChunkLoader[i].Init(s_DataTable[i].pszDirName, s_DataTable[i].pszFileName, s_DataTable[i].nDataNum, s_DataTable[i].nDataNum);
		}
	        
		LoadDefault();
	}
	public void LoadDefault()
	{

	}
	public void DestroyChunkAll()
	{
		for (int i = 0; i < S_NUM_CHUNKTYPE; i++)
		{
			// Skips slots that Init never filled.
			if (m_pChunkLoader[i] != null)
				m_pChunkLoader[i].DestroyAll();
		}
	}

	
	public static class SYSCHUNKDATA
	{
		public String			pszDirName = null;
		public String			pszFileName = null;
		public int				nDataNum = 0;
	};
	
}
