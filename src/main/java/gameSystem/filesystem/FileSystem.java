/*
 * Defines the shared constants and holder types for chunk loading. The chunk type codes let
 * several names share one value, and the load status codes run from unregistered to loaded. It
 * also holds size limits and a per-chunk record that owns two data buffers. FileSystemBase reads
 * its status and loaded flag but returns fixed defaults from SetInfo, Load and GetData.
 * ScriptDataManager ignores its arguments and returns fixed results.
 */
package gameSystem.filesystem;

import galleTro.CRI.ADX1;

import baseSystem.iphone.NSData;
import baseSystem.iphone.NSObject;

import java.nio.ByteBuffer;

public class FileSystem extends NSObject
{
	/**
	 * Texture, surface, sprite and palette names all map to type 0, so the value alone cannot tell
	 * them apart.
	 */
	public final static int CT_TEX = 0;
	public final static int CT_TEXSUR = 0;
	public final static int CT_SPR = 0;
	public final static int CT_PAL = 0;
	public final static int CT_PALSUR = 0;

	public final static int CT_GEO = 1;
	public final static int CT_MESH = 1;

	/**
	 * Motion uses 3 while the bone and joint group below uses 2, so the values do not follow
	 * declaration order.
	 */
	public final static int CT_MOT = 3;
	public final static int CT_MOTION = 3;

	public final static int CT_JIF = 2;
	public final static int CT_BONEDATA = 2;
	public final static int CT_JOINTINFO = 2;

	public final static int CT_BIN = 4;
	public final static int CT_OTHER = 4;

	/**
	 * Number of distinct type values (0 through 4), so it can size an array indexed by a CT_
	 * value.
	 */
	public final static int CHUNKTYPE_MAX = 5;

	public final static int ST_NOT_REGIST = 0;
	public final static int ST_WAIT = 1;
	public final static int ST_LOADING = 2;
	public final static int ST_LOADED = 3;

	/**
	 * Stored in CHUNKINFO.nID when a record is reset or cleared.
	 */
	public static final long INVALID_ID = -1;

	public static final int MAX_CACHE = 16;
	public static final int MAX_FILE_NAME = 256;
	public static final int MAX_RECEIVE = 255;


	public static class CHUNKINFO extends NSObject 
	{
		public long nID;
		public String pName = "";

		public int m_nSize;
		public NSData m_spDataBuf;
		public NSData m_spSubDataBuf;

		public boolean m_bRead;

		ADX1.ADXF m_ADXF;
		/**
		 * Unlike Clear, this drops the buffer references without deallocating them and leaves
		 * m_ADXF unchanged.
		 */
		public void mCHUNKINFO()
		{
			nID = INVALID_ID;
			m_nSize = 0;
			m_spDataBuf = null;
			m_spSubDataBuf = null;
			m_bRead = false;
			pName = "";
		}

		public void mCHUNKINFO(int nnID, int nSize,ADX1.ADXF adxf)
		{
			mCHUNKINFO(nnID, nSize,adxf, null);
		}
		/**
		 * Stores the id (widened to long), the size and the ADXF handle and marks the chunk
		 * unread; both buffer fields keep their previous values.
		 */
		public void mCHUNKINFO(int nnID, int nSize,ADX1.ADXF adxf, ByteBuffer pDataBuf)
		{
			nID = nnID;
			m_nSize = nSize;
			m_ADXF = adxf;

			m_bRead = false;
			pName = "";
			
		}

		/**
		 * Each present buffer is deallocated before its reference is dropped, so a second call
		 * finds nulls and only resets id, size and name; m_bRead and m_ADXF are not touched.
		 */
		public void Clear()
		{
			if (m_spDataBuf != null)
			{
				m_spDataBuf.dealloc();
				m_spDataBuf = null;
			}

			if (m_spSubDataBuf != null)
			{
				m_spSubDataBuf.dealloc();
				m_spSubDataBuf = null;
			}

			nID = INVALID_ID;
			m_nSize = 0;
			pName = "";
		}
	}


	public static class CHUNKLABEL 
	{
		public String m_lpszLabelName = null;
		public int m_nType = 0;
	}

	/**
	 * Unless a subclass overrides them, SetInfo does nothing, Load returns false and GetData
	 * returns 0.
	 */
	public static class FileSystemBase
	{
		protected int m_nStatus;
		protected boolean m_bLoaded;

		public int GetStatus()
		{
			return m_nStatus;
		}
		public void SetInfo(String pszFileName, int nNumData) { }
		public boolean Load(){ return false; }
		public int GetData(int nID, byte[] pBuf, int rSize){ return 0; }

		public boolean IsLoaded()
		{

			return m_bLoaded;
		}

	}

	public static class FileSystemCRI extends FileSystemBase
	{
	}


	/**
	 * SetLoad, Destroy and DestroyAll return true, GetData returns null and GetStatus returns 0.
	 */
	public static class ScriptDataManager extends NSObject
	{
		public boolean SetLoad(ByteBuffer pData)
		{
			return true;
		}

		public ByteBuffer GetData(ByteBuffer pData)
		{
			return null;
		}

		public int GetStatus(ByteBuffer pData)
		{
			return 0;
		}

		public boolean Destroy(ByteBuffer pData)
		{
			return  true;
		}

		public boolean DestroyAll()
		{
			return true;
		}

	}
}
