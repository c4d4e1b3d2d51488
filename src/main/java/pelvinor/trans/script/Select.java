/*
 * Holds the state of an on-screen choice menu in a script-driven text display. Per-choice jump
 * targets, positions, glyph sprite ranges and enable flags live in parallel arrays of
 * SELECTION_MAX entries, plus a cursor. InitSelection resets all of this and writes a fixed
 * 32-byte branch template, built through SelectionData_t, into ScriptData scenario slots 256 to
 * 266. Two indices address the arrays: m_nPrintIndex while choices are being printed, and
 * m_nCursorIndex while the player moves between them with upSelect, downSelect or the posCheck
 * touch test. The color methods recolor the cursor choice's glyphs through Manuscript and
 * ScriptData's text controller, picking colors by whether the choice's jump target is already read
 * in the log.
 */
package pelvinor.trans.script;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.NSObject;
import baseSystem.iphone.NSValue;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import gameSystem.include.GraphicsSetting;

import java.util.Arrays;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;

public class Select extends NSObject
	{
		/**
		 * Changed only by EnableDisplayRightChoice and DisableDisplayRightChoice. InitSelection
		 * leaves it as it is, although it zeroes m_nRightChoiceIndex.
		 */
		private boolean m_bDisplayRightChoice;
		public int m_nRightChoiceIndex;
		public boolean m_bSelectJunction;

		public boolean IsEnableDisplayRightChoice() { return this.m_bDisplayRightChoice; }
		public void EnableDisplayRightChoice() { this.m_bDisplayRightChoice = true; }
		public void DisableDisplayRightChoice() { this.m_bDisplayRightChoice = false; }
		public void SetRightChoiceInfo(int nIndex) { this.m_nRightChoiceIndex = nIndex; }
		public int GetRightChoiceInfo() { return this.m_nRightChoiceIndex; }

		/*******************************************************************
		 * 選択肢の接続が表示されているか
		 *******************************************************************/
		public void SetSelectJunction(boolean bDisp)
		{
			// InitSelection clears this flag; within this class only GetSelectJunction reads it.
			this.m_bSelectJunction = bDisp;
		}
		public boolean GetSelectJunction()
		{
			return this.m_bSelectJunction;
		}

		public Select()
		{
			// Every per-choice array is sized SELECTION_MAX, so any cursor or print index used
			// with them must stay in 0..SELECTION_MAX-1. The m_pJumpLabelStr entries stay null
			// until InitSelection fills them.
			this.m_pJumpLabelStr = new Adr[SELECTION_MAX];
			this.m_nJumpScriptNo = new int[SELECTION_MAX];
			this.m_nReviseY = new int[SELECTION_MAX];
			this.m_nX = new int[SELECTION_MAX];
			this.m_nY = new int[SELECTION_MAX];
			this.m_nNormalSpriteIndexStart = new int[SELECTION_MAX];
			this.m_nNormalSpriteIndexEnd = new int[SELECTION_MAX];
			this.m_nRubySpriteIndexStart = new int[SELECTION_MAX];
			this.m_nRubySpriteIndexEnd = new int[SELECTION_MAX];
			this.m_nScenarioPointLabel = new Adr[SELECTION_MAX];
			this.m_nHomeX = new int[SELECTION_MAX];
			this.m_nEnableSelection = new boolean[SELECTION_MAX];
			this.m_nTextPosition = new int[SELECTION_MAX];
			for (int i = 0; i < SELECTION_MAX; i++)
			{
				// These 32-byte label buffers are created only here; InitSelection zeroes them in
				// place rather than replacing them.
				this.m_nScenarioPointLabel[i] = new Adr(32);
			}
		}
		
		/**
		 * 行間と文字間
		 */
		public class PushData_t
		{
			/**
			 * InitSelection zeroes both values; nothing else in this class reads them.
			 */
			public int lineSpace;
			public int letterSpace;
		}

		public int m_nLastSelection;
		public int m_nNormalSpriteIndexStartSave;
		public int m_nRubySpriteIndexStartSave;
		public int m_nScriptNumSave;
		public int m_nLabelNumSave;
		public int m_nPositionSave;
		/**
		 * Zero-based index of the choice under the cursor. upSelect, downSelect and posCheck move
		 * it, and the color, mask and jump-lookup methods use it to index the per-choice arrays.
		 */
		public int m_nCursorIndex;
		public int m_nLatestX;
		public int m_nLatestY;

		public PushData_t _pushData = new PushData_t();
		public Adr[] m_pJumpLabelStr;
		public int[] m_nJumpScriptNo;
		public int[] m_nReviseY;
		/**
		 * Number of choices on screen, counted from 1. Cursor movement wraps or clamps to
		 * 0..m_nSelection-1, and posCheck tests only this many entries.
		 */
		public int m_nSelection;
		public int[] m_nX;
		public int[] m_nY;
		public int[] m_nNormalSpriteIndexStart;
		public int[] m_nNormalSpriteIndexEnd;
		public int[] m_nRubySpriteIndexStart;
		public int[] m_nRubySpriteIndexEnd;
		public boolean m_bSelectTime;
		public int m_nSelectTime;
		public boolean m_bSelectCannotBack;
		public boolean m_bSelectCannotBackShow;
		public boolean m_bSelectionTextLineTop;
		public boolean m_bSelectPrint;
		/**
		 * Index of the choice being printed, kept apart from the cursor. EnableCurrentSelection,
		 * CorrectIndentOfSelection, the text-position push and pop, JumpToSelectionHeader and
		 * SetSelectedDefaultColor all index by it.
		 */
		public int m_nPrintIndex;
		public boolean m_bDecideSelectJump;
		public int m_nClearFlag;
		public int m_nBranchScriptNumSave;
		public int m_nBranchLabelNumSave;
		public int m_nBranchPositionSave;

		public boolean m_bEnableStoryGuide;
		public Adr m_nScenarioPointLabel[];
		public int[] m_nHomeX;
		public boolean[] m_nEnableSelection;
		public int[] m_nTextPosition;

		/**
		 * The RED values equal the 64,64,64 used for already-read choices outside the log, and
		 * UNRED the 128,128,128 used for unread ones. The color methods below pass these numbers
		 * as literals rather than through the constants.
		 */
		public static final int SELECTION_RED_COLOR_R = 64;
		public static final int SELECTION_RED_COLOR_G = 64;
		public static final int SELECTION_RED_COLOR_B = 64;

		public static final int SELECTION_UNRED_COLOR_R = 128;
		public static final int SELECTION_UNRED_COLOR_G = 128;
		public static final int SELECTION_UNRED_COLOR_B = 128;

		public static final int SELECTION_SELECTED_COLOR_R = 128;
		public static final int SELECTION_SELECTED_COLOR_G = 64;
		public static final int SELECTION_SELECTED_COLOR_B = 8;

		/**
		 * 選択セット情報の作成
		 */
		public static class SelectionData_t
		{
			/**
			 * "{"のwaitCount
			 */
			public byte	wait0;
			/**
			 * "{"のskipbyte
			 */
			public byte	wait0skipbyte;
			/**
			 * "{"のwaitTime
			 */
			public byte[]	waitTime0	= new byte[4];
			/**
			 * 文字表示速度のタイプ（"（"）
			 */
			public byte	sccode_moji_type0;
			/**
			 * 文字速度変化のskipbyte（"（"）
			 */
			public byte	moji_type0skipbyte;
			/**
			 * 文字表示速度のレベル（"（"）
			 */
			public byte	moji_type0;
			/**
			 * スクリプトフックの識別コード
			 */
			public byte	sccode_hook;
			/**
			 * スクリプトフックのスキップバイト
			 */
			public byte	sccode_hook_skip;
			/**
			 * テキストウィンドウタイプ指定の識別コード（"（"）
			 */
			public byte	TextIn;
			/**
			 * テキストウィンドウタイプ指定データ（"（"）
			 */
			public byte[]	index	= new byte[3];
			/**
			 * 表示指定（"（"）
			 */
			public byte	TextOut;
			/**
			 * 文字表示速度のタイプ（"）"）
			 */
			public byte	sccode_moji_type1;
			/**
			 * 文字速度変化のskipbyte（"）"）
			 */
			public byte	moji_type1skipbyte;
			/**
			 * 文字速度変化のスピード（"）"）
			 */
			public byte	moji_type1;
			/**
			 * テキストウィンドウタイプ指定の識別コード（"）"）
			 */
			public byte	TextIn1;
			/**
			 * テキストウィンドウタイプ指定データ（"）"）
			 */
			public byte[]	index1	= new byte[3];
			/**
			 * 表示指定（"）"）
			 */
			public byte	TextOut1;
			/**
			 * "}"のwaitCount
			 */
			public byte	wait;
			/**
			 * "}"のskipbyte
			 */
			public byte	waitskipbyte;
			/**
			 * "}"のwaitTime
			 */
			public byte[]	waitTime	= new byte[4];
			/**
			 * 選択分岐処理
			 */
			public byte	manualJump;
			/**
			 * スキップバイト
			 */
			public byte	manualJumpskip;

			/**
			 * データサイズ（バイト数）
			 *
			 * @return
			 */
			public static int size()
			{
				// 32 is the byte count of the fields: two 4-byte wait arrays and two 3-byte index
				// arrays (14 bytes) plus 18 single bytes. setData and getData each touch exactly
				// these 32 bytes.
				return 32;
			}

			/**
			 * データの初期化
			 */
			public void dataInit()
			{
				// Zeroes every field; InitSelection calls this before setData overwrites the
				// fields from a buffer.
				this.wait0 = 0;
				this.wait0skipbyte = 0;
				Arrays.fill(this.waitTime0, (byte)0);
				this.sccode_moji_type0 = 0;
				this.moji_type0skipbyte = 0;
				this.moji_type0 = 0;
				this.sccode_hook = 0;
				this.sccode_hook_skip = 0;
				this.TextIn = 0;
				Arrays.fill(this.index, (byte)0);
				this.TextOut = 0;
				this.sccode_moji_type1 = 0;
				this.moji_type1skipbyte = 0;
				this.moji_type1 = 0;
				this.TextIn1 = 0;
				Arrays.fill(this.index1, (byte)0);
				this.TextOut1 = 0;
				this.wait = 0;
				this.waitskipbyte = 0;
				Arrays.fill(this.waitTime, (byte)0);
				this.manualJump = 0;
				this.manualJumpskip = 0;
			}

			/*******************************************************************
			 * セットデータ
			 *******************************************************************/
			public void setData(Adr data)
			{
				// rp is rewound first so the read starts at offset 0, whatever a previous reader
				// left. Fields are read in declaration order, the same order getData writes, and
				// rp is rewound again so the buffer can be read from the start afterwards.
				data.rp = 0;
				this.wait0 = (byte)data.getU8Val();
				this.wait0skipbyte = (byte)data.getU8Val();
				for (int i = 0; i < 4; i++)
				{
					this.waitTime0[i] = (byte)data.getU8Val();
				}
				this.sccode_moji_type0 = (byte)data.getU8Val();
				this.moji_type0skipbyte = (byte)data.getU8Val();
				this.moji_type0 = (byte)data.getU8Val();
				this.sccode_hook = (byte)data.getU8Val();
				this.sccode_hook_skip = (byte)data.getU8Val();
				this.TextIn = (byte)data.getU8Val();
				for (int i = 0; i < 3; i++)
				{
					this.index[i] = (byte)data.getU8Val();
				}
				this.TextOut = (byte)data.getU8Val();
				this.sccode_moji_type1 = (byte)data.getU8Val();
				this.moji_type1skipbyte = (byte)data.getU8Val();
				this.moji_type1 = (byte)data.getU8Val();
				this.TextIn1 = (byte)data.getU8Val();
				for (int i = 0; i < 3; i++)
				{
					this.index1[i] = (byte)data.getU8Val();
				}
				this.TextOut1 = (byte)data.getU8Val();
				this.wait = (byte)data.getU8Val();
				this.waitskipbyte = (byte)data.getU8Val();
				for (int i = 0; i < 4; i++)
				{
					this.waitTime[i] = (byte)data.getU8Val();
				}
				this.manualJump = (byte)data.getU8Val();
				this.manualJumpskip = (byte)data.getU8Val();
				data.rp = 0;
			}


			public void getData(Adr data)
			{
				// Writes by explicit offsets 0 to 31 instead of through rp, mirroring the setData
				// layout; data must hold at least SelectionData_t.size() bytes.
				int cnt = 0;
				data.set8Val(this.wait0, cnt++);
				data.set8Val(this.wait0skipbyte, cnt++);
				for (int i = 0; i < 4; i++)
					data.set8Val(this.waitTime0[i], cnt++);
				data.set8Val(this.sccode_moji_type0, cnt++);
				data.set8Val(this.moji_type0skipbyte, cnt++);
				data.set8Val(this.moji_type0, cnt++);
				data.set8Val(this.sccode_hook, cnt++);
				data.set8Val(this.sccode_hook_skip, cnt++);
				data.set8Val(this.TextIn, cnt++);
				for (int i = 0; i < 3; i++)
					data.set8Val(this.index[i], cnt++);
				data.set8Val(this.TextOut, cnt++);
				data.set8Val(this.sccode_moji_type1, cnt++);
				data.set8Val(this.moji_type1skipbyte, cnt++);
				data.set8Val(this.moji_type1, cnt++);
				data.set8Val(this.TextIn1, cnt++);
				for (int i = 0; i < 3; i++)
					data.set8Val(this.index1[i], cnt++);
				data.set8Val(this.TextOut1, cnt++);
				data.set8Val(this.wait, cnt++);
				data.set8Val(this.waitskipbyte, cnt++);
				for (int i = 0; i < 4; i++)
					data.set8Val(this.waitTime[i], cnt++);
				data.set8Val(this.manualJump, cnt++);
				data.set8Val(this.manualJumpskip, cnt++);
				data.rp = 0;
			}
		}

		/***
		 * 最大選択数
		 */
		public static final int SELECTION_MAX = 11;

		/**
		 * 選択肢情報の初期化
		 */
		public void InitSelection()
		{
			// 仮クリック可能
			touchOutSide = true;
			// Resets cursor, print index, save slots and every flag below, so a new choice set
			// starts from zero.
			this.m_nSelection = 0;
			this.m_nPrintIndex = 0;
			this.m_nClearFlag = 0;
			this.m_nScriptNumSave = 0;
			this.m_nLabelNumSave = 0;
			this.m_nPositionSave = 0;
			this.m_nCursorIndex = 0;
			this.m_nLatestX = 0;
			this.m_nLatestY = 0;
			this.m_nSelectTime = 0;
			this.m_bSelectTime = false;
			this.m_bSelectCannotBack = false;
			this.m_bSelectCannotBackShow = false;
			this.m_bSelectionTextLineTop = false;
			this.m_bSelectPrint = false;
			this.m_bDecideSelectJump = false;
			this.m_bSelectJunction = false;

			//スクリプト選択分岐開始データの初期化
			ScriptData _pScriptData = ScriptData.instance();
			// Slots 256 to 256+SELECTION_MAX-1, that is 256 to 266, of the scenario-file table
			// each get a fresh entry. Its header data is a 32-byte branch template, one entry per
			// possible choice.
			for (int i = 256; i < (256 + SELECTION_MAX); i++)
			{
				_pScriptData.m_pScriptScenarioFile[i] = new ScriptData.ScriptScenarioFile_t();
				_pScriptData.m_pScriptScenarioFile[i].dataInit();

				_pScriptData.m_pScriptScenarioFile[i].head.pData = new Adr(SelectionData_t.size());
				SelectionData_t pBranchData = new SelectionData_t();
				pBranchData.dataInit();
				// setData runs on the freshly allocated buffer, so pBranchData takes that buffer's
				// initial bytes. The block below then overwrites every field except moji_type0,
				// which keeps the value read here.
				pBranchData.setData(_pScriptData.m_pScriptScenarioFile[i].head.pData);
				_pScriptData.m_pScriptScenarioFile[i].head.pData.rp = 0;

				// 選択肢はこんな感じのを想定（以下）
				// { 　　 　　 　　 　　 待ち指定 ＝＞ {
				// ( 文字種指定 →ルビ出す ) メッセサージ メッセージ → 不思議な文字
				// ( 文字種指定 →ルビ消す ) メッセージ
				// } 待ち指定 ＝＞ }
				{
					pBranchData.wait0 = 0x2D;
					pBranchData.wait0skipbyte = 4;
					pBranchData.waitTime0[0] = 0;
					pBranchData.waitTime0[1] = 0;
					pBranchData.waitTime0[2] = 0;
					pBranchData.waitTime0[3] = 0;

					pBranchData.sccode_moji_type0 = 0x0E;
					pBranchData.moji_type0skipbyte = 1;

					pBranchData.sccode_hook = 0x5F;	//スクリプトフックの識別コード
					pBranchData.sccode_hook_skip = 0;	//スクリプトフックのskipbyteモード変更 ルビ出す
					pBranchData.TextIn = 1;
					// The 3-byte index slot depends on the scenario encoding type. Type 2 gets a
					// two-byte sequence padded with a zero byte; any other type gets a three-byte
					// sequence. index1 below makes the same choice.
					if(_pScriptData.GetScenarioEncodingType() == 2)
					{
						pBranchData.index[0] = (byte)0x81;
						pBranchData.index[1] = (byte)0x40;
						pBranchData.index[2] = 0x00;
					}
					else
					{
						pBranchData.index[0] = (byte) 0xe3;
						pBranchData.index[1] = (byte) 0x80;
						pBranchData.index[2] = (byte) 0x80;
					}
					pBranchData.TextOut = 2;

					pBranchData.sccode_moji_type1 = 14;
					pBranchData.moji_type1skipbyte = 1;
					pBranchData.moji_type1 = 0;

					//不思議な文字番に決定カーソルを移動出来ないようにする
					pBranchData.TextIn1 = 1;	//指定文字に決定カーソルを合わせられないようにする
					if(_pScriptData.GetScenarioEncodingType() == 2)
					{
						pBranchData.index1[0] = (byte)0x81;
						pBranchData.index1[1] = (byte)0x40;
						pBranchData.index1[2] = 0x00;
					}
					else
					{
						pBranchData.index1[0] = (byte) 0xe3;
						pBranchData.index1[1] = (byte) 0x80;
						pBranchData.index1[2] = (byte) 0x80;
					}
					pBranchData.TextOut1 = 2;

					pBranchData.wait = 0x2D;
					pBranchData.waitskipbyte = 4;
					pBranchData.waitTime[0] = 0;
					pBranchData.waitTime[1] = 0;
					pBranchData.waitTime[2] = 0;
					pBranchData.waitTime[3] = 0;

					pBranchData.manualJump = 0x4C;
					pBranchData.manualJumpskip = 0;
				}

				// Serializes the finished template back into the slot's buffer at offsets 0 to 31
				// and rewinds its rp.
				pBranchData.getData(_pScriptData.m_pScriptScenarioFile[i].head.pData);
			}

			for(int i=0;i<SELECTION_MAX;i++)
			{
				// Jump labels are replaced with new empty buffers. Scenario point labels keep
				// their 32-byte buffers and are zeroed in place.
				m_pJumpLabelStr[i] = new Adr(0);
				m_nScenarioPointLabel[i].memset((byte)0);
			}

			Arrays.fill(m_nJumpScriptNo, 0);

			Arrays.fill(m_nReviseY, 0);

			Arrays.fill(m_nX, 0);

			Arrays.fill(m_nY, 0);

			Arrays.fill(m_nNormalSpriteIndexStart, 0);

			Arrays.fill(m_nNormalSpriteIndexEnd, 0);

			Arrays.fill(m_nRubySpriteIndexStart, 0);

			Arrays.fill(m_nRubySpriteIndexEnd, 0);

			Arrays.fill(m_nHomeX, 0);

			Arrays.fill(m_nEnableSelection, false);

			Arrays.fill(m_nTextPosition, 0);

			this.m_nNormalSpriteIndexStartSave = 0;
			this.m_nRubySpriteIndexStartSave = 0;
			this.m_nBranchScriptNumSave = 0;
			this.m_nBranchLabelNumSave = 0;
			this.m_nBranchPositionSave = 0;
			this.m_bEnableStoryGuide = false;
			this._pushData.lineSpace = 0;
			this._pushData.letterSpace = 0;
			this.m_nRightChoiceIndex = 0;
			return;
		}

		/**
		 * 選択肢の色変え
		 * @param r
		 * @param g
		 * @param b
		 */
		public void changeSelectedColor(int r, int g, int b)
		{
			// Recolors the cursor choice's normal glyph range, start to end, with r,g,b at alpha
			// 128. It then suspends the text controller's alpha control for that range until
			// something calls ResumeAlphaControl. The ruby indices are read but not used.
			Manuscript pManuscript = Manuscript.instance();
			ScriptData _pScriptData = ScriptData.instance();

			//選択肢文字の色変え
			int printIndexStart = m_nNormalSpriteIndexStart[m_nCursorIndex];
			int printIndexEnd = m_nNormalSpriteIndexEnd[m_nCursorIndex];

			pManuscript.SetNormalFontColorOfSpecifiedRange(printIndexStart, printIndexEnd, r, g, b);
			pManuscript.SetNormalFontAlphaOfSpecifiedRange(printIndexStart, printIndexEnd, 128.0f);
			_pScriptData.textController.SuspendAlphaControl( printIndexStart, printIndexEnd );
			int rubyIndexStart = m_nRubySpriteIndexStart[ m_nCursorIndex ];
			int rubyIndexEnd = m_nRubySpriteIndexEnd[ m_nCursorIndex ];


		}

		/**
		 * 選択肢の色を既定の色に戻す
		 */
		public void changeSelectedDefaultColor()
		{
			ScriptData _pScriptData = ScriptData.instance();
			// In the log, a read target page (jump script number plus label) gets 64,32,4 and an
			// unread one 128,64,8. Outside the log, read gets 64,64,64 and unread 128,128,128.
			// SelectionDispChange receives 4, 3, 2 or 0 in that order.
			if( _pScriptData.log.IsReadingLog() )
			{
				//選択肢カーソルが外れた際に、ログ中専用の色変えを行う
				if(_pScriptData.log.IsPageReadInLog(m_nJumpScriptNo[m_nCursorIndex], m_pJumpLabelStr[m_nCursorIndex] ))
				{
					changeSelectedColor( 64, 32, 4 );
					_pScriptData.SelectionDispChange(m_nCursorIndex, 4);	//選択肢カーソルをはずした際へのシステムログからの復帰時に読みなしテキスト
				}
				else
				{
					changeSelectedColor( 128, 64, 8 );
					_pScriptData.SelectionDispChange(m_nCursorIndex, 3);	//選択肢カーソルをはずした際へのシステムログからの復帰時に未読テキスト
				}
			}
			else
			{
				if(_pScriptData.log.IsPageReadInLog(m_nJumpScriptNo[m_nCursorIndex], m_pJumpLabelStr[m_nCursorIndex]))
				{
					// Only this non-log branch resumes alpha control; after the log branch the
					// range stays suspended from changeSelectedColor.
					changeSelectedColor(64, 64, 64);
					//選択肢文字のアルファ制御を再開する
					int printIndexStart = m_nNormalSpriteIndexStart[ m_nCursorIndex ];
					int printIndexEnd = m_nNormalSpriteIndexEnd[ m_nCursorIndex ];
					_pScriptData.textController.ResumeAlphaControl(printIndexStart, printIndexEnd);
					_pScriptData.SelectionDispChange(m_nCursorIndex, 2);
				}
				else
				{
					changeSelectedColor(128, 128, 128);
					//選択肢文字のアルファ制御を再開する
					int printIndexStart = m_nNormalSpriteIndexStart[ m_nCursorIndex ];
					int printIndexEnd = m_nNormalSpriteIndexEnd[ m_nCursorIndex ];
					_pScriptData.textController.ResumeAlphaControl(printIndexStart, printIndexEnd);
					_pScriptData.SelectionDispChange(m_nCursorIndex, 0);	//選択肢カーソルをはずした際へのロードからの復帰時に未読テキスト
				}
			}


		}

		/**
		 * @param
		 * @return void
		 */
		public void SetSelectedDefaultColor()
		{
			ScriptData _pScriptData = ScriptData.instance();
			// Same read/unread palette as changeSelectedDefaultColor, but keyed on m_nPrintIndex,
			// and it sets Manuscript's current color with the last three arguments zero. The log
			// palette applies only when m_nLogStartPage is not -1.
			if( _pScriptData.log.IsReadingLog() && _pScriptData.log.m_nLogStartPage != -1)
			{

				if(_pScriptData.log.IsPageReadInLog(m_nJumpScriptNo[m_nPrintIndex], m_pJumpLabelStr[m_nPrintIndex] ))
					Manuscript.instance().SetColor(64, 32, 4, 0, 0, 0);
				else
					Manuscript.instance().SetColor(128, 64, 8, 0, 0, 0);
			}
			else
			{
				if(_pScriptData.log.IsPageReadInLog(m_nJumpScriptNo[m_nPrintIndex], m_pJumpLabelStr[m_nPrintIndex] ))
					Manuscript.instance().SetColor(64, 64, 64, 0, 0, 0);
				else
					Manuscript.instance().SetColor(128, 128, 128, 0, 0, 0);
			}

		}

		/**
		 * カーソルを次の選択肢へ移動
		 * @param		canLoop 最後の選択肢から先頭へ戻るか
		 * @return	なし
		 */
		public void downSelect(boolean canLoop)
		{
			// 次の選択肢へ
			m_nCursorIndex++;
			// 最後の選択肢を超えた場合
			if (m_nCursorIndex >= m_nSelection)
			{
				// With m_nSelection 3 and cursor 2, the increment gives 3: looping returns to 0,
				// otherwise the cursor stays at 2. With m_nSelection 0, the non-looping branch
				// yields -1.
				if (canLoop)
				{
					m_nCursorIndex = 0;
				}
				else
				{
					m_nCursorIndex = m_nSelection - 1;
				}
			}
		}

		/**
		 * カーソルを前の選択肢へ移動
		 * @param		canLoop 先頭の選択肢から最後へ戻るか
		 * @return	なし
		 */
		public void upSelect(boolean canLoop)
		{
			// 前の選択肢へ
			m_nCursorIndex--;
			// 先頭の選択肢を超えた場合
			if (m_nCursorIndex < 0)
			{
				// With m_nSelection 3 and cursor 0, the decrement gives -1: looping moves to 2,
				// otherwise back to 0.
				if (canLoop)
				{
					m_nCursorIndex = m_nSelection - 1;
				}
				else
				{
					m_nCursorIndex = 0;
				}
			}
		}

		/**
		 * 選択肢ラベル文字取得
		 * @param		なし
		 * @return	選択肢ラベル文字
		 */
		public Adr GetSelectedJumpLabel()
		{
			// Before InitSelection has run, this element is null, because the constructor leaves
			// m_pJumpLabelStr entries unset.
			return m_pJumpLabelStr[m_nCursorIndex];
		}

		/**
		 * 選択肢ジャンプ先スクリプト番号の取得
		 * @param		なし
		 * @return	ジャンプ先スクリプト番号
		 */
		public int GetSelectedJumpScriptNum()
		{
			return m_nJumpScriptNo[m_nCursorIndex];
		}

		/**
		 * カーソルが先頭の選択肢にあるか
		 * @param		なし
		 * @return	true:先頭
		 */
		public boolean isCursorTop()
		{
			if (m_nCursorIndex == 0) return true;
			else                     return false;
		}

		/**
		 * カーソルが最後の選択肢にあるか
		 * @param		なし
		 * @return	true:最後
		 */
		public boolean isCursorBottom()
		{
			// 最下部のカーソル位置を規定(m_nSelectionは1からでindexは0からなので番号変換分-1)
			if (m_nCursorIndex == m_nSelection - 1)return true;
			else                     return false;
		}

		/**
		 * @param		なし
		 * @return	なし
		 */
		public void CorrectIndentOfSelection()
		{
			Manuscript pManuscript = Manuscript.instance();

			// Only while a choice is being printed: moves the text locate X to that choice's
			// m_nHomeX entry and keeps the current Y.
			if (m_bSelectPrint)
			{
				pManuscript.Locate(m_nHomeX[m_nPrintIndex], pManuscript.GetLocateY());
			}
		}

		/**
		 * @param
		 * @return
		 */
		public boolean IsSelectionTextLineTop()
		{
			return m_bSelectionTextLineTop;
		}

		/**
		 * @param
		 * @return
		 */
		public void EnableSelectionTextLineTop(boolean bEnable)
		{
			m_bSelectionTextLineTop = bEnable;
		}

		/**
		 * 現在選択肢の選択状態の変更
		 * @param		bEnable 選択可能か
		 * @return	なし
		 */
		public void EnableCurrentSelection(boolean bEnable)
		{
			// Per-choice flag indexed by the print index, not the cursor; InitSelection resets all
			// entries to false.
			m_nEnableSelection[m_nPrintIndex] = bEnable;
		}

		/**
		 * 選択肢ラベルの位置まで飛ぶ
		 * @param		なし
		 * @return	なし
		 */
		public void JumpToSelectionHeader()
		{
			ScriptData _pScriptData = ScriptData.instance();
			_pScriptData.jumpToBranchData(m_nPrintIndex);
		}

		/**
		 * 選択肢テキスト退避
		 * @param		なし
		 * @return	なし
		 */
		public void PushSelectionTextPosition()
		{
			ScriptData _pScriptData = ScriptData.instance();
			// Saves the value ScriptData.seek(0) returns, narrowed to int, under the print index.
			// PopSelectionTextPosition restores it with SetPosition, so both calls must see the
			// same m_nPrintIndex.
			m_nTextPosition[m_nPrintIndex] = (int) _pScriptData.seek(0);
		}

		/**
		 * 選択肢テキスト退避戻し
		 * @param		なし
		 * @return	なし
		 */
		public void PopSelectionTextPosition()
		{
			ScriptData _pScriptData = ScriptData.instance();
			_pScriptData.SetPosition(m_nTextPosition[m_nPrintIndex]);
		}

		/**
		 * 選択肢のカラー変更(マスク処理)
		 * @param		なし
		 * @return	なし
		 */
		public void ChangeSelectedMask()
		{
			// The mask change is skipped entirely while m_bSelectCannotBackShow is set.
			if (!m_bSelectCannotBackShow)
			{
				int printIndexStart = m_nNormalSpriteIndexStart[m_nCursorIndex];
				// The end index is inclusive, so 1 is added before taking the length. For example,
				// start 10 and end 14 give a mask of length 5 starting at 10.
				int printIndexEnd = m_nNormalSpriteIndexEnd[m_nCursorIndex] + 1;
				Manuscript pManuscript = Manuscript.instance();
				pManuscript.GetLpFontFrame().ChangeSelectMask(printIndexStart, printIndexEnd - printIndexStart);
			}
		}

		/**
		 * 選択肢表示にスキャナカーソルを使用するか
		 * @param		なし
		 * @return	true:する/false:なし
		 */
		public boolean IsEnableStoryGuide()
		{
			return m_bEnableStoryGuide;
		}

		/**
		 * 選択肢表示にスキャナカーソルを使用するを有効
		 * @param		なし
		 * @return	なし
		 */
		public void EnableStoryGuide()
		{
			m_bEnableStoryGuide = true;
		}

		/**
		 * 選択肢表示にスキャナカーソルを使用するを無効
		 * @param		なし
		 * @return	なし
		 */
		public void DisableStoryGuide()
		{
			m_bEnableStoryGuide = false;
		}

		/**
		 * Scales a value given in a 720-high reference layout to
		 * GraphicsSetting.FONT_WINDOW_HEIGHT; for example, a = 360 yields half the font window
		 * height.
		 */
		public final static float SET_WINDOW_SCALEH(float a) { return ( GraphicsSetting.FONT_WINDOW_HEIGHT * (a) / 720.0f ); };
		/**
		 * Hit-box margin used by posCheck: 3 when AppDelegate_Share reports the iPad flag,
		 * otherwise 1.
		 */
		public final static int OFFSET() { return ( ( AppDelegate_Share.getIns().flgIPad ? 3 : 1 ) );	};
		public final static int OFFSET_ICON() { return ( 0x42 );	};		//選択肢にタッチしたさいに表示するアイコンの位置調整
		/**
		 * posCheck sets this true after a touch hits a choice and false after a touch misses every
		 * choice; InitSelection sets it true. A repeat touch on the same choice returns 0 only
		 * while it is true.
		 */
		public boolean touchOutSide;


		/**
		 * 選択肢の当たり判定
		 * @param	loc タッチ位置
		 * @return	0:選択中の選択肢を再タッチ 1:選択肢変更(下方向) 2:選択肢変更(上方向) 3:選択肢外
		 */
		public int posCheck( NSValue loc )
		{
			PUtil.PLog_d( "Select", "posCheck  ｎ択のタッチ判定処理開始" );

			float[] locate = loc.CGPointValue();
			byte _return_;
			int _co ;
			byte _select_ = 0;
			int _bkIndex = m_nCursorIndex;
			int _LEFT_ = 0;
			int _RIGHT_ = 0;
			int _UP_ = 0;
			int _DOWN_ = 0;

			// androdiScale is 0.75 times the 428 scale. With get428Scale() at 1.0, an m_nX of 100
			// gives a left edge of 75.
			float androdiScale = 0.75f * PDeviceInfo.get428Scale();
			// Choices are scanned in index order, and the first box that contains the touch wins
			// via break. If none matches, _co ends at m_nSelection and the cursor is left
			// unchanged.
			for(_co =0; _co<m_nSelection; _co++ ){

				_LEFT_	= (int)( m_nX[_co] * androdiScale  );
				// The right edge is queried with both sprite indices shifted by one. The top edge
				// uses the start index and the bottom edge the end index, both unshifted.
				_RIGHT_	= (int)( AppDelegate_Share.getIns().GetEndPosX( m_nNormalSpriteIndexStart[_co] +1, m_nNormalSpriteIndexEnd[_co]+1 ) );
				_UP_	= (int)( AppDelegate_Share.getIns().GetStartPosY( m_nNormalSpriteIndexStart[_co] ) );
				_DOWN_ = (int)( AppDelegate_Share.getIns().GetEndPosY( m_nNormalSpriteIndexEnd[_co] ) );


				PUtil.PLog_v( "Select", "Idk:"+_co+
						"posCheck  L:"+_LEFT_+" R"+_RIGHT_+" U"+_UP_+" D"+_DOWN_);
				PUtil.PLog_v( "Select", "touchX:"+locate[0]+"touchY:"+locate[1]);
				PUtil.PLog_v( "Select", "m_nNormalSpriteIndexEnd["+_co+"]:"+m_nNormalSpriteIndexEnd[_co]);

				// The left edge is a strict bound with no margin. Right, top and bottom are each
				// widened by OFFSET().
				if ( ( ( _UP_-OFFSET() ) < locate[1] && locate[1] < ( _DOWN_ + OFFSET() ) ) && ( _LEFT_ < locate[0] && locate[0] < ( _RIGHT_ + OFFSET() ) ) )
				{
					_select_ = 1;
					break;
				}
				else
				{
					_select_ = 0;
				}
			}
			// After a miss, the bound variables hold the last choice's box; they feed the icon
			// rectangle only when a choice was hit.
			if( _select_ == 1 )
			{
				m_nCursorIndex = _co;
			}

			//チュートリアル中
			ScriptData pScriptData = ScriptData.instance();
			boolean bEnableTutorial;
			if(GameWork.instance().GetHint() == 1)
			{
				bEnableTutorial = true;
			}
			else
			{
				bEnableTutorial = false;
			}

			// This branch needs all of: hint setting 1, first-time flag 6 set, flag 17 not set,
			// the current label equal to the fixed label, and the cursor on choice 0. Then the
			// cursor is forced to choice 1, system sound 4 plays and the touch is reported as a
			// miss. Because it tests m_nCursorIndex, it also fires when this touch hit nothing but
			// the cursor was already on choice 0.
			if(bEnableTutorial)
			{
				//特定ラベルで先頭の選択肢に触れた場合は２番目の選択肢に移す
				if(pScriptData.GetExecFirstTimeFlag(6)
						&& !pScriptData.GetExecFirstTimeFlag(17)
						&& "A01A_0040_05_RESTART".equals(pScriptData.GetNowLabelStr().getString())
						&& m_nCursorIndex == 0)
				{
					//選ばれていない状態にする
					_select_ = 0;
					m_nCursorIndex = 1;
					AppDelegate_Share.getIns().playSysSE( 4 );
				}
			}

			// Shifts the icon's left edge right by OFFSET_ICON() (66) times androdiScale plus 4.5
			// times the 428 scale. At scale 1.0 that is 49.5 + 4.5 = 54 pixels.
			_LEFT_ = (int)( ( _LEFT_ ) + ( ( OFFSET_ICON() * androdiScale) + (4.5f * PDeviceInfo.get428Scale()) )  );

			// Returns 3 on a miss, after hiding the icon and clearing touchOutSide. Returns 0 for
			// the same choice touched while touchOutSide is true, and 2 when the cursor moved to a
			// lower index. Otherwise returns 1, which also covers retouching the same choice right
			// after a miss. Results 1 and 2 show the icon over {left, top-OFFSET, right-left,
			// bottom-top+2*OFFSET} and play system sound 1.
			if( _select_ == 0 )
			{
				//非選択状態
				_return_ = 3;

				//選択肢を外されたことを通知する
				AppDelegate_Share.getIns().DispSelectionIcon( 1, null );

				touchOutSide = false;
			}
			else
			{
				//選択状態
				if( (_bkIndex == m_nCursorIndex) && touchOutSide )
				{
					_return_ = 0;
				}
				else if(_bkIndex > m_nCursorIndex)
				{
					_return_ = 2;
					//選択肢を選択したことを通知する
					//左上X,Y
					//幅、高さ
					float rt[] = {(float)_LEFT_,(float)( (  (_UP_-OFFSET())  ) ),(float)(  ( _RIGHT_-_LEFT_))  ,(float)( (  (_DOWN_-_UP_+OFFSET()+OFFSET()) )  )};
					AppDelegate_Share.getIns().DispSelectionIcon(0, NSValue.valueWithCGRect(rt));
					AppDelegate_Share.getIns().playSysSE( 1 );

				}
				else
				{
					_return_ = 1;
					//選択肢を選択したことを通知する
					//左上X,Y
					//幅、高さ
					float rt[] = {(float)_LEFT_,(float)( (  (_UP_-OFFSET())  ) ),(float)(  ( _RIGHT_-_LEFT_))  ,(float)( (  (_DOWN_-_UP_+OFFSET()+OFFSET()) )  )};
					AppDelegate_Share.getIns().DispSelectionIcon(0, NSValue.valueWithCGRect(rt));
					AppDelegate_Share.getIns().playSysSE( 1 );


				}
				touchOutSide = true;
			}

			return _return_;
		}

		/**
		 * 選択肢の色変え
		 * @param r
		 * @param g
		 * @param b
		 */
		public void changeColor(int r, int g, int b)
		{
			// Repeats changeSelectedColor's steps on the cursor choice: color, alpha 128 and
			// suspended alpha control over its normal glyph range.
			Manuscript pManuscript = Manuscript.instance();
			ScriptData _pScriptData = ScriptData.instance();

			//選択肢文字の色変え
			int printIndexStart = m_nNormalSpriteIndexStart[m_nCursorIndex];
			int printIndexEnd = m_nNormalSpriteIndexEnd[m_nCursorIndex];

			pManuscript.SetNormalFontColorOfSpecifiedRange(printIndexStart, printIndexEnd, r, g, b);
			pManuscript.SetNormalFontAlphaOfSpecifiedRange(printIndexStart, printIndexEnd, 128.0f);
			_pScriptData.textController.SuspendAlphaControl( printIndexStart, printIndexEnd );
			int rubyIndexStart = m_nRubySpriteIndexStart[ m_nCursorIndex ];
			int rubyIndexEnd = m_nRubySpriteIndexEnd[ m_nCursorIndex ];
		}


};
