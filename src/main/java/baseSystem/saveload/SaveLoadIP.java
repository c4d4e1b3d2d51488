/*
 * Routes game save and load through PUserFileSL, with one callback for the bookmark data and one
 * for the system data. InitSLProc must run first: it builds the two SaveLoadProc objects, each
 * copying a whole byte buffer held in SaveLoad to the stream or back. SystemSaveLoad and
 * SioriSaveLoad then hand the matching callback to a new PUserFileSL on each call; before
 * InitSLProc both callbacks are null.
 */
package baseSystem.saveload;

import baseSystem.iphone.NSObject;
import baseSystem.util.PUserFileSL;

import gameSystem.include.systemdefine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import pelvinor.trans.menu.SaveLoad;

/*! -----------------------------------------------------------
	@brief	セーブ・ロードを行うクラス(C_Style)
----------------------------------------------------------- */
public class SaveLoadIP extends NSObject
{
	//! セーブパス文字列
	public static final String SAVEPATH = systemdefine.SAVE_DIR;
	//! SL設定(Save)
	public static final boolean SAVE = true;
	//! SL設定(Load)
	public static final boolean LOAD = false;

	//! セーブSL用関数(しおり)
	public static PUserFileSL.SaveLoadProc SlProc_Siori = null;
	//! セーブSL用関数(システム)
	public static PUserFileSL.SaveLoadProc SlProc_System = null;


	/*! -----------------------------------------------------------
		@brief			SL関数の登録を行う
	
		@param	なし
		@return	なし
	----------------------------------------------------------- */
	public static void InitSLProc()
	{
		//! SLしおり用関数
		SlProc_Siori = null;
		// Bookmark callback: the record is exactly the bytes of SaveLoad.s_pWork.
		SlProc_Siori = new PUserFileSL.SaveLoadProc()
		{
			@Override
			public void save( DataOutputStream stream )
			{
				try
				{
					// write sends the whole array, so the saved size equals the buffer's length;
					// an IOException is only printed, and the caller still sees success.
					stream.write(SaveLoad.s_pWork);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void load( DataInputStream stream )
			{
				try
				{
					// Reads into the existing buffer in place, so it must already be allocated at
					// the size that was saved.
					stream.read(SaveLoad.s_pWork);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		};

		//! SLシステム用関数
		SlProc_System = null;
		// System callback: the same scheme applied to SaveLoad.s_pSysWork.
		SlProc_System = new PUserFileSL.SaveLoadProc()
		{
			@Override
			public void save( DataOutputStream stream )
			{
				try
				{
					stream.write(SaveLoad.s_pSysWork);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void load( DataInputStream stream )
			{
				try
				{
					stream.read(SaveLoad.s_pSysWork);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		};
	}


	public static boolean SystemSaveLoad( final String fileNameStr, final boolean save )
	{
		// A new PUserFileSL is built per call with the system callback; the save flag takes SAVE
		// or LOAD.
		final PUserFileSL systemData = new PUserFileSL(fileNameStr, SlProc_System);
		
		if(save)
		{
			systemData.saveData();
		}
		else
		{
			systemData.loadData();
		}
		
		// Returns true whatever saveData or loadData did.
		return true;
	}

	public static boolean SioriSaveLoad( final String fileNameStr, final boolean save )
	{
		// Same as SystemSaveLoad but with the bookmark callback.
		final PUserFileSL systemData = new PUserFileSL(fileNameStr, SlProc_Siori);
		
		if(save)
		{
			systemData.saveData();
		}
		else
		{
			systemData.loadData();
		}
		
		return true;
	}

	/*! -------------------------------------------------------
		@brief			セーブ実行(Byteバッファ版) 何もせず true を返す
	
		@param	buff		: セーブデータ格納バッファ
		@param	dataSize	: セーブデータ格納バッファサイズ
		@return	bool		常に true
	------------------------------------------------------- */
	public static boolean saveCStyle( final String fileNameStr, 
									final byte buff[], final int dataSize )
	{
		return true;
	}
	/*! -------------------------------------------------------
		@brief			ロード実行(Byteバッファ版) 何もせず true を返す
		@param	buff		: セーブデータ格納バッファ
		@param	dataSize	: セーブデータ格納バッファサイズ
		@return	bool		常に true
	------------------------------------------------------- */
	public static boolean loadCStyle( final String fileNameStr, 
									final byte buff[], final int dataSize )
	{
		return true;
	}
}
