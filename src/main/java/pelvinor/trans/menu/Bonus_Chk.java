/*
 * A Task that re-derives bonus-content unlock flags from script variables and builds a packed list
 * of newly unlocked entries. It then shows one message per entry, opens a SaveLoad screen and
 * ends. OnIdle calls Entry every frame, and Entry dispatches on m_MODE. INITIAL goes to MAIN, or
 * straight to EXIT when nothing is new; MAIN goes to SAVE, then EXIT, and EXIT makes OnIdle
 * destroy the task. The static s_BONUS_CHK_RUN is true from OnCreate until OnDestroy, so other
 * code can poll it through BonusChkStatusChk.
 */
package pelvinor.trans.menu;

import cri.sample.CRIWrapper;

import gameSystem.include.Task;

import pelvinor.trans.common.MsgDisp;
import pelvinor.trans.etc.Core;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;

//オプションからの制限されたシステムメッセージを表示する入り口です。
public class Bonus_Chk extends Task {

	public int BONUS_CHK_BACK_MAX = 1;

	/**
	 * m_MODE picks the handler in Entry; m_Rno is the sub-step inside that handler and is reset to
	 * 0 by every ModeChg.
	 */
	int m_MODE;
	int m_Rno;
	mog_gr_structure.ko_color m_Color = new mog_gr_structure.ko_color();
	/**
	 * Set to 120 when a message or the save screen starts, and counted down, stopping at 0, in
	 * SaveSyori step 1.
	 */
	int m_time;

	int m_Parts_Cnt;

	public static final int MODE_BC_INITIAL	= 0;
	public static final int MODE_BC_MAIN	= 1;
	public static final int MODE_BC_SAVE	= 2;
	public static final int MODE_BC_EXIT	= 3;

	/**
	 * m_DirectOnFlag packs, from index 0, the positions (0 to 39) of the nonzero Addition_Contents
	 * direct-on flags; unused slots hold 0xff. m_DirectOnFlagMax counts the entries and
	 * m_DirectOnFlagIndx is the next one to show.
	 */
	int m_DirectOnFlagMax;
	int m_DirectOnFlagIndx;
	short[] m_DirectOnFlag=new short[40];

	public static boolean s_BONUS_CHK_RUN=false;

	/**
	 * Indices into ScriptData.flag.m_sVariable that BonusContentsChkSyori reads.
	 */
	public static int BONUSCHK_FLAG_MOVIE=494;
	public static int BONUSCHK_FLAG_QUIZ=495;
	public static int BONUSCHK_FLAG_MOVIE_KANAN=550;
	public static int BONUSCHK_FLAG_MOVIE_SUZUNE=552;
	public static int BONUSCHK_FLAG_DOADOA=493;
	
	public Bonus_Chk() {
	}
	
	public static Bonus_Chk Create(Task pParent){
		Bonus_Chk lpBonus_Chk;
		// _init runs before create, so m_MODE is already MODE_BC_INITIAL when the task starts
		// idling.
		lpBonus_Chk=( new Bonus_Chk())._init();
		lpBonus_Chk.create( pParent, 16384, 1);
		return lpBonus_Chk;
	}
	public Bonus_Chk _init() {
		init();
		SetTaskName( "Bonus_Chk" );
		ModeChg(MODE_BC_INITIAL);
		return this;
	}
	
	@Override
	public void dealloc() {
		super.dealloc();
	}
	public static boolean BonusChkStatusChk(){
		return s_BONUS_CHK_RUN;
	}
	
	public boolean OnCreate() {
		s_BONUS_CHK_RUN = true;
		return true;
	}

	public void BonusChkExit(){
		s_BONUS_CHK_RUN = false;
	}
	
	public boolean OnDestroy() {
		// Clears the Addition_Contents direct-on flags as well as the running flag when the task
		// goes away.
		Addition_Contents.DirectOnFlagInit();
		BonusChkExit();

		if(!Core.IsMainLoop()){
		}

		return true;
	}

	public boolean OnIdle() {
		boolean ret = true;

		// Entry returns false only in MODE_BC_EXIT; the task then destroys itself and reports
		// false.
		boolean run = Entry();
		if (run==false) {
			DestroyTask();
			ret = false;
		}

		return ret;
	}

	public boolean Entry() {
		boolean	f_end=true;

		switch(m_MODE){
		case MODE_BC_INITIAL:	Initial();		break;
		case MODE_BC_MAIN:		MainSyori();	break;
		case MODE_BC_SAVE:		SaveSyori();	break;
		case MODE_BC_EXIT:		f_end=false;	break;
		}

		return f_end;
	}

	public void ModeChg(int mode){
		m_MODE = mode;
		m_Rno  = 0;
	}

	public void Initial() {

		BonusContentsChkSyori();

		// With no newly unlocked entries, no message is shown and no save screen opens.
		if(m_DirectOnFlagMax == 0){
			ModeChg(MODE_BC_EXIT);
		}else{
			//今回の新開放状態の記録
			Addition_Contents.BonusNewOpenSet();
			ModeChg(MODE_BC_MAIN);
		}
	}

	//フラグの状態を見てもう一回フラグを設定します。
	public void BonusContentsChkSyori() {
		//解放したい追加要素フラグ
		if(ScriptTask.GetLpScriptTask()!=null){
			ScriptData _pScriptData=ScriptData.instance();

			// Either the movie or the quiz variable unlocks both the movie and the quiz.
			if(_pScriptData.flag.m_sVariable[BONUSCHK_FLAG_MOVIE]!=0 ||
				_pScriptData.flag.m_sVariable[BONUSCHK_FLAG_QUIZ]!=0){
				Addition_Contents.MovieOpenFlagSet();
				Addition_Contents.QuizOpenFlagSet();
			}
			if(_pScriptData.flag.m_sVariable[BONUSCHK_FLAG_MOVIE_KANAN]!=0){
				Addition_Contents.KanenOpenFlagSet();
			}
			if(_pScriptData.flag.m_sVariable[BONUSCHK_FLAG_MOVIE_SUZUNE]!=0){
				Addition_Contents.SuzuneOpenFlagSet();
			}
			if(_pScriptData.flag.m_sVariable[BONUSCHK_FLAG_DOADOA]!=0){
				Addition_Contents.DoadoaOpenFlagSet();
			}
		
	}

		//追加要素を開放しましたっとダイレクト表示およびこのオプションの終わりです。

		//新規開放分が0番地から表示されるように調整します。
		int i;
		m_DirectOnFlagMax = 0;
		m_DirectOnFlagIndx = 0;

		for(i=0;i<40;i++){
			m_DirectOnFlag[i] = (short)0xff;
		}

		byte[] c = Addition_Contents.GetDirectOnFlag();
		// GetDirectOnFlag must return at least 40 entries. For example, if only c[3] and c[7] are
		// nonzero, the list becomes {3, 7, 0xff, ...} with Max 2 and Indx 0.
		for(i=0;i<40;i++){
			if(c[i]!=0){
				m_DirectOnFlag[m_DirectOnFlagIndx++] = (short)i;
			}
		}
		
		m_DirectOnFlagMax = m_DirectOnFlagIndx;
		m_DirectOnFlagIndx = 0;
	}

	public void MainSyori() {
		switch ( m_Rno ) {
		case 0:
			{
				// Step 0 consumes the next list entry. Any entry of 6 or more shows message 6; for
				// example, entry 9 gives MsgDisp.Create(8, 6, null). Entry 4 shows no message but
				// still plays the sound.
				int m_msgno = (int)m_DirectOnFlag[m_DirectOnFlagIndx++];
				if(m_msgno >= 6){
					m_msgno = 6;
				}
				if(m_msgno!=4){
					MsgDisp.Create(8, m_msgno, null);
				}
				//SEを再生します。
				CRIWrapper.PLAYSE_SYS("se_system_bonus_txt");
				m_time = 120;
				m_Rno++;
			}
			break;
		// Spends one frame before step 2 starts polling the message display.
		case 1:
			m_Rno++;
			break;
		case 2:
			// Once the message has closed, the task either moves to saving when the list is used
			// up, or returns to step 0 for the next entry.
			if(!MsgDisp.MsgDispStatusChk() ){
				if(m_DirectOnFlagIndx >= m_DirectOnFlagMax){
					ModeChg(MODE_BC_SAVE);
				}else{
					m_Rno = 0;
				}

			}
			break;
		}
	}

	// このオプションの終わりです。
	public void SaveSyori() {
		switch(m_Rno){
		case 0:
			// Step 0 waits until no SaveLoad screen is active before opening one; step 1 waits for
			// that screen to close; step 2 ends the task.
			if(!SaveLoad.SAVELOADEXITCHK()){
				SaveLoad.Create(1, 8, 0, 0, null);
				m_time = 120;
				m_Rno ++;
			}
			break;
		case 1:
			--m_time;
			if(m_time<=0){ m_time = 0; }

			if(!SaveLoad.SAVELOADEXITCHK()){
				m_Rno++;
			}
			break;
		case 2:
			ModeChg(MODE_BC_EXIT);
			break;
		}
	}
	public void FadeoutInit() {
	}

	/**
	 * Fade hooks do nothing here, and both Syori variants return false.
	 */
	public boolean FadeoutSyori() {
		return false;
	}

	public void FadeinInit() {
	}

	public boolean FadeinSyori() {
		return false;
	}
}
