/*
 * Walks ahead through the compiled scenario bytecode from the live script position and requests
 * what upcoming pages will need: chunks via the script data's chunk manager, loader commands, and
 * staff-roll data. Start (or PositionSet) copies the live cursor, and ExecPreload runs Exec, which
 * reads one script code at a time, looks it up in a code table and calls the handler of the same
 * name by reflection. Handlers consume the code's operands from the shared cursor m_pCurrentAccess
 * and follow jumps, calls, selections and conditional branches, counting pages until a limit.
 * Thread targets met along the way are kept in a 16-slot table and walked one by one after the
 * main pass. Disable ends a pass by pushing the page counters to their limits.
 */
package pelvinor.trans.script;

import baseSystem.iphone.NSObject;
import baseSystem.util.Adr;
import baseSystem.util.PReflection;

import gameSystem.filesystem.ChunkLoader;
import gameSystem.include.build;

import java.util.Arrays;

import pelvinor.trans.common.GameChunkLoader;
import pelvinor.trans.menu.Staffroll2;

public class Preload extends NSObject {

	/** 前読み機能の有効フラグ */
	public static final int PRELOAD_ENABLE = 1;

	/** 1回のフレームでの前読みページ数 （通常） */
	public static final int PRELOAD_PAGE_MAX = 3;

	/** 1回のフレーム前読みする選択肢の数 */
	public static final int PRELOAD_SELECTION_PAGE_MAX = 2;

	/** 1回のフレームでの前読みページ数 （追加分） */
	public static final int PRELOAD_PAGE_MAX_EXTRA = 1;

	/** ムービーの前読み有効フラグ */
	    public static final int PRELOAD_MOVIE_ENABLE = 1;

	    /** 選択肢の前読み有効フラグ */
	    public static final int PRELOAD_SELECT_ENABLE = 1;

	    /** BGMの前読み有効フラグ */
	    public static final int PRELOAD_BGM_ENABLE = 1;

	    /** 画像の前読み有効フラグ */
	    public static final int PRELOAD_PICTURE_ENABLE = 1;

	    /** SEの前読み有効フラグ */
	    public static final int PRELOAD_SE_ENABLE = 1;

	    /**
	     * True while at least one call or chapter-in frame is pushed; PreloadPage counts no pages
	     * while it is set.
	     */
	    private boolean bCallActive;
	    private int m_nSelectionPositionSave;
	    
	    /**
	     * Exec only does work when this is 0; Init resets it and no other line in the class
	     * assigns it.
	     */
	    private int m_nSeq;

	/**
	 * Page limit for the Exec loop: m_nPreloadPage plus one in Init and Start, or 2 or 4 as set by
	 * ExecPreload from the character index.
	 */
	private int m_nPageMax;

	/**
	 * Call stack of 8 frames, each holding the caller's script number; the same index in
	 * m_pSaveAccess holds the caller's cursor. A ninth nested call would index past the end and
	 * throw.
	 */
	private Call.CALL_WORK[] m_aCallWork = new Call.CALL_WORK[8];

	/**
	 * Current call depth, which is also the next free frame slot.
	 */
	private int m_nCurrentCallIndex;

	private Adr[] m_pSaveAccess = new Adr[8];

	/**
	 * Thread table, shared by index with the two arrays below. A slot is free only when its script
	 * number is 0, its position is null and its flag is 0.
	 */
	private int[] m_aThreadScriptNum = new int[16];

	private Adr[] m_pThreadPosition = new Adr[16];

	/**
	 * Set to 1 when a thread code seen in the current pass refers to the slot. PositionSet clears
	 * every flag, so ExecPreload can drop slots that were not seen again.
	 */
	private int[] m_nPreloadThreadFlag = new int[16];

	/**
	 * Page count given to Start; 0 means use m_nPreloadPage instead.
	 */
	private int m_nResetPageMax;

	/**
	 * Pages counted in the current pass; Disable sets it to m_nPageMax so the Exec loop stops.
	 */
	private int m_nCurrentPage;

	/**
	 * Read cursor (buffer plus offset) into the scenario data; every handler advances it.
	 */
	private Adr m_pCurrentAccess; 

	private boolean m_bEnable;

	private boolean m_bPreloadExec;
	      
	/**
	 * False while the chunk for m_nCurrentScriptNum still has to be checked or waited for; Exec
	 * polls the chunk state while this is false.
	 */
	private boolean m_bMountState;

	/**
	 * Code handled just before the current one; PreloadNop uses it to spot two 0 codes in a row.
	 */
	private int m_nLastSccode;

	/**
	 * Code being handled now; PreloadSelect reads it to tell code 84, which has an extra name
	 * string, apart from code 83.
	 */
	private int m_nPreloadsccode;

	/**
	 * True while the branches of a selection are walked one after another.
	 */
	private boolean m_bEnableSelection;

	/**
	 * Script the cursor is reading, which differs from ScriptData's current script after a jump or
	 * call.
	 */
	private int m_nCurrentScriptNum;

	private String m_aPageLabel; 

	/**
	 * Set from the current script's head revision in PreloadPage and tested by
	 * CheckPreloadScenario.
	 */
	private String m_aScenarioLabel; 

	private int m_nSelectionLabelNumSave;

	/**
	 * Pages walked so far down the current selection branch, capped by m_nSelectionPageMax.
	 */
	private int m_nSelectionCurrentPage;

	/**
	 * Cursor just past the selection operands, restored once every branch has been walked.
	 */
	private Adr m_nSelectionAccessSave = new Adr(0);

	public int m_nSelection;

    /**
     * Base page count, changed through SetPreloadPageNum and by ExecPreload.
     */
    int m_nPreloadPage;
    
	/**
	 * Target script number and label of each selection option; at most 11 options fit.
	 */
	public int[] m_nJumpScriptNo = new int[11];

	public Adr[] m_pJumpLabelStr = new Adr[11];

	/**
	 * Index of the selection option whose branch is being walked.
	 */
	public int m_nPrintIndex;

	private int m_nSelectionScriptNumSave;

	/**
	 * Init sets this to PRELOAD_SELECTION_PAGE_MAX + 1, which is 3.
	 */
	private int m_nSelectionPageMax;

	/**
	 * Character index seen on the last ExecPreload; Init sets -1 so the next call recomputes the
	 * page limit.
	 */
	int m_nLastChID;

	public static final int GET_NUMBER(int[] arr) {
		return arr.length;
	}

    public void PreloadFlagClear()
    {
    	m_bPreloadExec = false;
    }
    
    public void SetPreloadPageNum(int nPreload)
    {
    	m_nPreloadPage = nPreload;
    }
    
    public boolean GetPreloadFlag()
    {
    	return m_bPreloadExec;
    }
    
    public void SetPreloadFlag()
    {
    	m_bPreloadExec = true;
    }
	
    /**
     * True once the chunk for the script being read is mounted or not needed.
     */
    public boolean GetPreloadState()
    {
    	return m_bMountState;
    }
    
    public int IsPreloadPageNum()
    {
    	return m_nPreloadPage;
    }
    
	
	// 初期化 
	public void Init() {
	    m_nSeq = 0;
	    // With m_nPreloadPage 3 this gives a limit of 4 pages.
	    m_nPageMax = m_nPreloadPage + PRELOAD_PAGE_MAX_EXTRA;
	    m_nCurrentPage = 0;

	    m_nSelectionPageMax = PRELOAD_SELECTION_PAGE_MAX + 1;
	    m_nSelectionCurrentPage =0;
	    m_pCurrentAccess = new Adr(0);

	    m_bEnableSelection = false;
	    m_nLastChID = -1;

	    // Thread slots are emptied only here, in ExecPreload and in ThreadDelete; Enable leaves
	    // them intact.
	    for(int i = 0; i < 16; ++i) {
	        m_aThreadScriptNum[i] = 0;
	        m_pThreadPosition[i] = null;
	        m_nPreloadThreadFlag[i] = 0;
	    }

	    for(int i = 0; i < 8; i++) {
			// Frames are reallocated on every Init, so Enable only has to zero their fields.
			m_aCallWork[i] = new Call.CALL_WORK();
	    }
	    // Leaves the object idle: Exec does nothing until Enable sets m_bEnable again.
	    Disable();
	}

	/**
	 * Ends a pass. With both page counters at their limits, the Exec loop and PreloadPage's branch
	 * count both stop.
	 */
	private void Disable(){
		m_bEnable = false;
	    m_bMountState = true;

	    m_nCurrentPage = m_nPageMax;
	    m_nSelectionCurrentPage = m_nSelectionPageMax;
	}

	/**
	 * Runs Init, Enable, the page limit, then PositionSet, which starts preloading at once.
	 * Example: nReadPageMax 0 with m_nPreloadPage 3 gives 4, and nReadPageMax 5 gives 6. Because
	 * Init sets m_nLastChID to -1, ExecPreload then replaces this limit with 2 or 4 unless the
	 * character index is -1.
	 */
	public void Start(int nReadPageMax){
	    Init();
	    Enable();
	    m_nResetPageMax = nReadPageMax;
	    if( m_nResetPageMax == 0)
	    {
	        m_nPageMax = m_nPreloadPage + PRELOAD_PAGE_MAX_EXTRA;
	    }
	    else
	    {
	        m_nPageMax = m_nResetPageMax + PRELOAD_PAGE_MAX_EXTRA;
	    }
	    ScriptData scriptData = ScriptData.instance();
	    PositionSet( scriptData.m_pCurrentAccess );
		
	}

	/**
	 * Re-arms a pass: page counters and call stack go back to zero, but the thread table is kept.
	 */
	public void Enable(){
		m_bEnable = true;
	    m_nCurrentPage =0;
	    m_nSelectionCurrentPage =0;
	    for(int i = 0; i < 8; ++i) {
	        m_aCallWork[i].nLabelNum = 0;
	        m_aCallWork[i].nSaveLabelNum = 0;
	        m_aCallWork[i].nSavePosition = 0;
	        m_aCallWork[i].nSaveScriptNum = 0;
	    }
	    bCallActive = false;
	    m_nCurrentCallIndex =0;
	}


	// 呼び出し位置指定
	public void PositionSet(Adr pos) {
		// Preloading reads through its own cursor built from the live position, and the page count
		// restarts.
		m_pCurrentAccess = Adr.Clone(pos);
		m_nCurrentPage =0;
		// Clearing the flags lets this pass record which registered threads are still referenced.
		Arrays.fill(m_nPreloadThreadFlag, 0);
		ScriptData scriptData = ScriptData.instance();
	    m_nCurrentScriptNum = scriptData.GetNowScriptNum();
		m_bMountState = false;
	    ExecPreload();
	}


	/**
	 * Exec returns false only while it waits for a chunk; then the cursor and counters stay where
	 * they are, and script state 4 is entered, so a later call continues from the same point.
	 */
	public void ExecPreload(){
		boolean bExec = false;
	    ScriptData scriptData = ScriptData.instance();
	    // 前読み処理の稼動
	    if(scriptData.log.IsReadingLog() || scriptData.events.m_bEventActive){
	        return;
	    }else{
	        // A change of character index resets the page budget: index 8 gets 1 page with a limit
	        // of 2, any other index 3 pages with a limit of 4.
	        if( m_nLastChID != scriptData.GetCurrentCharacterIndex())
	        {
	            if (scriptData.GetCurrentCharacterIndex() ==8)
	            {
	                SetPreloadPageNum(  1 );
	                m_nPageMax =2;
	            }
	            else
	            {
	                SetPreloadPageNum(3);
	                m_nPageMax =4;
	            }
	            
	        }
	        
	        m_nLastChID = scriptData.GetCurrentCharacterIndex();
	        // In debug builds a limit of 1 marks the preload done without reading any code.
	        if( (build.DEBUG_BUILD)&&(m_nPageMax==1) )
	        {
	            SetPreloadFlag();
	            m_bMountState = true;
	        }
	        else
	        {
	            if( Exec())
	            {
	                bExec = true;
	                // With no thread registered in the script data, slots whose flag was not set
	                // by this pass are freed.
	                if( !scriptData.thread.IsRegisteredThread() )
	                {
	                    // スレッド未登録時は、今回の前読みで参照されなかったスレッド情報を破棄する
	                    for(int i = 0; i < 16; ++i) {
	                        if( m_aThreadScriptNum[i] != 0 )
	                        {
	                            if( m_pThreadPosition[i] != null )
	                            {
	                                if( m_nPreloadThreadFlag[i] == 0 )
	                                {
	                                    m_aThreadScriptNum [i] = 0;
	                                    m_pThreadPosition[i] = null;
	                                }
	                            }
	                        }
	                    }
	                }
	                for(int i = 0; i < 16; ++i) {
	                    if( m_pThreadPosition[i] != null )
	                    {
	                        m_nCurrentScriptNum = m_aThreadScriptNum[i];
	                        m_pCurrentAccess =Adr.Clone(m_pThreadPosition[i]);
	                        // Each thread walk starts from the slot's script and position with
	                        // fresh counters. bExec ends up holding only the result of the last
	                        // thread walked.
	                        Enable();
	                        if( Exec())
	                        {
	                            bExec = true;
	                        }
	                        else
	                        {
	                            bExec = false;
	                        }
	                    }
	                }

	                if( bExec ==true)
	                {
	                    SetPreloadFlag();
	                    if( scriptData.GetMaterialFormat() )
	                    {
	                        scriptData.chunk.SetChunk( scriptData.GetNowScriptNum() );
	                    }
	                    return;
	                }
	                if(!scriptData.IsState(4))
	                {
	                    scriptData.SwitchScriptState( false );
	                }
	                scriptData.ChangeState( 4 );
	                return;
	            }
	            else
	            {
	                if(!scriptData.IsState(4))
	                {
	                    scriptData.SwitchScriptState( false );
	                }
	                scriptData.ChangeState(4);
	            }
	        }
	    }
	}

	/**
	 * Moves the cursor to a label in another script. When the script's head adr data is present,
	 * its first int in pData is a base offset. Example: base 100 and label position 20 give offset
	 * 120; with no adr data the offset is 20.
	 */
	public void JumpToLabelStr(int nextScriptNum, Adr szNextLabelName)
	{
	    int nPosition;
	    ScriptData scriptData = ScriptData.instance();

	    int nScriptNum = nextScriptNum;
	    Adr szLabelName = szNextLabelName;

	    nPosition = scriptData.GetPosition(nScriptNum, szLabelName);
	    // Kept for SkipPageLabelCheck.
	    m_aPageLabel = szLabelName.toString();
	    m_nCurrentScriptNum = nScriptNum;
	    m_pCurrentAccess.data = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.data;
	    if ((scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.adr.data == null))
	    {
	        m_pCurrentAccess.ofs = nPosition;
	    }
	    else
	    {
	        m_pCurrentAccess.ofs = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.getIntVal(0);
	        m_pCurrentAccess.ofs += nPosition;
	    }
	}

	/**
	 * Reads m_nPrintIndex rather than its argument; both callers shown pass that same value.
	 */
	public void JumpToBranchData(int index)
	{
	    int nPosition = 0;

	    ScriptData scriptData = ScriptData.instance();
	    int nScriptNum = m_nJumpScriptNo[m_nPrintIndex];
	    Adr szLabelName = m_pJumpLabelStr[m_nPrintIndex];

	    nPosition = scriptData.GetPosition(nScriptNum, szLabelName);
	    m_aPageLabel = szLabelName.toString();
	    m_nCurrentScriptNum = nScriptNum;
	    m_pCurrentAccess.data = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.data;
	    if ((scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.adr.data == null))
	    {
	        m_pCurrentAccess.ofs = nPosition;
	    }
	    else
	    {
	        m_pCurrentAccess.ofs = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.getIntVal(0) ;
	        m_pCurrentAccess.ofs += nPosition;
	    }
	}


	/**
	 * Called when a branch ends. Example with 3 options: branches 0, 1 and 2 are walked; when the
	 * index reaches 3, the saved script and cursor are restored and the pass ends.
	 */
	public void BranchPreloadEnd()
	{
	    m_nSelectionCurrentPage =0;
	    ++m_nPrintIndex ;
	    if (m_nPrintIndex < m_nSelection)
	    {
	        JumpToBranchData(m_nPrintIndex);
	    }
	    else
	    {
	        m_bEnableSelection = false;

	        m_nCurrentScriptNum = m_nSelectionScriptNumSave;
	        m_pCurrentAccess.init(m_nSelectionAccessSave); 

	        Disable();
	    }
	}

	/**
	 * Finds the slot whose script and absolute offset match the given label, worked out as in
	 * PreloadThreadOn, and frees only the first match.
	 */
	public void ThreadDelete(int toScriptNum, Adr szToLabel) {
	    int i;
	    ScriptData scriptData = ScriptData.instance();
	    int jumpPoint = scriptData.GetPosition(toScriptNum, szToLabel);

	    int nPosition = 0;

	    if ((scriptData.m_pScriptScenarioFile[toScriptNum].head.adr.data == null))
	    {
	        nPosition = jumpPoint;
	    }
	    else
	    {
	        nPosition = jumpPoint + scriptData.m_pScriptScenarioFile[toScriptNum].head.pData.getIntVal(0);
	    }

	    for( i = 0; i < 16; i++ )
	    {
	        if( m_aThreadScriptNum[i] ==toScriptNum )
	        {
	            if( m_pThreadPosition[i].ofs == nPosition )
	            {
	                m_aThreadScriptNum[i] = 0;
	                m_pThreadPosition[i] = null;
	                m_nPreloadThreadFlag[i] = 0;
	                break;
	            }
	        }
	    }
	}


	public boolean Exec() {
	    boolean isExec = true;
	    // 前読み対象のスクリプトコード
	    int[] PreloadScriptCodeTable = new int[]{
	        0, 34, 68, 76, 81, 82, 83, 85, 86, 87, 88, 89, 90, 91, 99, 102, 122, 128,
	        130, 133, 136, 141, 145, 146, 151, 156, 161, 165, 166, 170, 172, 152, 187,
	        189, 84
	    };
	    String[] PreloadScriptFuncTable = new String[]{
	        "PreloadNop", "PreloadPage", "PreloadPicture", "PreloadManualJump", "PreloadChapterJump",
	        "PreloadNoLinkJump", "PreloadSelect", "PreloadSelect", "PreloadLinkJump", "PreloadIf", "PreloadIfFlag",
	        "PreloadJump", "PreloadCall", "PreloadCallReturn", "PreloadTransOn", "PreloadEffectOn", "PreloadSoundPlay",
	        "PreloadSeSetspace", "PreloadTaskSePlay", "PreloadTaskSePlay", "PreloadSoundPlay", "PreloadSoundPlay",
	        "PreloadSoundPlay", "PreloadBgmPlay", "PreloadBgmPlay", "PreloadMovie", "PreloadThreadOn", "PreloadThreadOut",
	        "PreloadChapterIn", "PreloadSceneOut", "PreloadScenarioOut", "PreloadCallReturn", "PreloadBgmPlay",
	        "PreloadStaffroll", "PreloadSelect"
	    };
		m_aPageLabel = "";
		m_aScenarioLabel = "";
		ScriptData scriptData = ScriptData.instance();
		String funcName;
		// Only state 0 has a case; any other value returns true without reading.
		switch(m_nSeq){
			case 0: {
				if (m_bEnable) {
				    // 現在の実行ページ＋次のページを実行して終了
				    while( m_nCurrentPage < m_nPageMax ){
				        // チャンクのマウント状態を確認
				        if (scriptData.GetMaterialFormat())
				        {
				            // Chunk gate: it applies only when the material format is in use and
				            // the current script needs a chunk. In state 2 it waits (returns
				            // false) until the chunk's status is 2, then sets it. State 3 counts
				            // as already mounted.
				            if (scriptData.chunk.IsNeedChunk(scriptData.GetNowScriptNum()))
				            {
				                if (m_bMountState == false)
				                {
				                    if (scriptData.chunk.IsStateEX(m_nCurrentScriptNum) == 2)
				                    {
				                        if (scriptData.chunk.GetChunk(m_nCurrentScriptNum).GetStatus() != 2)
				                        {
				                            return false;
				                        }
				                        else
				                        {
				                            scriptData.chunk.SetChunk(m_nCurrentScriptNum);
				                            m_bMountState = true;
				                        }
				                    }
				                    else if (scriptData.chunk.IsStateEX(m_nCurrentScriptNum) == 3)
				                    {
				                        m_bMountState = true;
				                    }
				                }
				            }
				        }


				        // Reads the script code byte that chooses the handler.
				        m_nPreloadsccode = read(1);
				        int sccodeIndex;
				        for (sccodeIndex = 0; sccodeIndex < GET_NUMBER(PreloadScriptCodeTable); sccodeIndex++) {
				            if( (PreloadScriptCodeTable[sccodeIndex] ==m_nPreloadsccode) ) break;
				        }

				        if (sccodeIndex == GET_NUMBER(PreloadScriptCodeTable))  /* 前読み対象外のコード */
				        {
							// Codes missing from the table are skipped by their encoded length.
							SkipSccode(m_nPreloadsccode);
				        }
						else if(CheckPreloadScenario() || m_nPreloadsccode == 0 || m_nPreloadsccode == 34)
						{
				            // Codes 0 and 34 (Nop and Page) always run; other known codes run only
				            // when CheckPreloadScenario allows them, and are otherwise skipped.
				            boolean bBlock = true;
				            while(bBlock){
								// The table is indexed by the position found in
								// PreloadScriptCodeTable, so each code's handler sits at the same index.
								funcName = PreloadScriptFuncTable[sccodeIndex];
								PReflection.RefData refData = PReflection.getMethod(this, funcName);
								refData.exec();
								// A handler returning true is called again; every handler shown
								// returns false, so each runs once per code.
								if((Boolean) (refData.retVal))
				                {
				                    bBlock = true;
				                }else{
									bBlock = false;
								}
							}
				        }
						else
						{
							SkipSccode(m_nPreloadsccode);
				        }
	
					    //前回のスクリプトコード保存
				        m_nLastSccode = m_nPreloadsccode;
				
				
					}
					// Reached when the page limit is met or a handler called Disable; the pass
					// ends either way.
					Disable();
				}
			}
			
			break;
		}
		return isExec;
	}

    public boolean PreloadDummy(){
    	return false;
    }
    

    /**
     * Combines byteCount unsigned bytes from the cursor, first byte most significant; bytes 1 and
     * 2 give 258.
     */
    public int read(int byteCount) {
    	int retVal=0;
    	for(int i=0;i<byteCount;i++){
	    	retVal = retVal<<8;
			retVal = retVal|m_pCurrentAccess.getU8Val();
			m_pCurrentAccess.refresh();
		}
    	return retVal;
    }

    /**
     * Moves the cursor by a signed offset with no bounds check.
     */
    public void seek(int offset) {
    	m_pCurrentAccess.ofs += offset;
    }

    /**
     * The label stays at the current position and the cursor moves past its length plus the
     * terminating byte.
     */
    public Adr readString(){
    	Adr szLabel = new Adr(m_pCurrentAccess,0,"");
    	seek(szLabel.getStrLen() + 1);
    	return szLabel;
    }

	/**
	 * Code 28: reads bytes until 0x1D; bytes 1 and 2 stand alone, and any other byte is followed
	 * by one skipped byte. Code 1: reads control tags until 0x02 and returns 1, where 0 is a
	 * single byte and other tags skip GetCodeBytes minus one more. Any other code is followed by a
	 * length byte, and that many bytes are skipped.
	 */
	public int SkipSccode( int sccode )
	{
	    int i = 1;
	    int sccodeNum = sccode;
	    if (sccodeNum == 28)
	    {
	        // 0x1D が現れるまで読み飛ばし
			while(true){
				int command = read(1);
				if (command == 0x1D)
				{
					break;
				}
				if (command == 1 || command == 2)
				{
				}else{
					seek(1 );
				}
			}
	        
	    }

	    if( sccodeNum == 1 )
	    {
	        // 0x02 が現れるまでコントロールタグを読み飛ばし
			while(true){
				int NextCode = read(1);
				if(NextCode == 0x0){
				}else if(NextCode == 0x02){
					return i;
				}else{
					seek(Manuscript.instance().GetCodeBytes((byte)NextCode)- 1 );
				}
			}
	    }

	    if (sccodeNum == 28)
	    {
	    }
	    else
	    {
	        seek(read(1));
	    }

	    return 0;

	}

    /**
     * True when the last jump label contains any of the five marker substrings.
     */
    public boolean SkipPageLabelCheck(){
		if(m_aPageLabel.indexOf("_PASSFLAG_")!=-1 || m_aPageLabel.indexOf("_FLAG_CHECK")!=-1 || m_aPageLabel.indexOf("_SET_SUMMARY")!=-1 ||
				m_aPageLabel.indexOf("GOAROUND_CHECK")!=-1 || m_aPageLabel.indexOf("COUNTER_CHECK")!=-1)
	    {
	        return true;
	    }
	    else
	    {
	        return false;
	    }
	}

    /**
     * Allows handlers only when the scenario label contains neither "tip.xml" nor "top".
     */
    public boolean CheckPreloadScenario(){
  		if(m_aScenarioLabel.indexOf("tip.xml")==-1 && m_aScenarioLabel.indexOf("top")==-1){
  			return true;
  		}else{
  			return false;
  		}
	}

	/**
	 * Two 0 codes in a row end the pass.
	 */
	public boolean PreloadNop(){
	    if( m_nLastSccode == 0 )
	    {
	        Disable();
	    }

	    return false;
	}

	/**
	 * Consumes two operand bytes and records the script's revision, then prepares its chunk. A
	 * state below 2 starts a chunk load and clears m_bMountState, so the next loop turn in Exec
	 * waits for it. In selection mode each branch may count 3 pages; the page after that moves to
	 * the next option. No pages are counted inside a call.
	 */
	public boolean PreloadPage(){
		boolean bBlock = false;
	    seek(1); //コード部分を飛ばす
	    read(1);
	    ScriptData scriptData = ScriptData.instance();
	    m_aScenarioLabel = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.revision.toString();
	    if( CheckPreloadScenario() && scriptData.GetMaterialFormat()
	            && scriptData.chunk.IsNeedChunk(scriptData.GetNowScriptNum()) )
	    {
			if (scriptData.chunk.IsStateEX(m_nCurrentScriptNum) < 2)
	        {
	            scriptData.chunk.CreateChunk(m_nCurrentScriptNum);
	            m_bMountState = false;
	        }
			else if (scriptData.chunk.IsStateEX(m_nCurrentScriptNum) == 2)
	        {
				if (scriptData.chunk.GetChunk(m_nCurrentScriptNum).GetStatus() == 2)
	            {
	                scriptData.chunk.SetChunk(m_nCurrentScriptNum);
	            }else{
	                m_bMountState = false;
	            }
	        }
	    }
	    else
	    {
	        m_bMountState = true;
	    }
	    if( !m_bEnableSelection )
	    {
	        if (!bCallActive)
	        {
	            m_nCurrentPage++;
	        }
	    }
	    else
	    {
	        if (!bCallActive)
	        {
	            if(m_nSelectionCurrentPage < m_nSelectionPageMax)
	            {
	                m_nSelectionCurrentPage++;
	            }
	            else
	            {
	                BranchPreloadEnd();
	            }
	        }
	    }
	    return bBlock;
	}

	public boolean PreloadPicture(){
		boolean bBlock = false;

	    // ScriptData's current script is switched to the one being read, so GetMaterialLabelFormat
	    // answers for it, and is restored before returning.
	    int nBackupScriptNum = ScriptData.instance().GetNowScriptNum();
	    ScriptData.instance().SetNowScriptNum(m_nCurrentScriptNum);
	    seek(1); // 次の種類

	    // Formats 0, 1 and 2 carry an extra 2-byte value; other formats carry none.
	    switch( ScriptData.instance().GetMaterialLabelFormat(0) )
	    {
	    case 0:
	    {
	    	read(2);
	        break;
	    }
	    case 0x1:
	    case 0x2:
	        read(2);
	        break;
	    default:
	        break;
	    }
	    seek(2); // 第１引数
	    ScriptData.instance().SetNowScriptNum(nBackupScriptNum);

	    return bBlock;
	}

	/**
	 * Consumes no operand bytes.
	 */
	public boolean PreloadManualJump(){
	    return false;
	}

	/**
	 * Jumps are followed unconditionally, so the walk goes on in the target script.
	 */
	public boolean PreloadChapterJump(){
		boolean bBlock = false;

	    seek(1);

	    int toScriptNum = read(1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

	    JumpToLabelStr(toScriptNum, szToLabel);

	    return bBlock;
	}

	public boolean PreloadNoLinkJump(){
		boolean bBlock = false;

	    seek(1);

	    int toScriptNum = read(1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

	    JumpToLabelStr(toScriptNum, szToLabel);

	    return bBlock;
	}

	/**
	 * Meeting a selection while already walking one ends the current branch instead. Otherwise up
	 * to 11 options are read, and each option's branch is walked in turn from option 0.
	 */
	public boolean PreloadSelect(){
		int [] scriptNum = new int[11];
		Adr [] szLabel = new Adr[11];

		if(m_bEnableSelection)
	    {
	        BranchPreloadEnd();
	        return false;
	    }

	    switch( m_nPreloadsccode )
	    {
	    case 83:
	    {

	    }
	    case 84:
	        break;
	    }

	    m_bEnableSelection = true;

	    seek(4);

	    int nbSelection = read(1); //選択肢の数
	    
	    // All 11 label entries are reset before the options are stored.
	    for(int i = 0; i < 11; ++i) m_pJumpLabelStr[i] = new Adr(0);

	    for(int i = 0; i < nbSelection;i++ ) //選択肢数分繰り返す
	    {
	        seek(1);
	        scriptNum[i] = read(1); //次のスクリプト番号
	        szLabel[i] = readString(); //次に飛ぶラベル名
	    }

	    if(m_nPreloadsccode == 84 ){
			// Code 84 carries a trailing name string that is only stepped over.
			readString(); // 名前は使用しない
		}

	    // Saved after all operands, so once all branches are done the walk resumes after the
	    // selection.
	    m_nSelectionScriptNumSave = m_nCurrentScriptNum;
	    m_nSelectionAccessSave =new Adr(m_pCurrentAccess,0,"");
	    m_nSelection = nbSelection;

	    for (int i = 0; i < nbSelection; i++)
	    {
	        m_nJumpScriptNo[i] = scriptNum[i];
	        m_pJumpLabelStr[i] =szLabel[i];
	    }

	    m_nPrintIndex  =0;
	    JumpToBranchData(0);

	    return false;
	}


	public boolean PreloadLinkJump(){
	    boolean bBlock = false;

	    seek(1);

	    int toScriptNum = read(1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

	    JumpToLabelStr(toScriptNum, szToLabel);

	    return bBlock;
	}

	/**
	 * The jump is taken when the condition is false, so the walk follows the path chosen by
	 * current flag values. A negative count means a compound condition with that many comparisons;
	 * for -2 the loop stops after two entries of code 87 or 88. Bytes 0 and 1 set how the next
	 * result is combined, and other bytes are passed over without being counted.
	 */
	public boolean PreloadIf(){
		boolean bBlock = false;

		boolean bResult = false;
		boolean bResult2 = false;

		int nNextScriptNum =0;

		int nValType =0;
		int sccode =0;

		ScriptData scriptData = ScriptData.instance();
		seek(1);

		short nValNum = (short)read(2);
		if( nValNum < 0 )
		{
			nValType =0;
			int if_num = Math.abs( (int)nValNum );
			int if_index = if_num;
			while(if_index > 0){
				sccode = read(1);
				switch( sccode )
				{
					case 0: {
						nValType =0;
						break;
					}
					case 1:{
						nValType =1;
						break;
					}
					case 87:
					{
						nValNum = (short)read(2);
						int n = read( 1);
						int nVal2 = read(2);
						bResult2 = scriptData.flag.IfExec(nValNum, n, nVal2);
						bResult = scriptData.flag.IfResultSet(bResult, nValType, bResult2);
						if_index--;
						break;
					}
					case 88:
					{
						short nValNum1 = (short)read(2);
						int n = read(1);
						short nValNum2 = (short)read(2);

						bResult2 = scriptData.flag.IfFlagExec(nValNum1, n, nValNum2);
						bResult = scriptData.flag.IfResultSet(bResult, nValType, bResult2);
						if_index--;
						break;
					}
					default:
					{
						break;
					}
				}
			}

			nNextScriptNum =  read(1);
	        Adr szToLabel = readString(); //次に飛ぶラベル名
			
	
			if( !bResult )
			{
				JumpToLabelStr(nNextScriptNum,szToLabel);
			}	
		}else{
			int n =  read(1);
			int nVal =  read(2);
			nNextScriptNum = read(1);
	        Adr szToLabel = readString(); //次に飛ぶラベル名
			if(!scriptData.flag.IfExec(nValNum,n,nVal)){
				JumpToLabelStr(nNextScriptNum,szToLabel);
			}
		}

		
		return bBlock;
	}

	/**
	 * Compares two flags and jumps when the comparison is false.
	 */
	public boolean PreloadIfFlag(){
		boolean bBlock = false;
		ScriptData scriptData = ScriptData.instance();

		seek(1);

		short nNum1 = (short)read(2);
		int n = read(1);
		short nNum2 = (short)read(2);

		int nNextScriptNum = read(1);
		
		Adr szToLabel = readString();

		if(!scriptData.flag.IfFlagExec(nNum1,n,nNum2)){
			JumpToLabelStr(nNextScriptNum,szToLabel);
		}

		return bBlock;
	}

	public boolean PreloadJump(){
		boolean bBlock = false;

		seek(1);

		int toScriptNum = read(1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

	    JumpToLabelStr(toScriptNum, szToLabel);

		return bBlock;
	}

	/**
	 * Pushes a frame with the script number and the cursor just past the operands, so the return
	 * resumes after the call, then jumps.
	 */
	public boolean PreloadCall(){
		boolean bBlock = false;

	    seek(1);

	    int toScriptNum = read(1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

		Call.CALL_WORK pCallWork = m_aCallWork[m_nCurrentCallIndex];
	    bCallActive = true;
	    pCallWork.nSaveScriptNum = m_nCurrentScriptNum;
	    m_pSaveAccess[m_nCurrentCallIndex] = Adr.Clone(m_pCurrentAccess);
	    ++m_nCurrentCallIndex;

		ScriptData scriptData = ScriptData.instance();
	    int nPosition = scriptData.GetPosition(toScriptNum, szToLabel);

	    m_nCurrentScriptNum = toScriptNum;

	    // パケット内でのファイルの開始位置を指すアドレスとする
	    m_pCurrentAccess.data = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.data;

	    if ((scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.adr.data == null))
	    {
	        m_pCurrentAccess.ofs = nPosition;
	    }
	    else
	    {
	        m_pCurrentAccess.ofs = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.getIntVal(0) ;
	        m_pCurrentAccess.ofs += nPosition;
	    }

		return bBlock;
	}

	/**
	 * Pops the top frame when one exists; at depth 0 page counting resumes. Without a frame only
	 * the byte is skipped.
	 */
	public boolean PreloadCallReturn(){
		boolean bBlock = false;

	    seek(1);

	    if(bCallActive){
			Call.CALL_WORK pCallWork = m_aCallWork[--m_nCurrentCallIndex];
			m_nCurrentScriptNum =pCallWork.nSaveScriptNum;
			m_pCurrentAccess.init(m_pSaveAccess[m_nCurrentCallIndex]);
			if(m_nCurrentCallIndex == 0){
				bCallActive = false;
			}
		}
	    return bBlock;
	}

	/**
	 * After the number come a skipped byte, an argument count and the first 16-bit argument; the
	 * remaining arguments are skipped, e.g. 4 bytes for a count of 3. Only transition 12 queues
	 * its first argument as an id on chunk loader 6.
	 */
	public boolean PreloadTransOn(){
		boolean bBlock = false;

	    seek(1); //コード部分を飛ばす
	    int transNo = read( 1); //トランジション番号
	    read( 1);

	    int args = read( 1);  //引数の数
	    
	    int iIndex =read( 2);  //実引数その1
	    seek((args-1)*2);

	    ChunkLoader chunkLoader;
	    ChunkLoader.COMMAND pCommand;
	    if( transNo == 12 )
	    {
	         chunkLoader = GameChunkLoader.Get().GetChunkLoader(6);

	        pCommand = new ChunkLoader.COMMAND().initWithId(iIndex,0);
	        chunkLoader.SetCommand(pCommand);
	    }
	    return bBlock;
	}

	/**
	 * For effect 32 exactly three 16-bit arguments are read. The second must be 0 to 3 and picks
	 * an id from tex_tbl; for example, 2 queues 48. Other effects skip 2 bytes per argument.
	 */
	public boolean PreloadEffectOn(){
		int [] tex_tbl = {47, 47, 48, 48};

		boolean bBlock = false;

	    seek(1); //コード部分を飛ばす
	    int effectNo = read( 1); //効果番号
	    read( 1);
	    read( 1);
	    read( 2);

	    int args = read(1);  //引数の数
	    
	    int iType=0;

	    if( effectNo ==32)
	    {
	        read(2);
	        iType = read( 2);  //実引数その２
	        read( 2);
	        ChunkLoader chunkLoader;
	        ChunkLoader.COMMAND pCommand;

	         chunkLoader = GameChunkLoader.Get().GetChunkLoader( 6 );
	         pCommand = new ChunkLoader.COMMAND().initWithId(tex_tbl[iType],0);

	        chunkLoader.SetCommand(pCommand);
	    }
	    else
	    {
	        seek(2*args);
	    }

	    return bBlock;
	}

	/**
	 * Fixed-size operands: 21 bytes skipped, a 16-bit value read, 2 more bytes skipped.
	 */
	public boolean PreloadSeSetspace(){
		boolean bBlock = false;

	    seek(21);
	    read(2);
	    seek(2);

	    return bBlock;
	}

	/**
	 * The first byte is the operand length. With 6, two bytes are read and 4 are skipped, so the
	 * cursor ends 6 bytes past it.
	 */
	public boolean PreloadBgmPlay(){
		boolean bBlock = false;

	    int nSkip = read(1);
	    read(2);
	    seek(nSkip - 2);

	    return bBlock;
	}

	/**
	 * Fixed-size operands of seven bytes after the code byte.
	 */
	public boolean PreloadMovie(){
		boolean bBlock = false;

	    seek(1); //コード部分を飛ばす

	    read( 2);
	    read( 2);
	    read( 1);

	    seek(1);

	    return bBlock;
	}

	/**
	 * Records the thread target without moving the cursor. A slot with the same script and
	 * absolute offset is marked alive; otherwise the first free slot is filled. When all 16 are
	 * taken, nothing is recorded.
	 */
	public boolean PreloadThreadOn(){
		boolean bBlock = false;

	    seek(1);
	    int toScriptNum = read(1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

	    ScriptData scriptData = ScriptData.instance();
	    int jumpPoint = scriptData.GetPosition(toScriptNum, szToLabel);
		byte[] buff = scriptData.m_pScriptScenarioFile[toScriptNum].head.pData.data;
	    int nPosition;

	    if ((scriptData.m_pScriptScenarioFile[toScriptNum].head.adr.data == null))
	    {
	        nPosition = jumpPoint;
	    }
	    else
	    {
	        nPosition = jumpPoint + scriptData.m_pScriptScenarioFile[toScriptNum].head.pData.getIntVal(0);
	    }

	    int i;
	    //既に登録されているかのチェック
	    for(i = 0; i<16;i++)
	    {
	        if(m_aThreadScriptNum[i] ==toScriptNum)
	        {
	            if(m_pThreadPosition[i].ofs == nPosition)
	            {
	                m_nPreloadThreadFlag[i] = 1; //生存フラグ
	                break;
	            }
	        }
	    }
	    if(i==16)
	    {
	        //既に登録されていないので、新しく登録する
	        for(i=0;i < 16;i++)
	        {
	            if(m_aThreadScriptNum[i] ==0 &&
	                    m_pThreadPosition[i] == null &&
	                    m_nPreloadThreadFlag[i] == 0)
	            {
	                m_aThreadScriptNum[i] = toScriptNum;
	                m_nPreloadThreadFlag[i] = 1; //生存フラグ
	                m_pThreadPosition[i] = new  Adr( buff,nPosition);
	                break;
	            }
	        }
	    }


		return bBlock;
	}

	/**
	 * A thread end stops the current pass.
	 */
	public boolean PreloadThreadOut(){
		boolean bBlock = false;

	    seek(1);
	    Disable();

	    return bBlock;
	}

	/**
	 * A leading 0 byte means no target follows; otherwise it pushes a frame and jumps, like
	 * PreloadCall.
	 */
	public boolean PreloadChapterIn(){
		boolean bBlock = false;

	    if(read(1) == 0){
			return bBlock;
		}

	    int toScriptNum = read( 1); //次のスクリプト番号
	    Adr szToLabel = readString(); //次に飛ぶラベル名

		Call.CALL_WORK pCallWork = m_aCallWork[m_nCurrentCallIndex];
	    bCallActive = true;
	    pCallWork.nSaveScriptNum = m_nCurrentScriptNum;
	    m_pSaveAccess[m_nCurrentCallIndex] = Adr.Clone(m_pCurrentAccess);
	    ++m_nCurrentCallIndex;

		ScriptData scriptData = ScriptData.instance();
	    int nPosition = scriptData.GetPosition(toScriptNum, szToLabel);

	    m_nCurrentScriptNum = toScriptNum;

	    // パケット内でのファイルの開始位置を指すアドレスとする
	    m_pCurrentAccess.data = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.data;

	    if ((scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.adr.data == null))
	    {
	        m_pCurrentAccess.ofs = nPosition;
	    }
	    else
	    {
	        m_pCurrentAccess.ofs = scriptData.m_pScriptScenarioFile[m_nCurrentScriptNum].head.pData.getIntVal(0);
	        m_pCurrentAccess.ofs += nPosition;
	    }

	    return bBlock;
	}

	/**
	 * Same pop as PreloadCallReturn.
	 */
	public boolean PreloadSceneOut(){
		boolean bBlock = false;
	    seek(1);
	    if(bCallActive){
			Call.CALL_WORK pCallWork = m_aCallWork[--m_nCurrentCallIndex];
			m_nCurrentScriptNum =pCallWork.nSaveScriptNum;
			m_pCurrentAccess.init(m_pSaveAccess[m_nCurrentCallIndex]);
			if(m_nCurrentCallIndex == 0){
			bCallActive = false;}
	    }
	    return bBlock;
	}

	/**
	 * Ends the pass without consuming any operand bytes.
	 */
	public boolean PreloadScenarioOut(){
		boolean bBlock = false;
	    Disable();
	    return bBlock;
	}

	public boolean PreloadStaffroll(){
		boolean bBlock = false;
	    short nNum2;

	    seek(1); //コード部分を飛ばす
	    int nNum = read( 1); //引数１
	    // The 16-bit second operand is read only to move past it.
	    nNum2 = (short)read(2); //引数２
		
	    Staffroll2.Preload( nNum);

	    return bBlock;
	}

	public boolean PreloadSoundPlay(){
		boolean bBlock = false;
	    // Same length-prefixed layout as PreloadBgmPlay.
	    int nSkip = read(1);
	    read(2);
	    seek(nSkip - 2);

	    return bBlock;
	}

	public boolean PreloadTaskSePlay(){
		boolean bBlock = false;

	    // Same length-prefixed layout as PreloadBgmPlay.
	    int nSkip = read(1);
	    read(2);
	    seek(nSkip - 2);

	    return bBlock;
	}


}
