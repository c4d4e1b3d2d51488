package pelvinor.trans.script.sccode;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;
import cri.sample.CRIWrapper;

import gameSystem.filesystem.ChunkLoader;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;

public class Sccode extends FuncTable {

	/**
	 * Holds a script argument that may be either an integer or a float bit pattern; callers write
	 * uiVal and then read fVal.
	 */
	public static class ArgumentBuffer {
		public float fVal;
		public int uiVal;
		
		public void Init(){
			this.uiVal = 0;
			this.fVal = 0.0f;
		}
	}

	public int	SccodeVoiceStop(){
		int			change_voice	= 0;
		try{
			ScriptData	pScriptData		= ScriptData.instance();
	
			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}
			
			Adr		indexStr = new Adr(48);
			Adr		name = new Adr(indexStr, 0, "");

			pScriptData.skipSkipByte();

			// リソースインデックスの取得
			int nIndex = pScriptData.read(2);
			// The top two bits of the index are masked off before the lookup; only the low 14 bits
			// select the material.
			Adr label_name = pScriptData.GetFileNamePointer(
					pScriptData.GetMaterialFileName( nIndex & ~0xc000, -1));
			// ラベル名の先頭6文字を除いた部分からボイス名を作る
			label_name.ofs += 6;
			name.memset("c01a_" + label_name.getString());

			int time = pScriptData.read(2);
			int wait = pScriptData.read(2);
			int mtime = pScriptData.read(2);
			int block = pScriptData.read(1);

			// .wav はBGMとして扱う
			if( name != null && name.strstr(Adr.Wrap(".wav")) != -1 ){
				// With blocking and no fade time, nothing is stopped here; only the sync wait is
				// registered.
				if( block != 0 && time == 0 ){
					pScriptData.BgmSyncSet(name.getString());
					change_voice	= 1;
				}
				else{
					CRIWrapper.STOP_BGM(name.getString(), time, wait);
					if( block != 0 ){
						pScriptData.BgmSyncSet(name.getString());
						change_voice	= 1;
					}
				}
			}
			else if( block != 0 && time == 0 ){
				pScriptData.VoiceSyncSet(name.getString());
				change_voice	= 1;
			}
			else{
				CRIWrapper.STOP_AUSE(name.getString(), time, wait, mtime, 3);
				// The skip target is cleared unless it is this same voice.
				if( !pScriptData.m_aSkipVoiceName.equals(name.getString()) ){
					pScriptData.VoiceSkipSet(null);
				}
				if( block != 0 ){
					pScriptData.VoiceSyncSet(name.getString());
					change_voice	= 1;
				}
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;

	}
	public int	SccodeVoiceStopAll(){
		int			change_voice	= 0;
		try{
			ScriptData	pScriptData		= ScriptData.instance();
	
			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}

			pScriptData.skipSkipByte();

			int time = pScriptData.read(2);
			int wait = pScriptData.read(2);
			int mtime = pScriptData.read(2);
			int block = pScriptData.read(1);

			CRIWrapper.STOP_ALLSE(time, wait, mtime, 3);
			pScriptData.VoiceSkipSet(null);
			if( block != 0 ){
				// Blocks for the fade time plus the wait time, e.g. 30 + 10 = 40.
				pScriptData.waitController.SetTime(time + wait);
				change_voice	= 1;
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;


	}
	public int	SccodeVoiceChange(){
		try{
			ScriptData	pScriptData		= ScriptData.instance();
	
			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	0;
		    }

			int			type = 0;
			float 		farg = 0;
			
			ArgumentBuffer v = new ArgumentBuffer();
			Adr		indexStr = new Adr(48);
			Adr		name = new Adr(indexStr, 0, "");

			pScriptData.skipSkipByte();

			// リソースインデックスの取得
			int nIndex = pScriptData.read(2);
			Adr label_name = new Adr(pScriptData.GetFileNamePointer(
					pScriptData.GetMaterialFileName( nIndex & ~0xc000, -1)), 0, "");
			label_name.ofs += 6;
			name.memset("c01a_" + label_name.getString());

			// .wav はBGMとして扱う
			if( name != null && name.strstr(Adr.Wrap(".wav")) != -1 ){
				int		time = 0;
				int		wait = 0;
				float	vol = 0;
				// Reads tagged fields until a zero tag; the tag 0 is followed by a flag byte whose
				// bit 0 requests a sync wait.
				while(true){
					int sw = pScriptData.read(1);
					if(sw == 0){
						int flag = pScriptData.read(1);
						CRIWrapper.CHANGE_BGM(name.getString(), type, vol, time, wait);
						if((flag & 1) != 0){
							pScriptData.BgmSyncSet(name.getString());
							return 1;
						}
						return 0;
					}
					switch(sw){
						case 1://---- 音量
							type = pScriptData.read(1);
							switch(type){
								case 0:
								case 1:
									// Volume arrives as a signed 16-bit value; here it is passed
									// on without scaling.
									vol = (short)pScriptData.read(2);
									break;
								case 2:
									v.uiVal = pScriptData.read(4);
									// The four script bytes are reused as raw float bits through
									// the union-style buffer; here they are read as an int field
									// and the float field is taken, which only works if
									// ArgumentBuffer maps one onto the other.
									vol = v.fVal;
									break;
								default:
									break;
							}
							break;
						case 2://---- フェードタイム
							time = pScriptData.read(2);
							break;
						case 3://---- フェードウェイトタイム
							wait = pScriptData.read(2);
							break;
						default:
							break;
					}
				}
			}

			// Same tag loop as above; in the final flag, bit 1 chooses between setting and
			// stopping AISAC, and bit 0 requests sync.
			while(true){
				int sw = pScriptData.read(1);
				if(sw == 0){
					int flag = pScriptData.read(1);
					if((flag & 2) != 0){
						CRIWrapper.SET_AISAC(name.getString());
					}
					else{
						CRIWrapper.STOP_AISAC(name.getString());
					}
					if((flag & 1) != 0){
						pScriptData.VoiceSyncSet(name.getString());
						return 1;
					}
					break;
				}
				switch(sw){
					case 1://---- 音量
						type = pScriptData.read(1);
						switch(type){
							case 0:
							case 1:
								{
									int dummyfloat = (short)pScriptData.read(2);
									// The signed 16-bit volume is in hundredths, so 50 becomes
									// 0.5.
									farg = dummyfloat / 100.f;
									break;
								}
							case 2:
								v.uiVal = pScriptData.read(4);
								farg = v.fVal;
								break;
							default:
								break;
						}
						CRIWrapper.SE_CHANGE(name.getString(), sw, type, farg);
						break;
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 11:
					case 12:
						{
							// These tags take a signed 16-bit integer argument.
							int iarg = (short)pScriptData.read(2);
							CRIWrapper.SE_CHANGE(name.getString(), sw, 0, iarg);
							break;
						}
					case 10://---- ピッチ
						v.uiVal = pScriptData.read(4);
						farg = v.fVal;
						CRIWrapper.SE_CHANGE(name.getString(), sw, 0, farg);
						break;
					case 13:
						{
							int rotate = pScriptData.read(1);
							CRIWrapper.SE_CHANGE(name.getString(), sw, 0, rotate);
							break;
						}
					default:
						break;
				}
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;

	}
	public int	SccodeVoiceEnd(){
		instance().SkipSccode();
		return	0;
	}
	
	/*## LABELOPE ###*/
	public int	SccodeEnvPlay(){
		try{
			float			vol;					/*	音量	0.00〜1.00	*/
			int				Syncsw;				/*	同期スイッチ	*/
			int				timeIn;				/*	インタイム	*/
			int				waitIn;				/*	インウエイト	*/
			
			ScriptData	pScriptData		= ScriptData.instance();
			
			float	LabelArg;
			int		rewindByte;
			ArgumentBuffer	DarkArg = new ArgumentBuffer();
			
			
			if(pScriptData.log.IsReadingLog()){
				instance().SkipSccode();
				return	0;
			}

			int nIndex;
			
			Adr		indexStr	= new Adr(48);
			new Adr(indexStr, 0, "");
			Adr 	name;
			
			ChunkLoader	pCL = pScriptData.chunk.GetChunk();
			
			// 読み直しバイト数の取得
			rewindByte = pScriptData.read(1);
			
			// ======================================
			// 設定
			// ======================================
			// リソースインデックスの取得
			nIndex = pScriptData.read(2);

			if( pScriptData.GetMaterialLabelFormat( 3 ) == 2 )
			{
				name = pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 );
			}
			else
			{
				name = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 ) );
			}

			// 音量と回転数の指定

		    LabelArg = pScriptData.read(2);
		    // Volume is in hundredths; 80 gives 0.8.
		    vol = ( LabelArg / 100f );
			DarkArg.uiVal	= pScriptData.read(4);

			timeIn = pScriptData.read(2);

			waitIn = pScriptData.read(2);

			// 同期スイッチを取得
			Syncsw = pScriptData.read(1);
		    
		    // Nothing is started during resume while a scene is active, although the arguments
		    // have already been consumed.
		    if(pScriptData.IsResumeActive() && pScriptData.m_bSceneActive){
		    	return	0;
		    }
			    
		    // 既に再生中のAMBか？
		    if(pScriptData.GetMaterialLabelFormat(3) == 2){
		    	if(name == null || name.getStrLen() == 0){
		    		PUtil.PLog_e("Sccode","SccodeEnvCrossfade : name == null");
		    		// An empty name still honours the sync switch so the script's blocking stays
		    		// consistent.
		    		return (Syncsw != 0) ? 1:0;
		    	}
		    	if(CRIWrapper.CHECKLOAD_AUSE(name.getString())){
			    	// Rewinds over the whole command (its body plus the two bytes before it) and
			    	// switches state, so the command runs again once the sound has loaded.
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
		    	// When the current environment sound already has this name its parameters are
		    	// changed in place; otherwise every environment sound is faded out and this one
		    	// starts.
		    	if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    		name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
			    	CRIWrapper.SE_CHANGE(name.getString(), 10, 0, DarkArg.fVal);
			    	CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
		    	else {
		    		CRIWrapper.STOP_ALLSE(30, 0, 0, 4);
		    		CRIWrapper.PLAY_AUSE(name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, DarkArg.fVal, 4);
		    	}
		    	name = pScriptData.GetFileNamePointer(name);
		    }
			else{
				
				if(CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL,nIndex,name.getString())){
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
				// Here the comparison is negated compared with the branch above.
				if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    		!name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
			    	CRIWrapper.SE_CHANGE(name.getString(), 10, 0, DarkArg.fVal);
			    	CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
				else {
					CRIWrapper.STOP_ALLSE(30, 0, 0, 4);
					CRIWrapper.PLAY_AUSE_CHUNK(pCL,nIndex,name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, DarkArg.fVal, 4);	
		    	}
			}
			if(Syncsw != 0){
				pScriptData.SeSyncSet(name.getString());
				return 1;
			}

		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;		
	}
	
	public int	SccodeEnvStop(){
		/*	0001..0002	unsigned short	INDEX;
			0003..0004	unsigned short	timeOut;
			0005..0006	unsigned short	waitOut;
			0007		unsigned char	block == 0,1
		 */
		int		change_voice = 0;
		try{
			ScriptData	pScriptData		= ScriptData.instance();

			/*---------------------------------------------------------------*/
			/*	ファイルの探索												 */
			/*---------------------------------------------------------------*/
			int nIndex;
			int timeOut;
			int waitOut;
			int Syncsw;
			
			// ログ再生中はスキップ
			if(pScriptData.log.IsReadingLog()){
				instance().SkipSccode();
				return change_voice;
			}

			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			Adr name;
			
			// ======================================
			// 設定
			// ======================================

			// 読み直しバイト数の取得
			pScriptData.skipSkipByte();
			
		    // リソースインデックスの取得
			nIndex = pScriptData.read(2);
			name = pScriptData.GetFileNamePointer(
					pScriptData.GetMaterialFileName( nIndex & ~0xc000, -1));
			// ======================================
			// 設定
			// ======================================

			// フェードアウトタイムの取得
			timeOut = pScriptData.read(2);
		    
			// フェードアウトウエイトタイムの取得
			waitOut = pScriptData.read(2);
			
			// 同期スイッチを取得
			Syncsw = pScriptData.read(1);
			
			/*---------------------------------------------------------------*/
			/*	再生実行														 */
			/*---------------------------------------------------------------*/
		    if(Syncsw != 0 && timeOut == 0){
				// ---- 同期フラグセット
				pScriptData.SeSyncSet(name.getString());
				change_voice	= 1;
			}
		    else{
				CRIWrapper.STOP_AUSE(name.getString(), timeOut, waitOut, 0, 4);
		    	// ---- 同期フラグセット
		    	if(Syncsw != 0){
					pScriptData.SeSyncSet(name.getString());
					change_voice	= 1;
				}
		    }
		    
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;		

	}
	public int	SccodeEnvStopAll(){
		int		change_voice	= 0;
		try{
	
			// ログ再生中はスキップ
			ScriptData	pScriptData		= ScriptData.instance();
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}
			
			// 読み直しバイト数の取得
			pScriptData.skipSkipByte();
			
			int timeOut;
			int waitOut;
			int block;
			
			// フェードアウトタイムの取得
			timeOut = pScriptData.read(2);
		    
			// フェードアウトウエイトタイムの取得
			waitOut = pScriptData.read(2);
			
			// 同期スイッチを取得
			block = pScriptData.read(1);
			
			CRIWrapper.STOP_ALLSE(timeOut, waitOut, 0, 4);
		    if(block != 0){
				pScriptData.waitController.SetTime(timeOut + waitOut);
				change_voice	= 1;
		    }
		    
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return change_voice;
	}
	
	public int	SccodeEnvChange(){
	
		try{
			int		change_voice = 0;
			int		type;
			float 	iarg = 0;
			ScriptData	pScriptData = ScriptData.instance();

			int nIndex;
			
			// ログ再生中はスキップ
			if(pScriptData.log.IsReadingLog()){
				instance().SkipSccode();
				return change_voice;
			}

			ArgumentBuffer v = new ArgumentBuffer();
			
			Adr indexStr = new Adr(48);
			new Adr(indexStr, 0, "");
			Adr name;
	    
			// ======================================
			// 設定
			// ======================================

			// 読み直しバイト数の取得
			pScriptData.read(1);
			
		    // リソースインデックスの取得
			nIndex = pScriptData.read(2);
		    name = pScriptData.GetFileNamePointer(
		    		pScriptData.GetMaterialFileName(nIndex & ~0xc000, -1));
		    
			int timeIn;
			int waitIn;
			int block;
			while(true){
			    int sw;

			    sw = pScriptData.read(1);
			    // A zero tag ends the list; fade and wait times always follow it.
			    if(sw == 0){break;}

			    switch(sw){
			        case 1://---- 音量
						type = pScriptData.read(1);
						switch(type){
							case 0://---- char
							case 1://---- short PS2タイプ
								{
									int dummyiarg = (short)pScriptData.read(2);
									iarg = dummyiarg / 100.f;
									break;
								}
							case 2://---- float  PC/XBOX/PSPタイプ
								v.uiVal = pScriptData.read(4);
								iarg = v.fVal;
								break;
							default:
								break;
						}
			        	CRIWrapper.SE_CHANGE(name.getString(), 
			        			sw, type, iarg);
			            break;
			        case 10://---- ピッチ ＆ ダンピング
			        	v.uiVal = pScriptData.read(4);
			        	iarg = v.fVal;
						CRIWrapper.SE_CHANGE(name.getString(), 
			        		sw, 0, iarg);
			        	break;
			        default:
			        	break;
			    }
			}

			//----- フェードタイムとウェイトタイム
			timeIn = pScriptData.read(2);
			CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
			waitIn = pScriptData.read(2);
			CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
	
			//----- 同期フラグ取得
			block = pScriptData.read(1);
			
			
			if(block != 0){
					// ---- AMBコマンド同期フラグセット
					pScriptData.SeSyncSet(name.getString());
					return 1;
			}
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}
	
	public int	SccodeEnvCrossfade(){
		/*	1byte　読みなおし数
			2byte　LABEL番号
			2byte　Vol＿Time
			2byte　別のLABELの場合フェードアウトタイム
			2byte　別のLABELの場合フェードインタイム
			2byte　別のLABELの場合フェードアウトのウェイトタイム
			2byte　別のLABELの場合フェードインのウェイトタイム
			1byte　ブロッキングするか
		 */
		try{
			int		change_voice	= 0;
			ScriptData	pScriptData	= ScriptData.instance();
			
			int			rewindByte;
			
			int			nIndex;					/*	SE番号		*/
			float			vol;					/*	音量	0.00～1.00	*/
		    int		block;
		    int			timeOut;
		    int			waitOut;
			int			timeIn;				/*	フェードインタイム	*/
			int			waitIn;				/*	インウエイト	*/

			// ログ再生中はスキップ
			if( pScriptData.log.IsReadingLog() ) {
				instance().SkipSccode();
				return	change_voice;
			}

			new Adr(0);
			Adr			name = new Adr(48);
			Adr			indexStr;
			
			/*---------------------------------------------------------------*/
			/*	設定															 */
			/*---------------------------------------------------------------*/

			ChunkLoader	pCL = pScriptData.chunk.GetChunk();
			
			// 読み直しバイト数の取得
		    rewindByte = pScriptData.read(1);

			// リソースインデックスの取得
		    nIndex = pScriptData.read(2);
		    
			if( pScriptData.GetMaterialLabelFormat( 3 ) == 2 )
			{
		    	indexStr = pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 );
		    }
		    else{
		    	indexStr = pScriptData.GetFileNamePointer( pScriptData.GetMaterialFileName( nIndex  & ~0xc000, -1 ) );
		    }
		    // Copies the resolved label into the local buffer so that later lookups do not change
		    // it.
		    if(indexStr != null) indexStr.strcpy(name);

		    // 音量と回転数の指定
		    {
		    	int LabelArg;
			    LabelArg = pScriptData.read(2);
		    	vol = LabelArg / 100.f;
		    }
		    
			
		    timeOut = pScriptData.read(2);
		    timeIn = pScriptData.read(2);
			waitOut = pScriptData.read(2);
			waitIn = pScriptData.read(2);
			
			// 同期スイッチを取得
			block = pScriptData.read(1);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : name:"+name.getString());
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : Index:"+nIndex);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : vol:" + vol);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : fadeout:" + timeOut);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : fadein:" + timeIn);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : waitout:" + waitOut);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : waitin:" + waitIn);
			PUtil.PLog_v("Sccode","SccodeEnvCrossfade : block:" + block);
			/*---------------------------------------------------------------*/
			/*	名前比較														 */
			/*---------------------------------------------------------------*/
		    
		    // 既に再生中のAMBか？
		    if(pScriptData.GetMaterialLabelFormat(3) == 2){
		    	if(name == null || name.getStrLen() == 0){
		    		PUtil.PLog_e("Sccode","SccodeEnvCrossfade : name == null");
		    		return (block != 0) ? 1:0;
		    	}
		    	if(CRIWrapper.CHECKLOAD_AUSE(name.getString())){
			    	// Rewinds over the whole command and switches state so it runs again after
			    	// loading; rewindByte comes from the command's first byte.
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
		    	
		    	if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    			!name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
		    		CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
		    	else {
		    		CRIWrapper.STOP_ALLSE(timeOut, waitOut, 0, 4);
		    		CRIWrapper.PLAY_AUSE(name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, 0.0f, 4);
	    		}
		    	pScriptData.GetFileNamePointer(name);
		    }
			else{
				if(CRIWrapper.CHECKLOAD_AUSE_CHUNK(pCL,nIndex,name.getString())){
			    	pScriptData.seek(-(rewindByte + 2));
			    	pScriptData.ChangeState(69);
			    	return 1;
			    }
				
				if(	CRIWrapper.GET_AUSEENVNAME() != null &&
		    			!name.strcmp(Adr.Wrap(CRIWrapper.GET_AUSEENVNAME()))
		    	){
		    		CRIWrapper.SE_CHANGE(name.getString(), 1, 0, vol);
		    		CRIWrapper.SE_CHANGE(name.getString(), 2, 0, timeIn);
					CRIWrapper.SE_CHANGE(name.getString(), 3, 0, waitIn);
		    	}
		    	else {
		    		CRIWrapper.STOP_ALLSE(timeOut, waitOut, 0, 4);
		    		CRIWrapper.PLAY_AUSE_CHUNK(pCL,nIndex,name.getString(), vol, 0, 0.0f, timeIn, waitIn, 0, 0.0f, 4);
	    		}
			}
			if(block != 0){
				int		elapse;
				// Blocks for the longer of the two fades; fade-out 30+10 and fade-in 20+40 give
				// 60.
				elapse = timeOut + waitOut > timeIn + waitIn ? timeOut + waitOut : timeIn + waitIn;
				pScriptData.waitController.SetTime(elapse);
				return 1;
		    }
			
		}catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;		
	}


	/*## TEXTOPE ###*/

	public int	SccodeTextIn(){
		/*	入力なし		*/
	
		//----- とりあえず選択肢扱いのみ
		ScriptData	pScriptData = ScriptData.instance();
		// At the top of a selection line this pushes the text position and jumps to the selection
		// header; seeking back one byte makes the command run again afterwards.
		if( pScriptData.select.IsSelectionTextLineTop() )
		{
			pScriptData.select.EnableSelectionTextLineTop( false );

			pScriptData.seek(-1);

			pScriptData.select.PushSelectionTextPosition();
			pScriptData.select.JumpToSelectionHeader();
		}
		else{
			pScriptData.textController.TextIn();

			pScriptData.ChangeState(6);
		}

		return 0;
	}
	
	public int	SccodeTextOut(){
		/*	入力なし		*/
		ScriptData	pScriptData = ScriptData.instance();

		pScriptData.textController.TextOut();

		// State 5 checks whether the text was already read; state 7 handles a selection that was
		// skipped.
		if( pScriptData.select.m_bSelectPrint == false )//---- そもそもセレクトして無かったら既読判定をする
		{
			pScriptData.ChangeState(5);
		}
		else						//----- 選択肢をスキップした場合
		{
			pScriptData.ChangeState(7);
		}
		return 0;
	}
	
	public int	SccodeTextType(){
		/*	0		unsigned char	textType;	フォントタイプ
			区切り通知はなし	*/
		
		ScriptData	pScriptData = ScriptData.instance();
		// フォントタイプが変更されるのでコマンドで受け取る
		pScriptData.skipSkipByte();
		
		Manuscript.instance().SetFontProperty( pScriptData.read(1), Manuscript.instance().GetNowFontHeight());

		return 0;

	}

	/**
	 * The fade direction comes from the command number: 11 fades in, 12 fades out.
	 */
	public int	SccodeTextAllFadeCommon(int sccode){
		/*	4			int long（timer）	フェードタイマー
			フェード方向はコマンド番号で決まる								 */
	
		ScriptData			pScriptData		= ScriptData.instance();
		Manuscript.instance();
		int					ret_val			= 0;

		// オートプレイ中はスキップする
		if( pScriptData.autoplay.IsAutoPlayWaitSkipEnable() )
		{
			SkipSccode();
		}
		else if( pScriptData.log.IsReadingLog() )
		{
			SkipSccode();
		}
		else{
			pScriptData.skipSkipByte();
			int	elapse		= pScriptData.read(4);
			float	dec_alpha	= 0;

			// Zero would divide by zero below; an elapse of 1 makes the whole 128 alpha step
			// happen in one frame, e.g. 128 / 1 = 128.
			if( elapse == 0 )
				elapse = 1;

			switch( sccode ){
			case 11:	//---- フェードイン
				// Alpha runs from 0 to 128; with elapse 64 the step is 128 / 64 = 2 per tick.
				dec_alpha = 128.0f / (float)elapse;
				pScriptData.textController.StartAlphaControl( 0.0f, dec_alpha );
				break;

			case 12:	//---- フェードアウト
				dec_alpha = - 128.0f / (float)elapse;
				pScriptData.textController.StartAlphaControl( 128.0f, dec_alpha );
				break;
			}

			pScriptData.textController.m_bAlphaAllFade	= true;

			// A single-tick fade is reported through a return value of 1.
			if( elapse == 1 )
				ret_val	= 1;
		}

		return	ret_val;
	
	}

	public int	SccodeTextAllFadeIn(){
		return SccodeTextAllFadeCommon( instance().GetCurrentSccodeNo() );
	}
	
	public int	SccodeTextAllFadeOut(){
		return SccodeTextAllFadeCommon( instance().GetCurrentSccodeNo() );
	}


	public int	SccodeTextSync()
	{
		/*	0			char	num_of_skip_bytes	読み直しバイト数			*/
	
		int				ret_val		= 1;
		ScriptData		pScriptData	= ScriptData.instance();

		// ログ再生中はスキップ
		if( pScriptData.log.IsReadingLog() )
		{
			instance().SkipSccode();
			ret_val		= 0;
		}
		else
		{
			pScriptData.skipSkipByte ();

			if( pScriptData.textController.m_bAlphaAllFade )
			{
				if( pScriptData.textController.m_fDecAlpha != 0.f )
					pScriptData.SetPosition( pScriptData.seek( - 2 ) );//--- ちゃんと読み込み完了するまで待つ
				else
					ret_val	= 0;
			}
			else
			{
				if( !pScriptData.textController.IsActiveAlphaControl() )
					pScriptData.SetPosition( pScriptData.seek( - 2 ) );//--- ちゃんと読み込み完了するまで待つ
				else{
					ret_val	= 0;
				}
			}
		}

		return	ret_val;	}
	
	public int	SccodeTextXyOfs(){
		/*	0			char	validation		有効フラグ
			1			short	x				相対移動X
			3			short	y				相対移動Y	*/
	
		ScriptData			pScriptData		= ScriptData.instance();

		pScriptData.skipSkipByte();			

		// Bit 0 applies the X offset and bit 1 the Y offset; both offsets are always read as
		// signed 16-bit values.
		int	validation	= pScriptData.read(1);			// 有効フラグ
		int	x_ofs		= (short)pScriptData.read(2);
		int	y_ofs		= (short)pScriptData.read(2);

		//----- 設定
		if( ( validation & 0x01 ) != 0 )
			Manuscript.instance().LocateOffsetX( x_ofs );

		if( ( validation & 0x02 ) != 0 )
			Manuscript.instance().LocateOffsetY( y_ofs );
		
		return 0;
	}
}
