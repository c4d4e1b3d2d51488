/*
 * Keeps first, last and full display names for up to 8 characters and mirrors them into three
 * script records per character in ScriptData, at slot 267 + 3 × character for the full name, +1
 * for the first name and +2 for the last name. NameInit has to run first, since it creates those
 * 24 records with fixed control bytes and an empty string. Each update reads a record into a
 * NameData_t, replaces its string and writes it back, keeping the other bytes. setName and
 * NameReset take the slot offset (character × 3), while the Get and Write methods take the
 * character number.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;

public class Name extends NSObject {
	

	public static final int	INPUT_NAME_MAX			= 8;				/*最大文字数(1人)*/
	public static final int	INPUT_NAME_STR_LEN		= 12;	/*入力された名前を一時的に入れとくstr変数長さ*/
	public static final int	FULL_NAME_STR_LEN		= 39;	/*フルネームを入れとくstr変数長さ*/
	
	/*表示用な名前構造体*/
	class Name_t
	{
		Adr[]FullNameStr;			/*表示用フルネーム*/
		Adr[]LastNameStr;			/*表示用苗字*/
		Adr[]FirstNameStr;			/*表示用名前*/
		
		Name_t()
		{
			// Eight entries each, one per character; full-name buffers hold 40 bytes and the
			// others 13, one more than FULL_NAME_STR_LEN and INPUT_NAME_STR_LEN.
			FullNameStr = new Adr[8];
			LastNameStr = new Adr[8];
			FirstNameStr = new Adr[8];
			for(int i = 0;i < 8;i++)
			{
				FullNameStr[i] = new Adr(40);
				LastNameStr[i] = new Adr(13);
				FirstNameStr[i] = new Adr(13);
			}
		}
	}
	public Name_t _name = new Name_t();
	
	/*スクリプト参照用な独自構造体*/
	static public class NameData_t
	{
		public short  TextIn;			/*文字イン*/
		public Adr	str;
		{
			str = new Adr(39);
		}
		public short  TextOut;			/*文字アウト*/
		public short  manualJump;		/*マニュアルモード飛び先ラベルNo*/
		public short  manualJumpskip;	/*マニュアルモード飛び先ラベルNoのスキップ数*/
		
		public void init()
		{
			TextIn = 0;
			
			str.memset((byte)0);
			
			TextOut = 0;
			manualJump = 0;
			manualJumpskip = 0;
		}
		public void setData(Adr data)
		{
			// rp is set to 0 before and after, so the read always starts at the record's first
			// byte and leaves the buffer ready for the next reader.
			data.rp = 0;
			TextIn = (short)data.getU8Val();
			System.arraycopy(data.data, data.rp, str.data, 0, 39); data.rp += 39;
			TextOut = (short)data.getU8Val();
			manualJump = (short)data.getU8Val();
			manualJumpskip = (short)data.getU8Val();
			data.rp = 0;
		}
		public void getData(Adr data)
		{
			int off = 0;
			data.set8Val((byte)TextIn, off); off++;
			System.arraycopy(str.data, 0, data.data, off, 39); off += 39;
			data.set8Val((byte)TextOut, off); off++;
			data.set8Val((byte)manualJump, off); off++;
			data.set8Val((byte)manualJumpskip, off); off++;
			data.rp = 0;
		}
		
		public static int size()
		{
			// 43 bytes: 1 + 39 + 1 + 1 + 1, laid out as TextIn, string, TextOut, manualJump,
			// manualJumpskip.
			return 1 + 39 + 1 + 1 + 1;
		}
	}
	
	
	/*なまえ個別表示する部分のテキスト変数*/
	public boolean name_print_flag;				/*!< 個別表示を行うかのフラグ*/
	
	public void NameInit()
	{
		ScriptData _pScriptData = ScriptData.instance();

		int nLoop;
		NameData_t lpNameData;
		/* スクリプトのアドレス取得 */
		for(nLoop = 267; nLoop < 267   + 3*8; nLoop ++ )
		{
			/* スクリプトファイルの中身クリア */
			_pScriptData.m_pScriptScenarioFile[nLoop] = new ScriptData.ScriptScenarioFile_t();
			_pScriptData.m_pScriptScenarioFile[nLoop].dataInit();
			/* スクリプト格納 */
			_pScriptData.m_pScriptScenarioFile[nLoop].head.pData = new Adr(NameData_t.size());
			_pScriptData.m_pScriptScenarioFile[nLoop].head.pData.memset((byte)0);
			lpNameData = new NameData_t();
			
			lpNameData.init();
			lpNameData.setData(_pScriptData.m_pScriptScenarioFile[nLoop].head.pData);
			lpNameData.TextIn        = 1;
			lpNameData.TextOut       = 2;
			lpNameData.manualJumpskip = 0;
			lpNameData.manualJump    = 76;
			lpNameData.getData(_pScriptData.m_pScriptScenarioFile[nLoop].head.pData);
		}
		
		/* なまえ初期値をセットする*/
		Adr initName = new Adr("＊＊＊＊");

		// Offsets 0 and 3 are characters 0 and 1, so only their script records get the placeholder
		// name.
		setName(0, initName, initName );
		setName(3, initName, initName );
		
		// This loop runs after the setName calls, so it clears the name buffers of all 8
		// characters but leaves the placeholder in the script records for characters 0 and 1.
		for( int wLoop = 0; wLoop < 8 ; wLoop++ )
		{
			_name.FullNameStr[wLoop].memset((byte)0);
			_name.FirstNameStr[wLoop].memset((byte)0);
			_name.LastNameStr[wLoop].memset((byte)0);
		}
		
		name_print_flag = false;
		_pScriptData._scriptNum = 0;
		_pScriptData._scriptPos = 0;
	}
		
	
	/**
	 * 「フルネーム」を書き込む
	 * @param nameNo		キャラNo
	 * @param LastNameStr	表示用苗字
	 */
	public void WriteFullName(int nameNo, Adr LastNameStr)
	{
		ScriptData _pScriptData = ScriptData.instance();
		
		// The first 39 bytes of the argument become the full name, so the source must hold at
		// least that many; only the full-name record is updated, and the first and last name
		// buffers are left alone.
		System.arraycopy(LastNameStr.data, 0, _name.FullNameStr[nameNo].data, 0, FULL_NAME_STR_LEN);
		
		ScriptData.ScriptScenarioFile_t lpScriptFile = _pScriptData.m_pScriptScenarioFile[nameNo*3+267 +0];
		NameData_t lpNameData = new NameData_t();
		lpNameData.setData(lpScriptFile.head.pData);
		lpNameData.str.memset((byte)0);
		System.arraycopy(_name.FullNameStr[nameNo].data, 0, lpNameData.str.data, 0, FULL_NAME_STR_LEN);
		lpNameData.getData(lpScriptFile.head.pData);
	}
	
	public void NameReset(int wNo)
	{
		NameData_t lpNameData = new NameData_t();
		ScriptData _pScriptData = ScriptData.instance();

		_name.FullNameStr[wNo/3].memset((byte)0);
		// Rebuilds the full name as last name followed by first name; for example a 4-byte last
		// name and a 3-byte first name fill bytes 0 to 3 and 4 to 6.
		System.arraycopy(_name.LastNameStr[wNo/3].data, 0, _name.FullNameStr[wNo/3].data, 0, _name.LastNameStr[wNo/3].getStrLen());

		System.arraycopy(_name.FirstNameStr[wNo/3].data, 0, _name.FullNameStr[wNo/3].data, _name.LastNameStr[wNo/3].getStrLen(), _name.FirstNameStr[wNo/3].getStrLen());

		ScriptData.ScriptScenarioFile_t pScriptFile;
		pScriptFile = _pScriptData.m_pScriptScenarioFile[wNo+267+0];
		// Each record is read back before its string is replaced, so the one reused NameData_t
		// carries that record's own control bytes into getData.
		lpNameData.setData(pScriptFile.head.pData);
		
		lpNameData.str.memset((byte)0);
		System.arraycopy(_name.FullNameStr[wNo/3].data, 0, lpNameData.str.data, 0, _name.FullNameStr[wNo/3].getStrLen());

		lpNameData.getData(pScriptFile.head.pData);
		pScriptFile = _pScriptData.m_pScriptScenarioFile[wNo+267+1];
		lpNameData.setData(pScriptFile.head.pData);
		lpNameData.str.memset((byte)0);

		System.arraycopy(_name.FirstNameStr[wNo/3].data, 0, lpNameData.str.data, 0, _name.FirstNameStr[wNo/3].getStrLen());
		lpNameData.getData(pScriptFile.head.pData);
		pScriptFile = _pScriptData.m_pScriptScenarioFile[wNo+267+2];
		lpNameData.setData(pScriptFile.head.pData);
		lpNameData.str.memset((byte)0);

		System.arraycopy(_name.LastNameStr[wNo/3].data, 0, lpNameData.str.data, 0, _name.LastNameStr[wNo/3].getStrLen());
		lpNameData.getData(pScriptFile.head.pData);
	}
	
	
	/**
	 * @param nameNo		キャラNo
	 * @param FirstNameStr	表示用名前
	 * @param LastNameStr	表示用苗字
	 * 
	 */
	public void setName(int nameNo, Adr FirstNameStr, Adr LastNameStr)
	{
		NameData_t lpNameData = new NameData_t();
		ScriptData _pScriptData = ScriptData.instance();

		/*エリアに文字列をセット*/
		_name.FirstNameStr[nameNo/3].memset((byte)0);
		_name.LastNameStr[nameNo/3].memset((byte)0);
		_name.FullNameStr[nameNo/3].memset((byte)0);
		System.arraycopy(FirstNameStr.data, FirstNameStr.ofs, _name.FirstNameStr[nameNo/3].data, 0, FirstNameStr.getStrLen());
		// Only the new string length is copied; the areas are cleared first so nothing is left
		// over from any earlier, longer name.
		System.arraycopy(LastNameStr.data,  LastNameStr.ofs, _name.LastNameStr[nameNo/3]. data, 0, LastNameStr. getStrLen());

		System.arraycopy(LastNameStr.data,  LastNameStr.ofs, _name.FullNameStr[nameNo/3].data, 0, LastNameStr. getStrLen());
		System.arraycopy(FirstNameStr.data, FirstNameStr.ofs, _name.FullNameStr[nameNo/3].data, LastNameStr.getStrLen(), FirstNameStr.getStrLen());

		ScriptData.ScriptScenarioFile_t pScriptFile;
		// nameNo is the slot offset here: setName(3, ...) updates _name entry 1 and records 270,
		// 271 and 272.
		pScriptFile = _pScriptData.m_pScriptScenarioFile[nameNo+267+0];
		lpNameData.setData(pScriptFile.head.pData);
		
		lpNameData.str.memset((byte)0);

		System.arraycopy(_name.FullNameStr[nameNo/3].data, 0, lpNameData.str.data, 0, _name.FullNameStr[nameNo/3].getStrLen());
		lpNameData.getData(pScriptFile.head.pData);
		
		pScriptFile = _pScriptData.m_pScriptScenarioFile[nameNo+267+1];
		lpNameData.setData(pScriptFile.head.pData);

		lpNameData.str.memset((byte)0);
		
		System.arraycopy(_name.FirstNameStr[nameNo/3].data, 0, lpNameData.str.data, 0, _name.FirstNameStr[nameNo/3].getStrLen());
		lpNameData.getData(pScriptFile.head.pData);
		
		pScriptFile = _pScriptData.m_pScriptScenarioFile[nameNo+267+2];
		lpNameData.setData(pScriptFile.head.pData);

		lpNameData.str.memset((byte)0);
		
		System.arraycopy(_name.LastNameStr[nameNo/3].data, 0, lpNameData.str.data, 0, _name.LastNameStr[nameNo/3].getStrLen());
		lpNameData.getData(pScriptFile.head.pData);
	}
	
	/**
	 * @param nameNo		キャラNo
	 * @return 名前
	 */
	public Adr GetFirstName(int nameNo)
	{
		// Returns the stored buffer itself, indexed by character number, so changes made by the
		// caller change the stored name.
		return _name.FirstNameStr[nameNo];
	}

	/**
	 * @param nameNo		キャラNo
	 * @return 苗字
	 */
	public Adr GetLastName(int nameNo)
	{
		return _name.LastNameStr[nameNo];
	}

	/**
	 * @param nameNo		キャラNo
	 * @param FirstNameStr	表示用名前
	 * @brief 名前エリアに表示用名前を入れ、フルネームとスクリプトデータを更新する
	 */
	public void WriteFirstName(int nameNo, Adr FirstNameStr)
	{
		_name.FirstNameStr[nameNo].memset((byte)0);
		// Copies from the start of the argument's data rather than from its ofs, then lets
		// NameReset rebuild the full name and rewrite all three records for this character.
		System.arraycopy(FirstNameStr.data, 0, _name.FirstNameStr[nameNo].data, 0, FirstNameStr.getStrLen());

		// nameNo * 3 turns the character number into the slot offset NameReset expects.
		NameReset(nameNo * 3);
	}

	/**
	 * @param nameNo		キャラNo
	 * @param LastNameStr	表示用苗字
	 * @details 苗字エリアに表示用苗字を入れ、フルネームとスクリプトデータを更新する
	 */
	public void WriteLastName(int nameNo, Adr LastNameStr)
	{
		_name.LastNameStr[nameNo].memset((byte)0);
		System.arraycopy(LastNameStr.data, 0, _name.LastNameStr[nameNo].data, 0, LastNameStr.getStrLen());

		NameReset(nameNo * 3);
	}

}
