/*
 * Tracks, for every scenario file listed by ScriptData, a slot that holds a ChunkLoader, a load
 * state and a derived ".plist" source name, and marks which slot is the current chunk. Init must
 * run first to size and fill the slots. SetChunk makes one slot current (SCL_MOUNT) and demotes
 * the previous one to SCL_CREATE. RefreshChunk and the DeleteChunk methods destroy loaders and
 * return slots to SCL_INIT. GetChunk lets other code fetch a loader.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.PUtil;

import gameSystem.filesystem.ChunkLoader;

public class ScriptChunk extends NSObject {
	
	/**
	 * One entry per scenario file, indexed by the same script number that ScriptData uses; null
	 * until Init and again after Delete.
	 */
	private ScriptChunk_t[] m_pScriptChunk;
	public int m_nScenarioNum;
	/**
	 * Index of the mounted slot, or -1 when none; GetChunk and RefreshChunk read it.
	 */
	public int m_nCurrentChunk;
	public static final int SCL_ERROR = 0;		//エラー
	public static final int SCL_INIT = 1;			//初期化中
	public static final int SCL_CREATE = 2;		//以前アクセスされ中途半端にマウントされたが、今はアクセスされていない
	public static final int SCL_MOUNT = 3;		//生成完了

	class ScriptChunk_t {
		 int state;					//現在の読み込み状態（SCL_*）
		 ChunkLoader pCL;			//ChunkLoader
		 String source;			//元ファイル名
	};

	/**
	 * Expects every revision string to contain ".xml", since its index is used as the substring
	 * end. For example, "k01.xml" gives the source "k01.plist".
	 */
	public void Init()
	{
		int i;
		String strR;
		String strTmp;
		int nPos;
		ScriptData _pScriptData;
		
		_pScriptData = ScriptData.instance();
		m_nScenarioNum = _pScriptData.m_nScriptScenarioFileMax;
		m_nCurrentChunk = -1;
		PUtil.PLog_v("ScriptChunk", "Init 生成数:" + m_nScenarioNum);

		m_pScriptChunk = new ScriptChunk_t[m_nScenarioNum];
		
		for(i=0;i<m_nScenarioNum;i++) {
			m_pScriptChunk[i] = new ScriptChunk_t();
			m_pScriptChunk[i].source = "";
			m_pScriptChunk[i].state = SCL_INIT;
			strR = _pScriptData.m_pScriptScenarioFile[i].head.revision.getString();
			nPos = strR.indexOf(".xml");
			m_pScriptChunk[i].source = strR.substring(0,nPos);

			strTmp = ".plist";
			m_pScriptChunk[i].source = m_pScriptChunk[i].source.concat(strTmp);
		}
	}

	/**
	 * After this, every method that touches the array fails until Init is called again.
	 */
	public void Delete()
	{
		DeleteChunk();
		if (m_pScriptChunk != null) {
			m_pScriptChunk = null;
		}
	}

	//事前生成は行わず現在再生しようとしている物だけSetChunkする
	public void CreateChunk(int nScriptNum)
	{

	}

	/**
	 * Resets every slot to SCL_INIT whatever its state, but destroys loaders only in SCL_CREATE or
	 * SCL_MOUNT slots.
	 */
	public void DeleteChunk()
	{
		int i;

		m_nCurrentChunk = -1;

		for(i=0;i<m_nScenarioNum;i++) {
			// DestroyTask is called only on SCL_CREATE and SCL_MOUNT slots that hold a loader, so
			// it is not called on slots still in SCL_INIT.
			if (m_pScriptChunk[i].state >= SCL_CREATE && m_pScriptChunk[i].pCL != null) {
				m_pScriptChunk[i].pCL.DestroyTask();
			}
			m_pScriptChunk[i].state = SCL_INIT;
		}
	}

	//個別削除
	public void DeleteChunk(int nScriptNum) {
		if (m_nCurrentChunk == nScriptNum) { m_nCurrentChunk = -1; }
		if (m_pScriptChunk[nScriptNum].state >= SCL_CREATE && m_pScriptChunk[nScriptNum].pCL != null) {
			m_pScriptChunk[nScriptNum].pCL.DestroyTask();
		}
		m_pScriptChunk[nScriptNum].state = SCL_INIT;
	}

	/**
	 * Returns null when no chunk is current.
	 */
	public ChunkLoader GetChunk()
	{
		ChunkLoader pCL = null;
		if ((m_nCurrentChunk >= 0) && (m_nScenarioNum>m_nCurrentChunk)) {
			pCL = m_pScriptChunk[m_nCurrentChunk].pCL;
		}
		return pCL;
	}


	public ChunkLoader GetChunk(int nScriptNum)
	{
		ChunkLoader pCL = null;
		if ((nScriptNum >= 0) && (m_nScenarioNum>nScriptNum)) {
			pCL = m_pScriptChunk[nScriptNum].pCL;
		}
		return pCL;
	}

	public void SetState(int nScriptNum, int state)
	{
		if ((nScriptNum >= 0) && (nScriptNum < m_nScenarioNum)) {
			m_pScriptChunk[nScriptNum].state = state;
		}
	}

	/**
	 * nScriptNum must be a valid index, because IsNeedChunk reads the array before the range
	 * check. Hands the mounted loader to ScriptTask unless material label format 0 is 2.
	 */
	public void SetChunk(int nScriptNum)
	{
		ScriptTask _pScriptTask;
		
		if (IsNeedChunk(nScriptNum) == false) return;
		
		if (nScriptNum == m_nCurrentChunk) return;
		if ((nScriptNum >= 0) && (m_nScenarioNum>nScriptNum)) {

			if (m_nCurrentChunk != -1) {	
				// The previous chunk keeps its loader but is marked SCL_CREATE so RefreshChunk can
				// drop it later.
				m_pScriptChunk[m_nCurrentChunk].state = SCL_CREATE;
			}
			m_nCurrentChunk = nScriptNum;
			PUtil.PLog_v("ScriptChunk", "SetChunk m_nCurrentChunk:" + m_nCurrentChunk);
			
			m_pScriptChunk[nScriptNum].state = SCL_MOUNT;
			if (ScriptData.instance().GetMaterialLabelFormat(0) != 2) {
				_pScriptTask = ScriptTask.GetLpScriptTask();
				_pScriptTask.m_pChunkLoader = m_pScriptChunk[nScriptNum].pCL;
			}
		}
	}
	//plistで読み込むチャンク以外の場合はtrueを返す
	public boolean IsNeedChunk(int nScriptNum)
	{
		String strTmp;

		strTmp = "initialize_def.plist";
		if (m_pScriptChunk[nScriptNum].source.equals(strTmp) == true) {
			return false;
		}

		strTmp = "arasuji.plist";
		if (m_pScriptChunk[nScriptNum].source.equals(strTmp) == true) {
			return false;	
		}

		strTmp = "common.plist";
		if (m_pScriptChunk[nScriptNum].source.equals(strTmp) == true) {
			return false;
		}

		strTmp = "debug_init.plist";
		if (m_pScriptChunk[nScriptNum].source.equals(strTmp) == true) {
			return false;
		}
		return true;
	}

	//最低限同じシナリオ名の以前読み込まれたチャンクだけなくす
	public void RefreshChunk()
	{
		int i,j;

		if (m_nCurrentChunk == -1) return;
		if (IsNeedChunk(m_nCurrentChunk) == false) return;

		// Finds the table entry sharing the current source's first two characters and stops after
		// the first match. For example, a current "a012.plist" matches "a0". Only slots in
		// SCL_CREATE are dropped, so the mounted one stays.
		for(i=0; i<ScenarioNameTbl.length; i++) {

			if (m_pScriptChunk[m_nCurrentChunk].source.subSequence(0,2).equals(ScenarioNameTbl[i].subSequence(0,2)) == true) {
				for(j=0; j<m_nScenarioNum; j++) {
					if (m_pScriptChunk[j].state == SCL_CREATE) {

						//現在のチャンクがepの場合
						if (m_pScriptChunk[m_nCurrentChunk].source.subSequence(0,2).equals(ScenarioNameTbl[ScenarioNameTbl.length-1].subSequence(0,2)) == true) {
							if (m_pScriptChunk[j].source.subSequence(0,2).equals(ScenarioNameTbl[ScenarioNameTbl.length-1].subSequence(0,2)) == true) {
								if (m_pScriptChunk[j].pCL != null) { m_pScriptChunk[j].pCL.DestroyTask(); }
								m_pScriptChunk[j].state = SCL_INIT;
							}
						}
						//現在のチャンクがep以外の場合
						else {
							if (m_pScriptChunk[j].source.subSequence(0,2).equals(ScenarioNameTbl[ScenarioNameTbl.length-1].subSequence(0,2)) == false
							    && m_pScriptChunk[j].source.subSequence(0,2).equals(ScenarioNameTbl[i].subSequence(0,2)) == true) {
								if (m_pScriptChunk[j].pCL != null) { m_pScriptChunk[j].pCL.DestroyTask(); }
								m_pScriptChunk[j].state = SCL_INIT;
							}
							else {
								// Also drops slots whose first three characters equal the current
								// source's.
								if (m_pScriptChunk[j].source.subSequence(0,2).equals(ScenarioNameTbl[i].subSequence(0,2)) == true
								    && m_pScriptChunk[j].source.subSequence(0,3).equals(m_pScriptChunk[m_nCurrentChunk].source.subSequence(0,3)) == true) {
									if (m_pScriptChunk[j].pCL != null) { m_pScriptChunk[j].pCL.DestroyTask(); }
									m_pScriptChunk[j].state = SCL_INIT;
								}
							}
						}
					}
				}
				break;
			}
		}
	}

	//元ファイル名を返す
	public String GetChunkSource(int nScriptNum)
	{
		if ((nScriptNum >= 0) && (m_nScenarioNum>nScriptNum)) {
			return m_pScriptChunk[nScriptNum].source;
		}
		return null;
	}

	//先行作成がマウント中かどうかを返す
	public int IsStateEX(int nScriptNum)
	{
		if ((nScriptNum >= 0) && (m_nScenarioNum>nScriptNum)) {
			return m_pScriptChunk[nScriptNum].state;
		}
		
		return 0;
	}


	/**
	 * Only the first two characters of each entry are compared, and the last entry gets the
	 * special handling in RefreshChunk.
	 */
	static String ScenarioNameTbl[] = {
		"k0",
		"a0",
		"o0",
		"m0",
		"f0",
		"j0",
		"t0",
		"s0",
		"c0",
		"e0",
		"ep",
	};

}
