/*
 * Keeps the text display settings used while a script runs (margins, letter and line spacing, ruby
 * offset, font style and height, output speed and layout), along with flags for text, ruby and
 * talk state, and drives alpha fades of the text. Initialize resets all of it to the DEFAULT_
 * constants and must run before any alpha method, because it creates the 256 per-character alpha
 * slots. Each call to ExecAlphaControl advances one fade step, either for the whole text through
 * Manuscript and ScriptData or for single characters through Manuscript. Each call to
 * FontPutSpeedControl advances the pacing that decides when the next character may be put. The
 * resume methods copy stored settings into the Manuscript singleton, and the talk and DivReader
 * methods read or change ScriptData state.
 */
package pelvinor.trans.script;

import baseSystem.iphone.UIViewController;
import baseSystem.util.PUtil;

public class TextController extends UIViewController {

	/**
	 * Number of per-character alpha slots, so valid slot indices are 0 to 255; every loop over the
	 * slots in this class runs to this count.
	 */
	public static final int TEXT_ALPHA_NUM = 256;
	
	public static final int DEFAULT_TOP_MARGIN = 60;
	public static final int DEFAULT_BOTTOM_MARGIN = 60;
	public static final int DEFAULT_LEFT_MARGIN = 60;
	public static final int DEFAULT_RIGHT_MARGIN = 60;
	public static final int DEFAULT_LINE_SPACE = 6;
	public static final int DEFAULT_LETTER_SPACE = 0;
	public static final int DEFAULT_PUT_SPEED = 1;
	public static final int DEFAULT_RUBY_Y_OFS = 0;
	public static final int DEFAULT_FONT_STYLE = 0;
	public static final int DEFAULT_FONT_SIZE = 48;
	
	class Margin {
		int left;
		int right;
		int top;
		int bottom;
	};
	
	/**
	 * Pacing state for character output: speed is the number of FontPutSpeedControl calls between
	 * characters, counter counts those calls, and putFlag set to 1 marks that the next character
	 * may be put.
	 */
	public class putSpeed_tag {
		public int speed;
		public int counter;
		public int putFlag;
	}
	
	/**
	 * One fade slot per character index: bActive means a fade is running, bEnable decides whether
	 * its alpha is sent to Manuscript (Suspend and Resume toggle it), fAlpha is the current value
	 * and fDecAlpha the step added on each ExecAlphaControl call.
	 */
	class TEXT_ALPHA_WORK {
		boolean bActive;
		boolean bEnable;
		float fAlpha;
		float fDecAlpha;
	}

	private boolean m_bEnableTextPut;
	private boolean m_bTextIn;
	private boolean m_bRubyIn;
	public  boolean m_bAlphaActive;
	public boolean m_bBackupAlphaActive;
	public boolean m_bAlphaFadeAfter;
	public boolean m_bAlphaAllFade;
	private boolean m_bTextPut;
	
	/**
	 * Whole-text fade value and the per-call step added to it; ExecAlphaControl clamps the value
	 * to the range 0 to 128.
	 */
	public  float m_fBaseAlpha;
	public float m_fDecAlpha;
	public float m_fBackupBaseAlpha;
	public float m_fBackupDecAlpha;
	
	private boolean m_bTalkEnable;
	private boolean m_bTalkIn;
	private boolean m_bTalkHistory;
	private int m_nPutSpeed;
	
	private int m_nLetterSpace;
	private int m_nLineSpace;
	private int m_nRubyYOfs;
	
	Margin m_nMargin = new Margin();
	/**
	 * Holds QUAD_LEFT, KEEP_THE_CENTER or KEEP_THE_RIGHT.
	 */
	private int m_nLayout;
	private int m_nFontStyle;
	private int m_nFontHeight;
	
	public int m_nLastFontHeight;
	
	public putSpeed_tag m_tPutSpeed = new putSpeed_tag();

	
	private boolean m_bEnableRealTimeMarginControl;
	private boolean m_bEnableRealTimeMarginControlOneTime;
	/**
	 * Kept apart from m_nMargin; DisableRealTimeMarginControl zeroes all four sides.
	 */
	private Margin m_nCollisionMargin = new Margin();
	
	private boolean m_bEnableDivReader;
	private boolean m_bEnableDivReaderByThreePoints;
	public int m_nDivReaderCount;
	public int m_nEffectMovieHandle;
	public int m_nEffectNo;
	public int m_nEffectStartIndex;
	public int m_nEffectEndIndex;
	
	/**
	 * Stored inverted: false means hyphenation is on, which is what Initialize sets.
	 */
	private boolean m_bDisableJapaneseHyphenation;

	private int m_nAlphaStartIndex;
	private int m_nAlphaEndIndex;

	private TEXT_ALPHA_WORK[] m_aTextAlphaWork;

	public int m_nBackupFontPutSpeedForDivReader;

	
	
	public static final int QUAD_LEFT = 0;

	public static final int KEEP_THE_CENTER = 1;

	public static final int KEEP_THE_RIGHT = 2;

	
	public int m_nBackupLetterSpace;
	
	public int m_nBackupLineSpace;
	public int m_nBackupRubyYOfs;
	public int m_nBackupPutSpeed;

	public int m_nBackupFontStyle;
	public int m_nBackupFontHeight;

	
	/**
	 * Only allocates the slot array, whose 256 entries stay null until InitAlphaControl fills
	 * them, so Initialize must run before ExecAlphaControl or any slot method.
	 */
	public TextController() {
		m_aTextAlphaWork = new TEXT_ALPHA_WORK[TEXT_ALPHA_NUM];
	}
	
	public void Init() {
	}
	
	public void Initialize() {
		TextOut();
		RubyOut();
		ResetTextPut();
		
		// シナリオ用スクリプトコマンド TALKコマンド
		DisableTalk();
		// 会話履歴復帰
		m_bTalkHistory = false;
		// 始めの余白設定
		m_nMargin.left   = DEFAULT_LEFT_MARGIN;
		m_nMargin.right  = DEFAULT_RIGHT_MARGIN;
		m_nMargin.top    = DEFAULT_TOP_MARGIN;
		m_nMargin.bottom = DEFAULT_BOTTOM_MARGIN;
		// 行間初期化
		m_nLineSpace = DEFAULT_LINE_SPACE;
		// 文字間初期化
		m_nLetterSpace = DEFAULT_LETTER_SPACE;
		// ウェイト初期化
		m_nPutSpeed = DEFAULT_PUT_SPEED;
		// ルビ位置オフセット量
		m_nRubyYOfs = DEFAULT_RUBY_Y_OFS;
		// フォントの初期化
		m_nFontStyle = DEFAULT_FONT_STYLE;
		m_nFontHeight = DEFAULT_FONT_SIZE;
		// テキスト出力の可能化
		EnableTextPut();
		
		// アルファを設定します
		m_fBackupBaseAlpha = 0.0f;
		m_fBaseAlpha = 0.0f;
		
		m_fBackupDecAlpha = 0.0f;
		m_fDecAlpha = 0.0f;
		
		m_bBackupAlphaActive = false;
		
		// アルファ設定の初期化
		InitAlphaControl();
		
		// 重ね読み・エフェクト関連のリセット
		m_nDivReaderCount = 0;
		m_nEffectNo = 0;
		m_nEffectMovieHandle = 0;
		m_nEffectStartIndex = 0;
		m_nEffectEndIndex = 0;
		
		m_nBackupPutSpeed = 0;
		m_nBackupLineSpace = 0;
		m_nBackupLetterSpace = 0;
		m_nBackupRubyYOfs = 0;
		m_nBackupFontStyle = 0;
		m_nBackupFontHeight = 0;
		
		// 日本語ハイフネーションを有効に
		EnableJapaneseHyphenation();
		// テキスト整列はQUADLEFTで
		DisableKeepTheCenter();
		
		// リアルタイムマージン制御を無効に
		DisableRealTimeMarginControl();
		
	}
	
	public boolean IsEnableTextPut() {
		return m_bEnableTextPut;		
	}
	public void EnableTextPut() {
		m_bEnableTextPut = true;
	}
	public void DisableTextPut() {
		m_bEnableTextPut = false;
	}

	public void TextIn() {
		m_bTextIn = true;
	}
	
	public void TextOut() {
		m_bTextIn = false;		
	}
	
	public boolean IsTextIn() {
		return m_bTextIn;
	}
	
	public boolean IsRubyIn() {
		return m_bRubyIn;
	}
	
	public void RubyIn() {
		m_bRubyIn = true;
	}
	
	public void RubyOut() {
		m_bRubyIn = false;
	}

	
	public boolean IsTextPut() {
		return m_bTextPut;		
	}
	
	public void ResetTextPut() {
		m_bTextPut = false;
	}
	
	public void SetTextPut() {
		m_bTextPut = true;
	}

	public void EnableTalk() {
		m_bTalkEnable = true;	
	}
		
	public void DisableTalk() {
		// Closes any open talk as well as disabling it, so IsTalkIn stays false until both
		// EnableTalk and TalkIn run again.
		m_bTalkIn = false;
		m_bTalkEnable = false;
	}
	
	public boolean IsTalkEnable() {
		return m_bTalkEnable;
	}
	
	
	/**
	 * Creates new slot objects instead of clearing the old ones, so every per-character fade in
	 * progress is dropped; base alpha and step are left as they are.
	 */
	public void InitAlphaControl() {
		m_bAlphaActive = false;
		m_bAlphaAllFade   = false;
		m_bAlphaFadeAfter = false;
		
		m_nAlphaStartIndex = 0;
		m_nAlphaEndIndex   = 0;
		
		for (int i = 0; i < TEXT_ALPHA_NUM; i++) {
			m_aTextAlphaWork[i]=new TEXT_ALPHA_WORK();
			m_aTextAlphaWork[i].bActive   = false;
			m_aTextAlphaWork[i].bEnable   = false;
			m_aTextAlphaWork[i].fAlpha    = 0.0f;
			m_aTextAlphaWork[i].fDecAlpha = 0.0f;
		}
	}
	
	public void EnableJapaneseHyphenation() {
		m_bDisableJapaneseHyphenation = false;
	}
	
	public int GetLayoutState() {
		return m_nLayout;
	}
	
	
	public void EnableKeepTheCenter() {
		m_nLayout = KEEP_THE_CENTER;
	}
	
	public void DisableKeepTheCenter() {
		m_nLayout = QUAD_LEFT;
	}
	
	public void EnableKeepTheRight() {
		m_nLayout = KEEP_THE_RIGHT;
	}
	
	/**
	 * Both Disable methods set QUAD_LEFT whatever the current layout is, so DisableKeepTheRight
	 * also cancels a centered layout.
	 */
	public void DisableKeepTheRight() {
		m_nLayout = QUAD_LEFT;
	}

	
	public void DisableRealTimeMarginControl() {
		// リアルタイムマージン制御機能を無効に
		m_bEnableRealTimeMarginControl = false;
		// １回のみリアルタイムマージン制御機能を無効に
		m_bEnableRealTimeMarginControlOneTime = false;
		// マージンの値をリセット
		m_nCollisionMargin.left   = 0;
		m_nCollisionMargin.right  = 0;
		m_nCollisionMargin.top    = 0;
		m_nCollisionMargin.bottom = 0;
	}
	
	/**
	 * Advances fades by one step. With m_bAlphaAllFade set, the whole-text value moves by
	 * m_fDecAlpha; otherwise each active slot moves by its own step. Example: base 0 with step 16
	 * reaches 128 after eight calls. It is then clamped and its step zeroed, and for whole-text
	 * fades m_bAlphaActive is cleared through StopAlphaControl.
	 */
	public void ExecAlphaControl() {
		Manuscript _pManuscript = Manuscript.instance();
		ScriptData _pScriptData = ScriptData.instance();
		if (m_bAlphaAllFade ) {
			// A zero step leaves everything untouched, so nothing is sent out until a step has
			// been set.
			if (m_fDecAlpha != 0.0f) {
				m_fBaseAlpha += m_fDecAlpha;
				
				// 指定のアルファ値になったら、終了
				if (m_fBaseAlpha <= 0.0f) {
					m_fBaseAlpha = (float)0.0f;
					m_fDecAlpha = (float)0.0f;
					m_bAlphaAllFade = false;
					StopAlphaControl();
				} else if(m_fBaseAlpha >= 128.0f) {
					m_fBaseAlpha = 128.0f;
					m_fDecAlpha = (float)0.0f;
					m_bAlphaAllFade = false;
					StopAlphaControl();
				}
				// Runs after clamping, so the final 0 or 128 is also pushed to Manuscript and
				// ScriptData.
				_pManuscript.SetAlphaAll(m_fBaseAlpha);
				_pScriptData.LineAlphaAllControl(m_fBaseAlpha);
				_pScriptData.SelectionAlphaAllControl(m_fBaseAlpha);
			}
		} else {
			// The array only holds references to the same slot objects, so changes made through
			// tawp update m_aTextAlphaWork.
			TEXT_ALPHA_WORK[] tawp = new TEXT_ALPHA_WORK[TEXT_ALPHA_NUM];
			
			for (int i = 0; i < TEXT_ALPHA_NUM; i++) {
				tawp[i] = m_aTextAlphaWork[i];
				if (tawp[i].bActive == false) {
					continue;
				}
				if (tawp[i].fDecAlpha != 0.0f) {
					tawp[i].fAlpha += tawp[i].fDecAlpha;
					if (tawp[i].fAlpha <= 0.0f) {
						tawp[i].fAlpha = 0.0f;
						tawp[i].fDecAlpha = 0.0f;
						// Sends the clamped end value before the slot is retired; clearing bEnable
						// afterwards keeps the check below from sending it a second time.
						if (tawp[i].bEnable)
							_pManuscript.SetNormalFontAlphaOfSpecifiedRange(i, i, (float) tawp[i].fAlpha);
						tawp[i].bActive = false;
						tawp[i].bEnable = false;
					} else if(tawp[i].fAlpha >= 128.0f) {
						tawp[i].fAlpha = 128.0f;
						tawp[i].fDecAlpha = 0.0f;
						if (tawp[i].bEnable)
							_pManuscript.SetNormalFontAlphaOfSpecifiedRange(i, i, (float) tawp[i].fAlpha);
						tawp[i].bActive = false;
						tawp[i].bEnable = false;
					}
					// Mid-fade values are sent only while the slot is enabled; a suspended slot
					// keeps fading without being drawn at its new alpha.
					if (tawp[i].bEnable) {
						_pManuscript.SetNormalFontAlphaOfSpecifiedRange(i, i, (float) tawp[i].fAlpha);
					}
				}
			}
		}
	}
	
	public void TextEffectClear() {
	}

	
	/** アルファ設定をバックアップします*/
	public void PushAlphaControl() {
		// Saves only base, step and the active flag; the InitAlphaControl call then drops all
		// per-character slots and the all-fade and fade-after flags, and PopAlphaControl does not
		// bring these back.
		m_fBackupBaseAlpha = m_fBaseAlpha;
		m_fBackupDecAlpha  = m_fDecAlpha;
		m_bBackupAlphaActive = m_bAlphaActive;
		InitAlphaControl();
	}

	
	public int GetPutSpeed() {
		return m_nPutSpeed;
	}

	public int GetLetterSpace() {
		return m_nLetterSpace;
	}
	
	public int GetLineSpace() {
		return m_nLineSpace;
	}

	public int GetRubyYOfs() {
		return m_nRubyYOfs;
	}
	
	public int GetLeftMargin() {
		return m_nMargin.left;
	}
	
	public int GetRightMargin() {
		return m_nMargin.right;
	}
	
	public int GetTopMargin() {
		return m_nMargin.top;
	}
	
	public int GetBottomMargin() {
		return m_nMargin.bottom;
	}

	
	public void SetFontStyle( int no ) {
		m_nFontStyle = no;
	}
	
	public void SetFontHeight(int inY) {
		PUtil.PLog_v("TextController", "SetFontHeight inY:" + inY);
		m_nFontHeight = inY;
	}

	
	public int GetFontStyle() {
		return m_nFontStyle;
	}
	
	public int GetFontHeight() {
		return m_nFontHeight;
	}
	
	public int GetFontPutSpeed() {
		return m_tPutSpeed.speed;
	}
	
	/**
	 * Restarts pacing with counter 0 and putFlag 1, so the next character is put at once and the
	 * new speed applies after it.
	 */
	public void SetFontPutSpeed( int  speed ) {
		m_tPutSpeed.speed   = speed;
		m_tPutSpeed.counter = 0;
		m_tPutSpeed.putFlag = 1;
	}

	
	/**
	 * Sets only the whole-text values and m_bAlphaActive; ExecAlphaControl moves them only while
	 * m_bAlphaAllFade is set.
	 */
	public void StartAlphaControl(float baseAlpha, float decAlpha) {
		m_fBaseAlpha  = baseAlpha;
		m_fDecAlpha   = (float) 1.0f * decAlpha;
		m_bAlphaActive = true;
	}
	
	public void ClearAlphaControlBackup() {
		m_fBackupBaseAlpha   = 0.0f;
		m_fBackupDecAlpha    = 0.0f;
		m_bBackupAlphaActive = false;
	}
	
	public boolean IsEnableRealTimeMarginControl() {
		return m_bEnableRealTimeMarginControl;
	}
	
	public void EnableRealTimeMarginControlOneTime() {
		// リアルタイムマージン制御機能を有効に
		m_bEnableRealTimeMarginControlOneTime = true;
	}
	
	public void DisableRealTimeMarginControlOneTime() {
		m_bEnableRealTimeMarginControlOneTime = false;
	}
	
	public boolean IsEnableRealTimeMarginControlOneTime() {
		return m_bEnableRealTimeMarginControlOneTime;
	}
	
	public void SetLeftCollisionMargin( int margin ) {
		m_nCollisionMargin.left = margin;
	}
	
	public void SetRightCollisionMargin( int margin ) {
		m_nCollisionMargin.right = margin;
	}
	
	public void SetTopCollisionMargin( int margin ) {
		m_nCollisionMargin.top = margin;
	}
	
	public void SetBottomCollisionMargin( int margin ) {
		m_nCollisionMargin.bottom = margin;
	}
	
	public int GetLeftCollisionMargin() {
		return m_nCollisionMargin.left;
	}
	
	public int GetRightCollisionMargin() {
		return m_nCollisionMargin.right;
	}
	
	public int GetTopCollisionMargin() {
		return m_nCollisionMargin.top;
	}
	
	public int GetBottomCollisionMargin() {
		return m_nCollisionMargin.bottom;
	}
	
	
	/** アルファ制御を実行中かどうかを返しますアルファ制御を実行中はtrue*/
	public boolean IsRegistingAlphaControl() {
		return m_bAlphaActive;
	}

	/**
	 * nIndex must be 0 to 255 or the array access throws; the slot becomes both active and
	 * enabled, so the next ExecAlphaControl call starts fading it and drawing it.
	 */
	public void RegistAlphaControl(float nBaseAlpha, float nDecAlpha, int nIndex) {
		m_aTextAlphaWork[nIndex].fAlpha 	= nBaseAlpha;
		m_aTextAlphaWork[nIndex].fDecAlpha = nDecAlpha;
		m_aTextAlphaWork[nIndex].bActive 	= true;
		m_aTextAlphaWork[nIndex].bEnable 	= true;
	}
	

	/**
	 * True only when no log is being read, talk is enabled, ScriptData is not in state 7 and a
	 * talk is open; TalkIn checks the first three conditions before opening one.
	 */
	public boolean IsTalkIn() {
		ScriptData _pScriptData = ScriptData.instance();
		return  (_pScriptData.log.IsReadingLog() == false) &&
				m_bTalkEnable &&
				_pScriptData.IsState( 7 ) == false &&
				m_bTalkIn;
	}
	

	/** 会話履歴の復帰未リセットを解除します*/
	public void TalkHistoryExecClear() {
		m_bTalkHistory = false;
	}

	public boolean IsTalkHistory() {
		return m_bTalkHistory;
	}
	
	
	public void SetPutSpeed( int speed )     { m_nPutSpeed = speed;           }
	public void SetLetterSpace( int space )  { m_nLetterSpace = space;        }
	public void SetLineSpace( int space )    { m_nLineSpace = space;          }
	public void SetRubyYOfs( int ofs )       { m_nRubyYOfs = ofs;             }
	public void SetLeftMargin( int margin )  { m_nMargin.left    = margin; }
	public void SetRightMargin( int margin ) { m_nMargin.right   = margin; }
	public void SetTopMargin( int margin )   { m_nMargin.top     = margin; }
	public void SetBottomMargin( int margin ){ m_nMargin.bottom  = margin; }
	
	/** フォントスピード、マージン、文字間、行間、ルビ位置オフセットをレジュームします*/
	public void PopMargin() {
		// Copies the stored settings out to Manuscript and the pacing state; font style and height
		// are not part of this sequence.
		resumeFontPutSpeed();
		resumeMargin();
		resumeLetterSpace();
		resumeLineSpace();
		resumeRubyYOfs();
	}
	
	/** フォントスピードをレジュームします*/
	public void resumeFontPutSpeed() {
		// Copies the script wait m_nPutSpeed into the pacing state, which also resets counter and
		// sets putFlag.
		SetFontPutSpeed(m_nPutSpeed);
	}
	
	public void resumeFontStyle() {
	}
	
	public void resumeFontHeight() {
	}
	
	/**
	 * The margin setters in this class change only local fields; this call copies all four sides
	 * to the Manuscript singleton.
	 */
	public void resumeMargin() {
		Manuscript.instance().SetLeftMargin(m_nMargin.left);
		Manuscript.instance().SetRightMargin(m_nMargin.right);
		Manuscript.instance().SetTopMargin(m_nMargin.top);
		Manuscript.instance().SetBottomMargin(m_nMargin.bottom);
	}
	
	public void resumeLetterSpace() {
		Manuscript.instance().SetLetterSpace(m_nLetterSpace);		
	}
	
	public void resumeLineSpace() {
		Manuscript.instance().SetLineSpace(m_nLineSpace);
	}
	
	public void resumeRubyYOfs() {
		Manuscript _pManuscript = Manuscript.instance();
		// The char cast keeps only the low 16 bits of the offset, as an unsigned value.
		_pManuscript.SetRubyYOfs((char)m_nRubyYOfs);
	}
	
	/**
	 * Paces character output on each call. Auto-play font speed skip, or m_nVoiceSkipState equal
	 * to 1, forces speed 0 and putFlag 1, so text is put every call. Otherwise, with speed 3 the
	 * counter goes 1, 2, 3; on the third call putFlag is set and the counter returns to 0. This
	 * method only ever sets putFlag, never clears it.
	 */
	public void FontPutSpeedControl() {
		ScriptData _pScriptData = ScriptData.instance();
		
		if (_pScriptData.autoplay.IsAutoPlayFontSpeedSkipEnable() ||
			( _pScriptData.m_nVoiceSkipState == 1) ) {
			m_tPutSpeed.putFlag = 1;
			m_tPutSpeed.counter = 0;
			m_tPutSpeed.speed   = 0;
			return;
		}
		
		// Zero or negative speed means no wait, so putFlag is set on every call.
		if(m_tPutSpeed.speed <= 0) {
			m_tPutSpeed.putFlag = 1;
		} else {
			m_tPutSpeed.counter++;
			if(m_tPutSpeed.counter >= m_tPutSpeed.speed) {
				m_tPutSpeed.putFlag = 1;
				m_tPutSpeed.counter = 0;
			}
		}
	}

	
	/** バックアップしていた重ね読みで使うフォント速度を戻します*/
	public void PopFontPutSpeedForDivReader() {
		// Unlike SetFontPutSpeed, this sets putFlag to 0, so the next character waits for a full
		// speed count of FontPutSpeedControl calls.
		m_tPutSpeed.speed   = m_nBackupFontPutSpeedForDivReader;
		m_tPutSpeed.counter = 0;
		m_tPutSpeed.putFlag = 0;
	}

	public void PopAlphaControl() {
		// Restores only the three values saved by PushAlphaControl; the slots cleared there stay
		// cleared.
		m_fBaseAlpha = m_fBackupBaseAlpha;
		m_fDecAlpha  = m_fBackupDecAlpha;
		m_bAlphaActive = m_bBackupAlphaActive;
	}

	public boolean IsEnableDivReaderByThreePoints() {
		return m_bEnableDivReaderByThreePoints ;
	}

	public boolean IsEnableDivReader() {
		return m_bEnableDivReader;
	}
	
	@Override
	public void dealloc() {
		super.dealloc();
	}
	
	
	public boolean IsAlphaActive() {
		return m_bAlphaActive;
	}
	
	public boolean IsAlphaFadeAfter() {
		return m_bAlphaFadeAfter;
	}

	
	public boolean IsAlphaAllFade() {
		return m_bAlphaAllFade; 
	}
	
	public void TalkIn() {
		// 最後に呼ばれた //TALK//を有効に
		ScriptData _pScriptData = ScriptData.instance();
		// Also marks the talk history. TalkHistoryClear keeps that mark while a talk is open, and
		// TalkHistoryExecClear clears it in every case.
		if (m_bTalkEnable &&
			!(_pScriptData.log.IsReadingLog()) &&
			_pScriptData.IsState( 7 ) == false) {
			 m_bTalkIn = true;
			 m_bTalkHistory = true;
		}
	}

	public void TalkOut() {
		// 最後に呼ばれた //TALK//を無効に
		if (m_bTalkEnable) {
			// Closes the talk only while talk is enabled; when talk is disabled, DisableTalk has
			// already cleared it.
			m_bTalkIn = false;
		}
	}

	
	public void TalkHistoryClear() {
		// //TALK//がまだ開いているときは、履歴はクリア、しない
		if (m_bTalkIn == false) {
			m_bTalkHistory = false;
		}
	}
	
	public void EnableDivReader(int reader_sum) {
		// 重ね読みを許可
		this.m_bEnableDivReader = true;
		// Clearing the three-points flag is the only difference from EnableDivReaderByThreePoints;
		// both store reader_sum as given and switch ScriptData to state 8.
		this.m_bEnableDivReaderByThreePoints = false;
		
		// スタックしている重ね読みコマンドの個数をセット
		this.m_nDivReaderCount = reader_sum;		
		
		// 状態を「重ね読みルーチン」に
		ScriptData.instance().ChangeState( 8 );
	}
	
	public void DisableDivReader() {
		// 重ね読み無効にセット
		m_bEnableDivReader = false;
		m_bEnableDivReaderByThreePoints = false;
		// 個数をリセット
		m_nDivReaderCount = 0;
		
	}
	
	/**
	 * Clears only the active flag; base alpha and step keep their values.
	 */
	public void StopAlphaControl() {
		this.m_bAlphaActive = false;
	}

	/**
	 * Returns true only when no slot is active and the whole-text alpha is inactive, so it reports
	 * that all alpha work has finished; any single active slot makes it false.
	 */
	public boolean IsActiveAlphaControl() {
		for (int i = 0; i < TEXT_ALPHA_NUM; i++) {
			if ( m_aTextAlphaWork[i].bActive ) {
				return false;
			}
		}		
		return m_bAlphaActive == false;
	}
	
	/**
	 * Indices are inclusive at both ends and must stay within 0 to 255. Inactive slots are
	 * skipped, so a finished slot is not touched here or by ResumeAlphaControl.
	 */
	public void SuspendAlphaControl(int startIndex, int endIndex) {
		for (int i = startIndex; i <= endIndex; i++) {
			if ( m_aTextAlphaWork[i].bActive ) {
				m_aTextAlphaWork[i].bEnable = false;
			}
		}		
	}
	
	
	/**
	 * Re-enables drawing of slots that are still active; their alpha kept changing while
	 * suspended, so drawing resumes at the current value.
	 */
	public void ResumeAlphaControl(int startIndex, int endIndex) {
		for (int i = startIndex; i <= endIndex; i++) {
			if ( m_aTextAlphaWork[i].bActive ) {
				m_aTextAlphaWork[i].bEnable = true;
			}
		}		
	}
	
	
	public void DisableJapaneseHyphenation() {
		m_bDisableJapaneseHyphenation = true;
	}
	
	public boolean IsDisableJapaneseHyphenation() {
		return m_bDisableJapaneseHyphenation;
	}

	
	public void EnableRealTimeMarginControl() {
		m_bEnableRealTimeMarginControl = true;
	}

	
	/**
	 * The saved value is restored by PopFontPutSpeedForDivReader; a second push overwrites the
	 * first.
	 */
	public void PushFontPutSpeedForDivReader() {
		// 重ね読みコマンドで使う表示スピードをバックアップ
		m_nBackupFontPutSpeedForDivReader = m_tPutSpeed.speed;
	}

	
	/**
	 * Same as EnableDivReader except that the three-points flag is set.
	 */
	public void EnableDivReaderByThreePoints(int reader_sum) {
		// 重ね読みを許可
		this.m_bEnableDivReader = true;
		// 三点リーダーからの重ね読みですのでセット
		this.m_bEnableDivReaderByThreePoints = true;
		
		// スタックしている重ね読みコマンドを個数をセット
		this.m_nDivReaderCount = reader_sum;
		
		// 状態を「重ね読みルーチン」に
		ScriptData.instance().ChangeState( 8 );
	}
	
}
