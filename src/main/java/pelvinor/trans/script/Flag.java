/*
 * Keeps a script's flags and counters in one 2048-slot byte table and runs the script operators
 * against it. Reads go through FlagGetVariable and writes through FlagSetVariable, so every stored
 * value is cut to a signed byte. FlagCalcNumber and FlagCalcVariable read a slot, apply FlagCalc
 * and write the result back. The If and Judge methods compare slots with FlagJudge and report 1/0
 * or true/false. BackupFlag and RestoreFlag copy the whole table to and from a second array, and
 * FlagInit sets the base slot numbers that the ending counts read, so it has to run before those
 * counts are taken.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.PUtil;

public class Flag extends NSObject {
	/**
	 * フラグラベル文字列長
	 */
	public static final int FLAG_LABEL_STR_LEN = 64;
	/**
	 * フラグ番号
	 * ローカルに関してはしおりにも保存されます。
	 */
	public int m_nFlagSysGlobalTop;		/* システムフラグ（全体）*/
	/**
	 * These base slot numbers are plain ints into m_sVariable; FlagInit assigns them, and before
	 * that they are all 0.
	 */
	public int m_nFlagSysLocalTop;		/* システムフラグ（ローカル）*/
	public int m_nFlagGlobalTop;			/* ユーザーフラグ（全体）*/
	public int m_nFlagLocalTop;			/* ユーザーフラグ（ローカル）*/
	public int m_nFlagEndingTop;			/*エンディングフラグ*/
	public int m_nFlagDiscoveryTriggerTop;	/*発見トリガーフラグ*/
	public int m_nFlagTriggerTop;			/*トリガーフラグ*/

	/**
	 * カウンタ番号
	 * ローカルに関してはしおりにも保存されます。
	 */
	public int m_nCounterSysGlobaTop;		/* システムカウンタ（全体）*/
	public int m_nCounterSysLocalTop;		/* システムカウンタ（ローカル）*/
	public int m_nCounterGlobalTop;		/* ユーザーカウンタ（全体）*/
	public int m_nCounterLocalTop;			/* ユーザーカウンタ（ローカル）*/

	/**
	 * フラグ領域（バックアップ領域とカウンタもセットで保存）
	 */
	public byte[] m_sVariable = new byte[MAX_VARIABLE];
	public byte[] m_sBackupVariable = new byte[MAX_VARIABLE];
	/**
	 * Not set anywhere here, so it stays 0 and password slot nIndex is then simply slot nIndex.
	 */
	int m_nFlagPasswordTop;			//パスワードフラグ領域の先頭番号
	public int m_nFlagPinkBookMark;			//ピンクブックマークフラグ
	
	
	/**
	 * Can be used above in the array sizes because it is a compile-time constant.
	 */
	public static final int MAX_VARIABLE =		2048;

	//エンディングフラグ関係
	public static final int PASSAGE_FLAG_MAX =		256;
	
	//staticで取得するバイナリの順ではないので注意
	public static final int FLAG_EXP_INDEX_ERROR =	15;
	public static final int FLAG_EXP_INDEX_MINMIN =	0;
	public static final int FLAG_EXP_INDEX_PLPL =	1;
	public static final int FLAG_EXP_INDEX_MINEQ =	2;
	public static final int FLAG_EXP_INDEX_PLEQ =	3;
	public static final int FLAG_EXP_INDEX_MULEQ =	4;
	public static final int FLAG_EXP_INDEX_DIVEQ =	5;
	public static final int FLAG_EXP_INDEX_EQ =		6;
	
	public static final int FLAG_EXP_INDEX_EQEQ =	7;
	public static final int FLAG_EXP_INDEX_GT =		8;
	public static final int FLAG_EXP_INDEX_LT =		9;
	public static final int FLAG_EXP_INDEX_GTEQ =	10;
	public static final int FLAG_EXP_INDEX_LTEQ =	11;
	public static final int FLAG_EXP_INDEX_NEQ =	12;
	//計算
	public static final int FLAG_EXP_INDEX_REST =	13;
	public static final int FLAG_EXP_INDEX_RANDOM =	14;

	/**
	 * Inclusive range of 7 slots (550 to 556) that GetSioriFlag packs into bits 0 to 6.
	 */
	public static final int SIORI_FLAG_START =		550;			//しおり登録用フラグの開始
	public static final int SIORI_FLAG_END =		556;			//しおり登録用フラグの終了
	
	
	/**
	 * Pairs a flag index with a fixed label buffer of FLAG_LABEL_STR_LEN chars.
	 */
	class FLAG_LIST {
		public int index;
		public char [] name = new char[FLAG_LABEL_STR_LEN];
	};
	
	// エンディングフラグ設定用のリスト
	
	class PASSAGE_FLAG_LIST {
		/**
		 * Pairs a flag index and label with 16 text buffers of 32 chars each.
		 */
		public int flag_index;
		public char [] flag_str = new char[FLAG_LABEL_STR_LEN];
		public char[] [] str = new char[16][32];
	};

	/**
	 * Zeroes only the working table; m_sBackupVariable and m_nFlagPinkBookMark are left as they
	 * were.
	 */
	public void FlagInit() {
		int	i;

		for(i = 0 ; i <  MAX_VARIABLE ; i++) {
			this.m_sVariable[i] = 0;
		}

		// 変数番号
		this.m_nCounterSysGlobaTop = 0;
		this.m_nCounterSysLocalTop = 551;
		this.m_nCounterGlobalTop = 0;
		this.m_nCounterLocalTop = 601;

		this.m_nFlagSysGlobalTop = 0;
		this.m_nFlagSysLocalTop = 701;
		this.m_nFlagGlobalTop = 0;
		this.m_nFlagLocalTop = 0;
		// GetBadEndSum and GetGoodEndSum count from this base, so with 400 they read slots 400 to
		// 485 and 486 to 495.
		this.m_nFlagEndingTop = 400;
		this.m_nFlagDiscoveryTriggerTop =800;
		this.m_nFlagTriggerTop =900;
	}
	
	
	/**
	 * フラグ演算子判定の結果を真偽値で返す
	 */
	public  boolean IfExec(int iVariableNum, int iExpNum, int iNumericValue) {
		// Any nonzero result from FlagJudge counts as true.
		boolean		rsts = false;

		if(this.FlagJudgeNumber(iVariableNum, iExpNum, iNumericValue) != 0) {
			rsts = true;
		}
		return rsts;
	}
	
	
	/**
	 * フラグ演算子判定
	 * 
	 * @param iVariableNum	フラグ番号
	 * @param iExpNum		演算子
	 * @param iNumericValue	連立値
	 * @return				演算結果
	 */
	public int FlagJudgeNumber(int iVariableNum, int iExpNum, int iNumericValue) {
		int rby = 0;

		// The slot value is the left operand and the literal the right one, so GT means slot >
		// value.
		rby = this.FlagJudge(this.FlagGetVariable(iVariableNum), iNumericValue, iExpNum);

		return rby;
	}

	public boolean IfResultSet(boolean flg, int iExpNum, boolean value) {
		boolean		rsts = false;

		// Code 0 joins the new result to the running one with OR; any other code uses AND.
		// Example: flg false, value true gives true for 0 and false for 1.
		if(iExpNum == 0) {
			rsts = flg | value;
		} else {
			rsts = flg & value;
		}
		return rsts;
	}

	/**
	 * フラグ演算子判定（変数同士）
	 * 
	 * @param iVariableNum1	フラグ番号１
	 * @param iExpNum		演算子
	 * @param iVariableNum2	フラグ番号２
	 * @return				演算結果
	 */
	public int FlagJudgeVariable(int iVariableNum1, int iExpNum, int iVariableNum2) {
		int rby = 0;

		rby = this.FlagJudge(this.FlagGetVariable(iVariableNum1), this.FlagGetVariable(iVariableNum2), iExpNum);

		return rby;
	}

	/**
	 * The listed comparison codes give 1 for true and 0 for false; a and b are whole ints, so no
	 * byte truncation happens here.
	 */
	public int FlagJudge(int a, int b, int iExpNum) {
		int rby = 0x0fffffff;

		switch(iExpNum) {
		case FLAG_EXP_INDEX_EQ:
		case FLAG_EXP_INDEX_EQEQ:
			rby = (a != b)?0:1;
			break;
		case FLAG_EXP_INDEX_GT:
			rby = (a > b)?1:0;
			break;
		case FLAG_EXP_INDEX_LT:
			rby = (a < b)?1:0;
			break;
		case FLAG_EXP_INDEX_GTEQ:
			rby = (a >= b)?1:0;
			break;
		case FLAG_EXP_INDEX_LTEQ:
			rby = (a <= b)?1:0;
			break;
		case FLAG_EXP_INDEX_NEQ:
			rby = (a != b)?1:0;
			break;
		}
		return rby;
	}

	public boolean IfFlagExec(int iVariableNum1, int iExpNum, int iVariableNum2) {
		boolean		rsts = false;

		if(this.FlagJudgeVariable(iVariableNum1, iExpNum, iVariableNum2) != 0) {
			rsts = true;
		}
		return rsts;
	}

	 /**
	  * Computes only the new value and leaves storage to the caller; for MINMIN and PLPL, b is
	  * ignored.
	  */
	 public int FlagCalc(int a, int b, int iExpNum) {
		int ret = 0x0fffffff;

		switch(iExpNum) {
		case FLAG_EXP_INDEX_MINMIN:
			ret = a - 1;
			break;
		case FLAG_EXP_INDEX_PLPL:
			ret = a + 1;
			break;
		case FLAG_EXP_INDEX_MINEQ:
			ret = a - b;
			break;
		case FLAG_EXP_INDEX_PLEQ:
			ret = a + b;
			break;
		case FLAG_EXP_INDEX_MULEQ:
			ret = a * b;
			break;
		case FLAG_EXP_INDEX_DIVEQ:
			// With b equal to 0, DIVEQ and REST throw ArithmeticException, since this is int
			// division.
			ret = a / b;
			break;
		case FLAG_EXP_INDEX_REST:
			ret = a % b;
			break;
		case FLAG_EXP_INDEX_EQ:
		// RANDOM also just returns b, so no random number is drawn in this method.
		case FLAG_EXP_INDEX_RANDOM:
			ret = b;
			break;
		}
		return ret;
	}
	
	//周回数の加算（上限99）
	public void AddFlagGoAround() {
		// Slot 0 counts up by one per call and stops at 99; at 99 the call does nothing.
		if(FlagGetVariable(0) < 99){
			this.FlagCalcNumber(0, FLAG_EXP_INDEX_PLEQ, 1);
		}
	}
	
	/**
	 * フラグ演算子計算（＋、−、＊、／など）
	 * 
	 * @param iVariableNum	フラグ番号
	 * @param iExpNum		演算子
	 * @param iNumericValue	連立値
	 */
	public void FlagCalcNumber(int iVariableNum, int iExpNum, int iNumericValue) {
		int rby = 0;

		// Example: slot 5 holds 10, PLEQ with 3 gives 13, which FlagSetVariable stores back in
		// slot 5.
		rby = this.FlagCalc(this.FlagGetVariable(iVariableNum), iNumericValue, iExpNum);
		this.FlagSetVariable(iVariableNum, rby);
	}
	
	/**
	 * フラグ演算子計算（変数同士）
	 * 
	 * @param iTargetVariableNum	フラグ番号１
	 * @param iExpNum				演算子
	 * @param iSideVariableNum		フラグ番号２
	 */
	public void FlagCalcVariable(int iTargetVariableNum, int iExpNum, int iSideVariableNum) {
		int rby = 0;

		// Both operands are read before the write, so the target may also be the side slot; MULEQ
		// on a slot holding 4 with itself gives 16.
		rby = this.FlagCalc(this.FlagGetVariable(iTargetVariableNum), this.FlagGetVariable(iSideVariableNum), iExpNum);
		this.FlagSetVariable(iTargetVariableNum, rby);
	}
	
	/**
	 * フラグの値を取得
	 * 
	 * @param iNum	フラグ番号
	 * @return フラグの値
	 */
	public int FlagGetVariable(int iNum) {
		// The byte widens with its sign, so results run from -128 to 127; an index outside 0 to
		// 2047 throws ArrayIndexOutOfBoundsException.
		return this.m_sVariable[iNum];
	}
	
	/**
	 * フラグの値を設定
	 * 
	 * @param iNum	フラグ番号
	 * @param iVal	セットする値
	 */
	public void FlagSetVariable(int iNum, int iVal) {
		// A negative index is logged and the write dropped, while an index of 2048 or more still
		// throws.
		if(iNum < 0) {
			PUtil.PLog_e("Flag", "FlagSetVariable : index == " + iNum);
		} else {
			// Only the low 8 bits are kept: 127 stays 127, 128 reads back as -128 and 300 reads
			// back as 44.
			this.m_sVariable[iNum] =(byte) iVal;
		}
	}
	
	// バック用
	/**
	 * フラグのバックアップ
	 */
	public void BackupFlag() {

		// Copies all MAX_VARIABLE bytes, so a later RestoreFlag also undoes counter changes, not
		// just flags.
		System.arraycopy(this.m_sVariable, 0, this.m_sBackupVariable, 0, MAX_VARIABLE);
	}
	
	/**
	 * フラグの復帰
	 */
	public void RestoreFlag() {

		System.arraycopy(this.m_sBackupVariable, 0, this.m_sVariable, 0, MAX_VARIABLE);
		
	}
	
	/**
	 * しおり用のフラグの取得
	 * 
	 * @return
	 */
	public int GetSioriFlag() {
		int i;
		int j;
		int nWork = 0;

		// しおり用のフラグを合成
		j = 0;
		// j runs from 0 to 6 next to i, so j % 8 never wraps here. Example: slots 550 and 552
		// positive gives 1 | 4 = 5.
		for(i = SIORI_FLAG_START ; i <= SIORI_FLAG_END ; i++, j++) {
			if(this.FlagGetVariable(i) > 0) {
				nWork |= 1 << (j % 8);
			}
		}

		return nWork;

	}
	
	// 個数計算用
	/**
	 * グットエンドの個数取得
	 * 
	 * @return
	 */
	public int GetGoodEndSum() {
		int i;
		int nWork = 0;

		// Counts 10 slots, base + 86 to base + 95, holding a value above zero; negative bytes are
		// not counted.
		for(i = m_nFlagEndingTop + 86 ; i < m_nFlagEndingTop + 96 ; i++)
		{
			if(this.FlagGetVariable(i) > 0)		nWork++;
		}

		return nWork;
	}
	/**
	 * バッドエンドの個数取得
	 * 
	 * @return
	 */
	public int GetBadEndSum() {
		int i;
		int nWork = 0;

		for(i = m_nFlagEndingTop ; i < m_nFlagEndingTop + 86 ; i++)
		{
			if(this.FlagGetVariable(i) > 0)		nWork++;
		}

		return nWork;
	}

	
	public int GetSumOfSpecifyRange(int nStartIndex, int nEndIndex){
		int i;
		int nWork = 0;
		
		// Both ends are inclusive, and a start above the end gives 0.
		for(i = nStartIndex ; i <= nEndIndex ; i++)
		{
			if(this.FlagGetVariable(i) > 0)		nWork++;
		}
		return nWork;
	}
	// 時間帯ごとのフラグ設定

	public void SetTimeGoOnFlag(int npFlag, boolean bOnOff) {
		int			i;
		int			nFlag;
		int			nOldFlag;

		// The chosen list of slots is set to 1 or to 0 as a whole.
		if(bOnOff) {
			nFlag = 1;
		}else {
			nFlag = 0;
		}
		
		switch(npFlag) {
	
			case 0:		// 朝
				i = 0;
				// The do-while writes the first entry before testing, so each list needs at least
				// one slot ahead of its -1 end mark.
				do {
					this.FlagSetVariable(this.nGoOnFlag10TimeList[i++], nFlag);
				} while(this.nGoOnFlag10TimeList[i] != -1);
				break;
			case 1:		// 昼前
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag11TimeList[i++], nFlag);
				} while(this.nGoOnFlag11TimeList[i] != -1);
				break;
			case 2:		// 昼
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag12TimeList[i++], nFlag);
				} while(this.nGoOnFlag12TimeList[i] != -1);
				break;
			case 3:		// 昼過ぎ
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag13TimeList[i++], nFlag);
				} while(this.nGoOnFlag13TimeList[i] != -1);
				break;
			case 4:		// 夕方
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag14TimeList[i++], nFlag);
				} while(this.nGoOnFlag14TimeList[i] != -1);
				break;		
			case 5:		// 夜
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag15TimeList[i++], nFlag);
				} while(this.nGoOnFlag15TimeList[i] != -1);
				break;
			case 6:		// 夜更け
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag16TimeList[i++], nFlag);
				} while(this.nGoOnFlag16TimeList[i] != -1);
				break;
			case 7:		// 深夜
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag17TimeList[i++], nFlag);
				} while(this.nGoOnFlag17TimeList[i] != -1);
				break;
			case 8:		// １日時間

		
				// Slot 289 is in the list below, so its value is saved first.
				nOldFlag = this.FlagGetVariable(289);		//以前のりつのフラグを取得
		
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag18TimeList[i++], nFlag);
				} while(this.nGoOnFlag18TimeList[i] != -1);
	
				// If slot 289 held 0 or 1 and the list write changed it, flipping nFlag writes the
				// old value back. Example: old 1, bOnOff false: the list sets 0, then 289 is set
				// to 1 again.
				if(nOldFlag != nFlag) {
					if (nFlag==0)	nFlag = 1;
					else			nFlag = 0;				//りつのフラグを反転して戻す
					this.FlagSetVariable(289, nFlag);
				}
		
				break;
			case 9:
				i = 0;
				do {
					this.FlagSetVariable(this.nGoOnFlag20TimeList[i++], nFlag);
				} while(this.nGoOnFlag20TimeList[i] != -1);
				break;
			// Values other than 0 to 9 change nothing.
			default:
				break;

		}
	}

	/**
	 * Each list holds slot numbers ended by -1; the order does not matter because every slot gets
	 * the same value.
	 */
	int [] nGoOnFlag10TimeList =			{ // 朝
													  21,31,32,33,34,98,202,600,
													 -1 // 最後
													};
	int [] nGoOnFlag11TimeList =			{ // 昼前
													  22,35,36,37,38,39,40,41,92,93,94,95,97,259,260,649,650,
													 -1 // 最後
													};
	int [] nGoOnFlag12TimeList =			{ // 昼
													  23,42,43,44,45,46,47,48,49,91,100,112,117,269,224,225,226,267,217,254,622,623,624,669,667,619,644,
													 -1 // 最後
													};
	int [] nGoOnFlag13TimeList =			{ // 昼過ぎ
													  24,50,51,52,53,54,55,56,57,113,214,215,266,216,255,218,204,205,203,237,602,625,666,635,626,645,620,603,621,601,679,680,
													 -1 // 最後
													};
	int [] nGoOnFlag14TimeList =			{ // 夕方
													  25,58,59,60,61,62,63,114,263,227,228,246,250,256,219,653,627,628,637,641,646,636,
													 -1 // 最後
													};
	int [] nGoOnFlag15TimeList =			{ // 夜
													  26,64,65,66,67,68,69,264,223,262,247,248,257,654,615,652,638,639,647,681,682,
													 -1 // 最後
													};
	int [] nGoOnFlag16TimeList =			{ // 夜更け
													  27,70,72,73,74,75,76,96,118,253,208,265,643,606,655,674,
													 -1 // 最後
													};
	int [] nGoOnFlag17TimeList =			{ // 深夜
													  28,77,115,209,206,222,210,607,604,629,630,675,
													 -1 // 最後
													};
	int [] nGoOnFlag18TimeList =			{ // １日時間（しおりには残さない）
													  29,78,79,80,81,82,83,84,85,86,87,99,101,102,103,104,110,111,116,211,238,258,235,239,268,212,213,229,207,261,249,251,232,240,233,236,252,230,231,278,280,281,282,283,284,285,286,287,288,289,290,609,633,648,611,634,613,668,610,612,614,605,651,640,642,616,617,618,632,631,678,
													 -1 // 最後
													};

	/**
	 * Entries evaluate to slots 671 and 672.
	 */
	int [] nGoOnFlag20TimeList =			{ // 若干特殊な
													  100+571,100+572,
													 -1 // 最後
													};
	/**
	 * Any nonzero byte, negative ones too, counts as enabled.
	 */
	public boolean IsEnableFlagPassword(int nIndex) {
		if(this.FlagGetVariable(m_nFlagPasswordTop+nIndex) == 0)		return false;

		return true;
	} 
	
	public void EnableFlagPassword(int nIndex) {
		// Writes the array directly rather than through FlagSetVariable, so a negative index
		// throws instead of being logged.
		this.m_sVariable[m_nFlagPasswordTop+nIndex] = 1;
	} 
	
	public boolean IsEnableFlagPinkBookMark() {
		// Uses the slot number held in m_nFlagPinkBookMark, which nothing here assigns, so it
		// reads slot 0 unless set elsewhere.
		if(this.FlagGetVariable(m_nFlagPinkBookMark) == 0)		return false;

		return true;
	} 
	
	public void AddFlagGoodEnd() {}

	/**
	 * フラグ追加（BadEnd用）
	 */
	public void AddFlagBadEnd() {}

	public void CollectSaveFlag(int nLabelNum) {}
	public void ClearLocalFlag() {}


	public boolean IsPassageFlagLabel(String pp_sp) { return false; }


	public void ExpansionSaveFlag(int nLabelNum) {}
}
