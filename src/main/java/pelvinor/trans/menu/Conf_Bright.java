/*
 * A Task that runs the brightness setting screen. Create stores the instance in the static
 * lpConf_Bright, which Conf_BrightV uses to forward swipes and read the current value. OnCreate
 * marks the screen as running, loads the brightness and asks AppDelegate_Share to fade the config
 * view in. Entry moves m_mode from CONF_BRIGHT_MIN through BRIGHT_WAIT and BRIGHT_LOAD to
 * BRIGHT_MAIN. In BRIGHT_MAIN each swipe changes m_bright and writes it back to GameWork.
 * OperationEnd sets BRIGHT_END, and the next OnIdle fades the view out and destroys the task;
 * OnDestroy then restores the script help view.
 */
package pelvinor.trans.menu;

import gameSystem.include.Task;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.ScriptData;

//輝度
public class Conf_Bright extends Task{
	private int m_mode;
	/**
	 * CONF_BRIGHT_MIN and CONF_BRIGHT_MAX bound m_bright to 0 to 5; CONF_BRIGHT_MIN also serves as
	 * the first value of m_mode, alongside the BRIGHT_* steps.
	 */
	public static final int CONF_BRIGHT_MIN			= 0;
	public static final int CONF_BRIGHT_HELP		= 1;
	public static final int CONF_BRIGHT_MAIN		= 2;
	public static final int CONF_BRIGHT_MAX			= 5;

	public static final int CONFBMULTISP_OBJMAX		= 2;

	public static final int CONF_BRIGHT_NONE		= 0;

	/**
	 * m_bright holds GameWork's nBright minus 5. For example, nBright 8 gives 3, and one right
	 * swipe stores SetBright(9).
	 */
	private int m_bright;
	/**
	 * init sets this to BRIGHT_MODE_GAME, the only value assigned in this class; swipes and
	 * ConfigBrightSet act only in that mode.
	 */
	private int m_bright_mode;
	public static final int BRIGHT_MODE_GAME	= 0;
	public static final int BRIGHT_MODE_FLOW	= 1;

	public static final int CONFBPR_MAX				= 1;
	public static final int CONFBSP_MAX				= 4;

	public static final int BGIRHT_HELP				= 0;

	public static final int BRIGHT_WAIT				= 1;
	public static final int BRIGHT_LOAD				= 2;
	public static final int BRIGHT_MAIN				= 3;
	public static final int BRIGHT_ALFIN			= 4;
	public static final int BRIGHT_ALFOUT			= 5;
	public static final int BRIGHT_END				= 6;

	public static final int ALFMODE_CB_NONE			= 0;
	public static final int ALFMODE_CB_FADEIN		= 1;
	public static final int ALFMODE_CB_FADEOUT		= 2;

	private int                   m_Font_Flg;

	private mog_gr_structure.ko_sp_multisprite     m_MultiSp1;
	private long                  m_MultiSp1_Cnt;
	private mog_gr_structure.ko_sp_multisprite     m_MultiSp2;
	private long                  m_MultiSp2_Cnt;
	private long                  m_nLeftCnt;
	private long                  m_nRightCnt;
	private HelpView m_pBrightnessHelp;
	private int                   m_nBrightnessHelpCnt;

	//メッセージ
	public static String conf_bright_title							= "明暗度设定";
	public static String conf_bright_title1							= "通过左右滑动可以调整亮度。通过轻敲来确定。";
	public static String conf_bright_title3							= "要是能够看清左侧较暗的盒子则有可能画面太过明亮了";
	public static String conf_bright_title2							= "请将明暗度设定为可以看清楚画面的程度。";
	public static String conf_bright_title4							= "性存在。";

	public static String conf_bright_opration1						= "提升明亮度";
	public static String conf_bright_opration2						= "降低明亮度";
	public static String conf_bright_config							= "返回";
	public static String conf_bright_ok								= "决定";

	/**
	 * 0 when not running, 1 after OnCreate, and 2 once BRIGHT_MAIN is reached or a swipe is
	 * handled.
	 */
	public static int  s_nCONF_BRIGHT_RUN 							= 0;
	public static Conf_Bright lpConf_Bright = null;

	public static Conf_Bright GetLpConfBright(){
		return lpConf_Bright;
	}
	
	public int GetNowBright() { return m_bright; }

	public static int ConfBrightRunChk(){
		return s_nCONF_BRIGHT_RUN;
	}
	
	public static Conf_Bright Create(Task pParent) {
		lpConf_Bright= new Conf_Bright();
		lpConf_Bright.init();
		lpConf_Bright.create( pParent, 16384, 1);
		return lpConf_Bright;
	}

	public void init(){

		m_bright_mode=BRIGHT_MODE_GAME;

		//ワークの名前を設定します。
		SetTaskName( "Conf_Bright" );

	}

	public void dealloc() {
		// The static is cleared first, so GetLpConfBright returns null after disposal; the parent
		// dealloc runs only once.
		lpConf_Bright = null;
		if(!isDeleted){ super.dealloc(); }
	}

	public boolean OnCreate() {
		s_nCONF_BRIGHT_RUN = 1;
		Initial();

		AppDelegate_Share.getIns().FadeConfigBright(0);

		//SEを再生します。
		AppDelegate_Share.getIns().playSysSE( 0 );

		return true;
	}

	public boolean OnDestroy() {

		ScriptData _pScriptData=ScriptData.instance();

		s_nCONF_BRIGHT_RUN = 0;

		// Destroys this screen's own help view, then re-enables and fades in the script's help
		// view, which Entry hid.
		if(m_pBrightnessHelp!=null){
			m_pBrightnessHelp.DestroyTask();
			m_pBrightnessHelp = null;
		}

		if(_pScriptData!=null){
			if(_pScriptData.events.m_pHelpView!=null){
				_pScriptData.events.m_pHelpView.DispEnable( true );
				//オプションからのスタートなのでフェードインします。
				_pScriptData.events.m_pHelpView.StartFadeIn();
			}
			_pScriptData.m_bDispScreen = true;

		}
		return true;
	}


	public void Initial(){

		//たたみ込み
		m_Font_Flg=0;

		//今現在の明輝度の取得
		ConfigBrightGet();

		m_pBrightnessHelp = null;

		ModeChg( CONF_BRIGHT_MIN );

	}

	public void ConfigBrightGet() {
		GameWork pGW = GameWork.instance();
		GameWork.Data m_data2 = pGW.GetData();
		// The value is not clamped here; only swipes keep it within 0 to 5.
		m_bright = (int)m_data2.nBright - 5;
	}

	public boolean BrightControl(){ boolean ret=true;

		return ret;
	}

	//右スワイプで明るくします。
	public void OperationSwipeRight(){
		// A swipe during BRIGHT_WAIT only advances the mode to BRIGHT_LOAD and then returns,
		// because the mode is not yet BRIGHT_MAIN.
		if( m_mode == BRIGHT_WAIT ){
			ModeChg( BRIGHT_LOAD );
		}

		if( m_mode != BRIGHT_MAIN ) return;
		if( m_bright_mode != BRIGHT_MODE_GAME ) return;

		s_nCONF_BRIGHT_RUN = 2;

		// At the maximum, the sound and the counter are skipped; the increment is clamped back,
		// but ConfigBrightSet still writes the unchanged value.
		if(m_bright < CONF_BRIGHT_MAX ){
			AppDelegate_Share.getIns().playSysSE( 1 );
			m_nRightCnt = 10;
		}

		m_bright += 1;

		if( m_bright > CONF_BRIGHT_MAX ){
			m_bright = CONF_BRIGHT_MAX;
		}

		ConfigBrightSet();
	}

	public void OperationSwipeLeft() {

		if( m_mode == BRIGHT_WAIT ){
			ModeChg( BRIGHT_LOAD );
		}

		if( m_mode != BRIGHT_MAIN ) return;
		if( m_bright_mode != BRIGHT_MODE_GAME ) return;

		s_nCONF_BRIGHT_RUN = 2;

		// Mirror of the right swipe: at 0, no sound plays and the value stays at 0.
		if(m_bright > CONF_BRIGHT_MIN){
			AppDelegate_Share.getIns().playSysSE( 1 );
			m_nLeftCnt = 10;
		}

		m_bright -= 1;

		if( m_bright < CONF_BRIGHT_MIN ){
			m_bright = CONF_BRIGHT_MIN;
		}

		ConfigBrightSet();
	}

	public void OperationEnd(){
		AppDelegate_Share.getIns().playSysSE( 2 );
		ModeChg( BRIGHT_END );
	}

	public void ConfigBrightSet(){
		GameWork pGW = GameWork.instance();

		// Brightness goes to GameWork only in game mode, adding back the offset of 5 that
		// ConfigBrightGet removed.
		if(m_bright_mode!=BRIGHT_MODE_FLOW){
			pGW.SetBright( m_bright + 5 );
		}
	}

	public void ModeChg( int mode ) {
		m_mode = mode;
	}

	public boolean OnIdle() {
		boolean ret = true;

		boolean run = Entry();
		if (run==false) {
			AppDelegate_Share.getIns().FadeConfigBright(1);
			DestroyTask();
			ret = false;
		}

		return ret;
	}

	public boolean Entry() {
		boolean	f_end=true;

		ScriptData _pScriptData=ScriptData.instance();

		switch( m_mode ){
		case CONF_BRIGHT_MIN:	//準備

			// ヘルプがあれば非表示にする
			if ( _pScriptData.events.m_pHelpView != null ) {
				_pScriptData.events.m_pHelpView.DispEnable( false );
				_pScriptData.events.m_pHelpView.StartFadeOut();
			}

			// 簡易ヘルプを表示する
			m_nBrightnessHelpCnt = 180;
			if ( m_pBrightnessHelp == null ) {
				m_pBrightnessHelp = HelpView.Create(21, null);
				m_pBrightnessHelp.DispEnable( true );
				m_pBrightnessHelp.StartFadeIn();
			}

			ModeChg( BRIGHT_WAIT );
			break;
		case BRIGHT_WAIT:
			ModeChg(BRIGHT_LOAD);
			break;
		case BRIGHT_LOAD:
			PrimitiveMake();
			s_nCONF_BRIGHT_RUN = 2;
			ModeChg(BRIGHT_MAIN);
			break;
		case BRIGHT_MAIN:
			// BrightControl always returns true, so this screen ends only through OperationEnd.
			f_end = BrightControl();
			break;
		case BRIGHT_END:
			// Returns at once, so the help countdown is skipped on the final frame.
			return false;
		}

		// 簡易ヘルプ
		if ( m_nBrightnessHelpCnt > 0 ) {
			m_nBrightnessHelpCnt--;
			if ( m_nBrightnessHelpCnt <= 0 ) {
				// 簡易ヘルプをフェードアウトさせる
				if ( m_pBrightnessHelp != null )
				{
					m_pBrightnessHelp.StartFadeOut();
				}
			}
		}

		return f_end;
	}

	public void PrimitiveMake(){
		m_nRightCnt = 0;
		m_nLeftCnt  = 0;
	}

}
