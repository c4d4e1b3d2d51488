package pelvinor.trans.script.sccode;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import cri.sample.CRIMovieTask;
import cri.sample.CRIWrapper;
import pelvinor.trans.common.CommandCheckTask;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.HelpView;
import pelvinor.trans.script.Event;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptObj;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.sccode.effect.Effect;

/**
 * シナリオスクリプトの "#" 処理を行う
 */
public class Sccode extends FuncTable {

    public int SccodePauseDirectionOff() {
        final ScriptData _pScriptData = ScriptData.instance();
        // The single operand byte is consumed but not used.
        _pScriptData.read(1);
        boolean _bBlock = false;

        // Sound and movies are resumed and the caller is blocked only when the menu list is not
        // open; the direction is resumed in either case.
        if(!_pScriptData.IsEnableMenuList()){

            /* サウンドを再開 */
            if(CRIWrapper.ISPAUSED_ALLSOUND() != 0){
                CRIWrapper.RESUME_ALLSOUND();
            }

            /* ムービーを再開*/
            CRIMovieTask.SETPAUSE_ALLMOVIE(false);

            /* ブロックフラグの設定 */
            _bBlock = true;
        }

        _pScriptData.ResumeDirection();

        return _bBlock ? 1 : 0;
    }

    public int SccodeSystemEvent() {

        boolean _bBlock = false;
        final ScriptData _pScriptData = ScriptData.instance();
        try{
            int _nSystemEventKind;
            int _nSystemEventNum;

            _pScriptData.skipSkipByte();
            _nSystemEventKind = _pScriptData.read(1);
            _nSystemEventNum  = _pScriptData.read(1);

            if(_nSystemEventKind == 1){
                NSNotificationCenter.defaultCenter().postNotificationName("notifykachinaViewControllerBMBack", this, null);
                NSNotificationCenter.defaultCenter().postNotificationName("notifySpecialEpisodeViewControllerBMBack", this, null);
                // 全ムービーを破棄し、全レイヤーを無効にする
                if(_nSystemEventNum == 255){
                    CRIMovieTask.DESTROY_ALLMOVIE();
                    final ScriptTask pScriptTask = ScriptTask.GetLpScriptTask();
                    final ScriptObj pScriptObj = pScriptTask.m_spObj;
                    pScriptObj.DisableAllLayer();
                }
            }

            // Kind 1 is excluded, so its notifications and movie teardown above always run before
            // any state change; for kind 0, only event numbers 65 and above pass through while the
            // external display is active.
            if((_nSystemEventKind != 0 || 65 > _nSystemEventNum) && _pScriptData.m_bDisplayExternal && _nSystemEventKind != 1){
                // Returning 1 here blocks the caller before anything is marked read or any
                // position is saved.
                _pScriptData.ChangeState(31);
                return 1;
            }else{
                // ログ読み込み中でない場合
                if(!_pScriptData.log.IsReadingLog()){

                    switch( _nSystemEventKind ){
                    case 2:
                        // 現在のポジションを保存します
                        _pScriptData.select.m_nPositionSave = _pScriptData.seek(0);
                        // ログにも現在の読み込みポジションを保存します
                        _pScriptData.log.SetCurrentPagePosSave(_pScriptData.seek(0));
                        break;

                    default:
                        // 現在のラベルを既読にする
                        _pScriptData.log.SetAlreadyRead(_pScriptData.GetNowLabelNum());
                        break;

                    }
                    // ブロックの設定を行う
                    _bBlock = _pScriptData.SetBootSystemEvent(_nSystemEventKind, _nSystemEventNum);

                }else{
                    // ログ読み込みを抜ける場合
                    if(_pScriptData.log.IsExitReadingLog()){
                        if(_nSystemEventKind == 2){
                            _bBlock = _pScriptData.SetBootSystemEvent(_nSystemEventKind, _nSystemEventNum);
                        }
                        if(_bBlock){
                            _pScriptData.log.ReturnReadinLog();
                        }
                    }else{
                        // 読み飛ばしてよいイベント以外はステートを切り替える
                        if((_nSystemEventKind != 1 || _nSystemEventNum < 0) && _nSystemEventKind != 2){
                            _pScriptData.ChangeState(9);
                        }
                    }
                }
            }
        }
        catch( final NullPointerException e ){PUtil.errerStatckDisp( e );
        }
        catch( final Exception e ){PUtil.errerStatckDisp( e );
        }

        // ブロックを検出したら呼び元にブロックに引っかかったことを知らせる
        return _bBlock ? 1 : 0;
    }

	/**
	 * This is lazily created and not synchronized, so it must be called from a single thread.
	 */
	public static Sccode instance() {
        if (_instance == null) {
            _instance = new Sccode();
            willDelete = false;
        }
        return _instance;
	}

	/**
	 * willDelete is raised only around this call, so release() invoked from anywhere else leaves
	 * the instance intact.
	 */
	public static void deleteInstance() {
		if (_instance != null) {
            synchronized (_instance) {
                willDelete = true;
				_instance.release();
				_instance = null;
                willDelete = false;
            }
		}
	}

    @Override
    public void release() {
        // super.release() runs only while deleteInstance holds the flag, which keeps stray release
        // calls from freeing the singleton.
        synchronized (this) {
            if (willDelete) {
                super.release();
            }
        }
    }

    @Override
    public void dealloc() {
        super.dealloc();
    }

	static boolean willDelete = false;

	static Sccode _instance = null;

	/**
	 * 関数 : サブルーチンの呼び出し
	 */
    public int SccodeCall() {
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();

		final int nToScript = pScriptData.read(1);
		final Adr szToLabel = pScriptData.readString();
		// The target script number is read before the label string, matching the operand order in
		// the stream.
		pScriptData.call.Regist(nToScript, szToLabel);
		return 0;
	}

	/**
	 * 関数 : サブルーチンからの復帰
	 */
    public int SccodeCallReturn() {
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.call.Delete();
		return 0;
	}

	/**
	 * 関数 : サブルーチンの開始
	 */
    public int SccodeSubroutineIn() {
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		return 0;
	}

	/**
	 * 関数 : 戻る
	 */
    public int SccodeSubroutineOut() {
        final ScriptData pScriptData = ScriptData.instance();

		pScriptData.skipSkipByte();
		pScriptData.call.Delete();
		return 0;
	}

    public int SccodeEffectOn(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            // While the log is being replayed or the menu list is open, the whole command is
            // skipped so no effect is started from a replay.
            if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
                Sccode.instance().SkipSccode();
            }else{
                int nEffectNo;
                int nLayer;
                int nMaterialKind;
                int nTargetIndex;

                // EffectOn and EffectChange read the leading byte directly, while EffectOff and
                // EffectSync use skipSkipByte instead.
                pScriptData.read(1); // skip

                nEffectNo        = pScriptData.read(1);
                nLayer           = pScriptData.read(1);
                nMaterialKind    = pScriptData.read(1);
                // The target index is the only 2-byte field in the effect commands; the byte order
                // follows ScriptData.read.
                nTargetIndex     = pScriptData.read(2);

                // The trailing byte is consumed so the stream lands on the next command;
                // EffectChange follows the same layout.
                pScriptData.read(1); // skip
                Effect.GetLpEffect().Regist( nEffectNo, nLayer, nMaterialKind, nTargetIndex);
            }
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeEffectOff(){
        final ScriptData pScriptData = ScriptData.instance();

        if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
            Sccode.instance().SkipSccode();
        }else{

            int nEffectNo;
            int nLayer;
            int nMaterialKind;
            int nTargetIndex;

            pScriptData.skipSkipByte();

            nEffectNo        = pScriptData.read(1);
            nLayer           = pScriptData.read(1);
            nMaterialKind    = pScriptData.read(1);
            nTargetIndex     = pScriptData.read(2);

            Effect.GetLpEffect().SetDelete( nEffectNo, nLayer, nMaterialKind, nTargetIndex);
        }
        return 0;
    }

    public int SccodeEffectSync(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
                Sccode.instance().SkipSccode();
            }else{
                int nEffectNo;
                int nLayer;
                int nMaterialKind;
                int nTargetIndex;

                pScriptData.skipSkipByte();

                nEffectNo        = pScriptData.read(1);
                nLayer           = pScriptData.read(1);
                nMaterialKind    = pScriptData.read(1);
                nTargetIndex     = pScriptData.read(2);

                // Returning 1 while not yet synced makes the caller block and re-enter this
                // command until Sync reports true.
                if (!Effect.GetLpEffect().Sync(nEffectNo, nLayer, nMaterialKind, nTargetIndex)) {
                    // Each read here consumed 7 bytes after the opcode: one skip byte, three
                    // 1-byte fields and the 2-byte target index, so seeking back 7 returns to the
                    // skip byte and the same command runs again next frame.
                    pScriptData.seek(-7); // 同期が取れるまでは、同じコマンドの待ちループ
                    return 1;
                }
            }
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}
        return 0;
    }

    public int SccodeEffectChange(){
        final ScriptData pScriptData = ScriptData.instance();
        if(pScriptData.log.IsReadingLog() || pScriptData.IsEnableMenuList()){
            Sccode.instance().SkipSccode();
        }else{
            int nEffectNo;
            int nLayer;
            int nMaterialKind;
            int nTargetIndex;

            pScriptData.read(1); // skip
            nEffectNo        = pScriptData.read(1);
            nLayer           = pScriptData.read(1);
            nMaterialKind    = pScriptData.read(1);
            nTargetIndex     = pScriptData.read(2);

            pScriptData.read(1); // skip
            Effect.GetLpEffect().Change( nEffectNo, nLayer, nMaterialKind, nTargetIndex);
        }
        return 0;
    }

    /**
     * The colours are applied to the text that follows the link. Kinds 2, 3 and the default with
     * no log start page (-1) all give the same grey. The default with a log start page set gives a
     * separate tint.
     */
    public void EventEndTextColorCommon(final int kind){

        final ScriptData _pScriptData = ScriptData.instance();

        switch(kind){
        case 1:
            Manuscript.instance().SetColor(96,112,128, 0,0,0);
            break;

        case 2:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        case 3:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        default:
            if(_pScriptData.log.m_nLogStartPage == -1){
                Manuscript.instance().SetColor(128,128,128, 0,0,0);
            }else{
                Manuscript.instance().SetColor(128, 64, 8, 0,0,0);
            }
            break;
        }
    }

    public void EventReturnTextColorCommon(final int kind){

        switch(kind){
        case 1:
            Manuscript.instance().SetColor(96,112,128, 0,0,0);
            break;

        case 2:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        case 3:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;

        default:
            Manuscript.instance().SetColor(128,128,128, 0,0,0);
            break;
        }
    }

    public int SccodeTip(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            pScriptData.skipSkipByte();

            // The current page and event slot must already be in range; SccodeTrigger resets the
            // event index to 0 for this page.
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            pe.TextEffectNum = pScriptData.read(1);
                           // These two bytes are read only to move past them.
                           pScriptData.read(2);  // 読み飛ばし
            pe.ScriptNo = pScriptData.read(1);
            pe.LabelStr = pScriptData.readString();

            pe.Kind = 1;

            pe.SX = Manuscript.instance().GetLocateColumn();
            pe.SY = Manuscript.instance().GetLocateLine();

            if(!pScriptData.log.IsPageReadInLog(pe.ScriptNo, pe.LabelStr)){
                Manuscript.instance().SetColor(96,112,128, 0,0,0);
            }else{
                Manuscript.instance().SetColor(32,48,64, 0,0,0);
            }

            // The return point is recorded only for the first link on a page, so SccodeTipReturn
            // jumps back to where that page began.
            if(pScriptData.events.m_nEventIndex == 0){
                pep.SaveScriptNo = pScriptData.GetNowScriptNum();
                pep.SaveLabelStr = pScriptData.GetNowLabelStr();
            }

            // 初めての場合ヘルプを表示
            if((!pScriptData.log.IsReadingLog() || pScriptData.log.IsExitReadingLog()) && ! pScriptData.events.IsChooseEventFirstTime(1) && pScriptData.events.m_pHelpView == null){
                pScriptData.events.m_pHelpView = HelpView.Create(14, null);
                pScriptData.events.m_pHelpView.DispEnable(true);
                pScriptData.events.m_pHelpView.StartFadeIn();
            }
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTipEnd(){

        final ScriptData pScriptData = ScriptData.instance();

        try{
            pScriptData.skipSkipByte();

            final int m_nEventIndex = pScriptData.events.m_nEventIndex;
            // A negative page index is logged and the command ends; the skip byte has already been
            // consumed.
            if(pScriptData.events.m_nEventPageIndex < 0){
                PUtil.PLog_d("Sccode", "SccodeTipEnd : pScriptData.events.m_nEventPageIndex == " + pScriptData.events.m_nEventPageIndex + "不正値です");
                return 0;
            }
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            pe.EX = Manuscript.instance().GetLocateColumn();
            pe.EY = Manuscript.instance().GetLocateLine();

            // For a link that wraps onto another line, SXDiv holds the x of the last line so the
            // hit area can be split across the lines.
            if(pe.EY != pe.SY){
                pe.SXDiv = Manuscript.instance().GetLastLineX();
            }else{
                pe.SXDiv = 0;
            }

            EventEndTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
            // The index moves on so the next link on this page uses the next slot.
            pScriptData.events.m_nEventIndex++;
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTipFlag(){

        boolean _bBlock = false;
        try{
            final ScriptData pScriptData = ScriptData.instance();

            // Both branches skip the command; only outside log replay does the caller block.
            if(!pScriptData.log.IsReadingLog()){
                // スキップしてブロックする
                Sccode.instance().SkipSccode();
                _bBlock = true;
            }else{
                //ログ読み込み中は、ブロックせずスキップ./
                Sccode.instance().SkipSccode();
            }
        }
        catch( final NullPointerException  e ){      PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return _bBlock ? 1 : 0;
    }

    public int SccodeTipReturn(){

        try{
            final ScriptData pScriptData = ScriptData.instance();

            pScriptData.skipSkipByte();

            // Page 0 has no page before it, so at least one page must have been pushed; otherwise
            // the command is logged and does nothing.
            if(pScriptData.events.m_nEventPageIndex <= 0){
                PUtil.PLog_e("Sccode", "SccodeTipReturn : pScriptData.events.m_nEventPageIndex == " + pScriptData.events.m_nEventPageIndex + "不正値です");
                return 0;
            }
            // Pre-decrement pops the page: afterwards the index refers to the page being returned
            // to, whose saved label and position are restored.
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[--pScriptData.events.m_nEventPageIndex];

            pScriptData.JumpToLabelStr(pep.SaveScriptNo, pep.SaveLabelStr, true);
            pScriptData.select.m_nPositionSave = pep.SavePosition;

            // The restored page is replayed through the log with font speed 0, so its text
            // reappears instantly.
            pScriptData.log.EnableReadingLog();

            pScriptData.textController.SetFontPutSpeed(0);

            pScriptData.ClearScreen(true, true);

            pScriptData.events.m_nEventIndex = 0;
            pScriptData.events.m_nEventCursorIndex = 0;

            pScriptData.events.m_nCurrentEventKind = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind;
            // Returning to page 0 leaves event mode completely.
            if(pScriptData.events.m_nEventPageIndex == 0){
                pScriptData.events.m_bEventActive = false;
                pScriptData.events.m_nCurrentEventKind = 0;
                pScriptData.ChangeState(5);
            }
            EventReturnTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTrigger(){

        try{
            PUtil.PLog_v("Sccode", "SccodeTrigger");
            final ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();

            // A trigger always starts a new page, so the slot index goes back to 0.
            pScriptData.events.m_nEventIndex = 0;

            final Event.EventPage_t pep = pScriptData.events.m_tEvent[ pScriptData.events.m_nEventPageIndex ];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            pe.TextEffectNum = pScriptData.read(1);
                           pScriptData.read(2); // 読み飛ばし
            pe.ScriptNo = pScriptData.read(1);
            pe.LabelStr = pScriptData.readString( );
            pe.Kind = 3;

            pe.SX = Manuscript.instance().GetLocateColumn();
            pe.SY = Manuscript.instance().GetLocateLine();

            if(pe.TextEffectNum == 0){ /* エフェクトなし */
                if(!pScriptData.log.IsPageReadInLog(pe.ScriptNo, pe.LabelStr)){ // 未読の場合
                    Manuscript.instance().SetColor(96,128,96, 0,0,0); // タグキーワード表示色
                }else{	// 既読の場合
                    Manuscript.instance().SetColor(56,72,56, 0,0,0); // 既読色にする
                }
            }
            else{ /* エフェクトあり */
                if(pScriptData.log.IsPageReadInLog(pe.ScriptNo, pe.LabelStr)){ // 既読の場合
                    Manuscript.instance().SetColor(56,72,56, 0,0,0); // 既読色にする
                }

                if( pScriptData.log.IsExitReadingLog() || ! pScriptData.log.IsReadingLog() ){
                    // ログ読み込み中は、エフェクトの設定をスキップします
                    pScriptData.textController.m_nEffectNo    = pe.TextEffectNum - 1;
                    // The effect starts from the letter sprite that is drawn next, so only text
                    // after the trigger is affected.
                    pScriptData.textController.m_nEffectStartIndex    = Manuscript.instance().GetNormalLetterSpriteIndex();
                }
            }

            pep.SaveScriptNo = pScriptData.GetNowScriptNum();
            pep.SaveLabelStr = pScriptData.GetNowLabelStr();
            // Unlike SccodeTip, the return point is saved on every trigger, including the position
            // saved by the current system event.
            pep.SavePosition = pScriptData.select.m_nPositionSave;

            PUtil.PLog_d("確認", "ヒントボタン表示");
            AppDelegate_Share.getIns().kachinaController.setHideenQuickView(true);
            NSNotificationCenter.defaultCenter().postNotificationName("notifykachinaViewControllerBMDisp", this, null);
            NSNotificationCenter.defaultCenter().postNotificationName("notifySpecialEpisodeViewControllerBMDisp", this, null);
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}
        return 0;
    }

    public int SccodeTriggerEnd(){

        try{
            PUtil.PLog_v("Sccode", "SccodeTriggerEnd");
            final ScriptData pScriptData = ScriptData.instance();

            pScriptData.skipSkipByte();

            final int m_nEventIndex = pScriptData.events.m_nEventIndex;

            final Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            final Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            pe.EX = Manuscript.instance().GetLocateColumn();
            pe.EY = Manuscript.instance().GetLocateLine();
            if(pe.EY != pe.SY){
                pe.SXDiv = Manuscript.instance().GetLastLineX();
            }else{
                pe.SXDiv = 0;
            }

            EventEndTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
            pScriptData.events.m_nEventIndex++;
        }
        catch( final NullPointerException e ){       PUtil.errerStatckDisp( e );}
        catch( final Exception  e ){                 PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTriggerFlag(){
        Sccode.instance().SkipSccode();
        return 0;
    }

    public int SccodeTriggerReturn(){


        try{
            final ScriptData pScriptData = ScriptData.instance();

            if(AppDelegate_Share.getIns().badEndHintController != null){
                AppDelegate_Share.getIns().badEndHintController.ActFadeAndDelete();
            }


            // Like SccodeSystemEvent, while the external display is active this blocks and changes
            // state before consuming anything, so the command stays unread.
            if((pScriptData.m_nSystemEventKind != 0 || 65 > pScriptData.m_nSystemEventIndex) && pScriptData.m_bDisplayExternal){
                pScriptData.ChangeState(31);
                return 1;
            }
            pScriptData.skipSkipByte();

            // This has no lower-bound check, unlike SccodeTipReturn, so it relies on a page having
            // been pushed by a trigger.
            final Event.EventPage_t pep = pScriptData.events.m_tEvent[--pScriptData.events.m_nEventPageIndex];

            pScriptData.JumpToLabelStr(pep.SaveScriptNo, pep.SaveLabelStr, true);
            pScriptData.select.m_nPositionSave = pep.SavePosition;

            pScriptData.log.EnableReadingLog();

            pScriptData.textController.SetFontPutSpeed(0);

            // The alpha must be set before the screen is cleared and the page is replayed.
            Manuscript.instance().SetDefaultAlpha(128.0f);

            pScriptData.ClearScreen(true, true);

            pScriptData.events.m_nEventIndex = 0;
            pScriptData.events.m_nEventCursorIndex = 0;

            pScriptData.events.m_nCurrentEventKind = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind;
            if(pScriptData.events.m_nEventPageIndex == 0){
                pScriptData.events.m_bEventActive = false;
                pScriptData.events.m_nCurrentEventKind = 0;
            }
            EventReturnTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);

            // 戻し処理
            pScriptData.m_pCurrentAccess = pScriptData.m_pSystemEventSaveAccess;
            pScriptData.m_bSystemEventActive = true;
            pScriptData.m_nSystemEventKind = 0;
            pScriptData.m_bDownBright = false;
            pScriptData.m_bDownBrightZero = false;
        }
        catch( final NullPointerException e){        PUtil.errerStatckDisp( e );}
        catch( final Exception e ){                  PUtil.errerStatckDisp( e );}

        return 0;
    }

    public int SccodeTriggerMap(){
        PUtil.PLog_v("Sccode", "SccodeTriggerMap スペシャルエピソード準備！");
        final ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();

        // One byte is skipped with seek; this assumes seek is relative to the current position, as
        // the -7 in SccodeEffectSync implies.
        pScriptData.seek(1);

        // The map number in the script starts at 1, so map 1 is stored as 0.
        pScriptData.events.m_nTriggerMap = pScriptData.read(2) - 1; // マップ番号

        pScriptData.read(2);

        // The current script and label are saved before the target operands are read, so they
        // describe where this command sits.
        pScriptData.events.m_nTriggerMapSaveScriptNo = pScriptData.GetNowScriptNum();
        pScriptData.events.m_pTriggerMapSaveLabelStr = pScriptData.GetNowLabelStr();

        pScriptData.events.m_nTriggerMapScriptNo = pScriptData.read(1);
        pScriptData.events.m_pTriggerMapLabelStr = pScriptData.readString();


        pScriptData.events.m_nTriggerMapCursorIndex = 0;


        // The command check task is created only outside log replay or when replay is ending, so
        // replaying a page doesn't start it again.
        if(pScriptData.log.IsExitReadingLog() || ! pScriptData.log.IsReadingLog() ){
            PUtil.PLog_v("Sccode", "SccodeTriggerMap スペシャルエピソード作成！");
            pScriptData.events.m_pCommandCheckTask = CommandCheckTask.Create();
        }
        return 0;
    }


    public int SccodeTriggerMapFlag(){
        Sccode.instance().SkipSccode();
        return 0;
    }

}
