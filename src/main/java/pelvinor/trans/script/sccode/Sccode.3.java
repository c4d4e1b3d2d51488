package pelvinor.trans.script.sccode;
import baseSystem.iphone.NSNotificationCenter;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;
import gameSystem.include.GraphicsSetting;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.menu.Staffroll2;
import pelvinor.trans.menu.TipTask;
import pelvinor.trans.script.Event;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;

public class Sccode extends FuncTable
{

    // イベントＺａＰの開始
    public int SccodeZap()
    {

        short variableNum;
        short variableNum1;
        int number;
        int expNum;
        int exp;

        try{
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();
            Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];

            pe.TextEffectNum = pScriptData.read(1);
            variableNum = (short)pScriptData.read(2);

            // A value below -1 is the negated count of chained conditions, e.g. -3 reads three
            // condition records. Exactly -1 reads no condition here and leaves Judgment as it was
            // before this call.
            if(variableNum < -1){// 負の値のときは複数条件の数
                Boolean result = false;
                exp = 0;

                int if_num = Math.abs(variableNum);
                int sccode;
                // The loop counts down only on condition records (112, 113); operator records 0
                // and 1 set how the next condition combines with the running result, and any other
                // byte is consumed and ignored. A stream without enough condition records never
                // ends the loop.
                for(int if_index=if_num; if_index>0;){
                    switch((sccode = pScriptData.read(1))){
                        case 0:
                            exp = 0;
                            break;

                        case 1:
                            exp = 1;
                            break;

                        case 112:
                            variableNum1 = (short)pScriptData.read(2);
                            expNum = pScriptData.read(1);
                            number = pScriptData.read(2);

                            result = pScriptData.flag.IfResultSet(result,exp,pScriptData.flag.IfExec(variableNum1,expNum,number));
                            if_index--;
                            break;

                        case 113:
                            variableNum1 = (short)pScriptData.read(2);
                            expNum = pScriptData.read(1);
                            // This reuses variableNum as the second flag index; the branch has
                            // already been chosen, so overwriting it is harmless here.
                            variableNum = (short)pScriptData.read(2);

                            result = pScriptData.flag.IfResultSet(result,exp,pScriptData.flag.IfFlagExec(variableNum1,expNum,variableNum));
                            if_index--;
                            break;

                        default:
                            break;
                    }
                }

                if(!result){
                    pe.Judgment = false;
                }else{
                    pe.Judgment = true;
                }

            }else if(variableNum >= 0){
                expNum = pScriptData.read(1);
                number = pScriptData.read(2);

                PUtil.PLog_d("Sccode", "SccodeZap variableNum =" + variableNum + " variableNum =" + variableNum + " number =" + number );
                // Only variables 0 to 0x7FF (2047) are checked; out-of-range input returns early,
                // leaving the rest of this record unread.
                if(!(variableNum >= 0 && variableNum < 0x800)){
                    PUtil.PLog_e("Sccode", "SccodeZap : variableNum == "+variableNum);
                    return 0;
                }

                if(!pScriptData.flag.IfExec(variableNum, expNum, number)){
                    PUtil.PLog_d("Sccode", "SccodeZap Judgment false");
                    pe.Judgment = false;
                }else{
                    PUtil.PLog_d("Sccode", "SccodeZap Judgment true");
                    pe.Judgment = true;
                }
            }
            pe.ScriptNo = pScriptData.read(1);
            pe.LabelStr = pScriptData.readString();

            // A passing condition is still disabled if the target label is not on the current
            // character route.
            if(pe.Judgment){
                pe.Judgment = pScriptData.IsEnableCurrentRouteOfCharacter(pe.LabelStr);
            }

            pe.TargetTime = pScriptData.read(2);
            pe.TargetFlag = (short)pScriptData.read(2);
            pe.Kind = 2;
            pe.SX = Manuscript.instance().GetLocateColumn();
            pe.SY = Manuscript.instance().GetLocateLine();

            // TargetFlag is offset by 1100 into m_sVariable, so a zero entry selects the first
            // text colour and a nonzero entry the dimmer one.
            if(pScriptData.flag.m_sVariable[pe.TargetFlag+1100] == 0){
                Manuscript.instance().SetColor(128,88,88, 0, 0, 0);
            }else{
                Manuscript.instance().SetColor( 64,32,32, 0, 0, 0);
            }

            // The return point is saved only when the first event on a page is opened, so later
            // events on the same page share it.
            if(pScriptData.events.m_nEventIndex == 0){
                pep.SaveScriptNo = pScriptData.GetNowScriptNum();
                pep.SaveLabelStr = pScriptData.GetNowLabelStr();
            }

            // The first-time check runs on normal play and when leaving log reading, but not while
            // the log is being replayed.
            if(!pScriptData.log.IsReadingLog() || pScriptData.log.IsExitReadingLog()){
                pScriptData.events.IsChooseEventFirstTime(2);
            }

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return 0;
    }

    // イベントＺａＰの終端
    public int SccodeZapEnd()
    {
        try
        {
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();
            int m_nEventIndex = pScriptData.events.m_nEventIndex;

            Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
            Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];
            pe.EX = Manuscript.instance().GetLocateColumn();
            pe.EY = Manuscript.instance().GetLocateLine();

            // SXDiv records the last-line start only when the event text wraps onto another line;
            // a single-line event keeps 0.
            if(pe.EY != pe.SY){
                pe.SXDiv = Manuscript.instance().GetLastLineX();
            }else{
                pe.SXDiv = 0;
            }

            EventEndTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);
            // Advancing the index after colouring makes the next Zap record fill the following
            // slot on this page.
            pScriptData.events.m_nEventIndex++;

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }

        return 0;
    }

    /**
     * Both branches skip the whole code; only outside log reading does it return 1 to the caller.
     */
    public int SccodeZapFlag()
    {
        int nRetCode = 0;

        try
        {
            ScriptData pScriptData = ScriptData.instance();
            if(!pScriptData.log.IsReadingLog())
            {
            // スキップ　すべて
                instance().SkipSccode();
                nRetCode = 1;

            }else{
                // スキップ　すべて
                instance().SkipSccode();

            }

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }

        return nRetCode;
    }

    // イベントＺａＰからの戻り
    public int SccodeZapReturn()
    {
        try
        {
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();

            // The page index is decremented before use, so this restores the page that was open
            // before the event jump; calling it at page 0 indexes -1.
            Event.EventPage_t pep = pScriptData.events.m_tEvent[--pScriptData.events.m_nEventPageIndex];
            PUtil.PLog_d("Sccode", "SccodeZapReturn : pep == "+pep.SaveLabelStr);
            // The saved label and script number come from SccodeZap when the page's first event
            // was set up.
            pScriptData.JumpToLabelStr(pep.SaveScriptNo,pep.SaveLabelStr,true);
            pScriptData.select.m_nPositionSave = pep.SavePosition;

            pScriptData.log.EnableReadingLog();
            pScriptData.textController.SetFontPutSpeed(0);
            pScriptData.ClearScreen(true,true);
            pScriptData.events.m_nEventIndex = 0;
            pScriptData.events.m_nEventCursorIndex = 0;
            pScriptData.events.m_nCurrentEventKind = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind;

            // Returning to page 0 means no event page is still open, so event mode is switched
            // off.
            if(pScriptData.events.m_nEventPageIndex == 0){
                pScriptData.events.m_bEventActive = false;
                pScriptData.events.m_nCurrentEventKind = 0;
            }

            EventReturnTextColorCommon(pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex].FromAnyKind);

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }

        return 0;
    }

    public int SccodeTipPicture()
    {
        ScriptData pScriptData = ScriptData.instance();

        int         wHeaderSize = 2;

        int         wKind = 0;
        int         wLabel,wX,wY,wWidth,wHeight;
        int         wLabel2 = 0;

        Adr          pszLabel = new Adr(32);
        int         fKind = 1;

        // The label byte count is read and offset by the two-byte header, but the value is not
        // used further here.
        wLabel = pScriptData.read(1) + wHeaderSize;

        // The label format decides whether pszLabel gets a numbered placeholder name or the
        // material file name; in other formats no label bytes are read.
        switch(pScriptData.GetMaterialLabelFormat(wKind)){
            case 0:
                wLabel2 = pScriptData.read(2);
                pszLabel.memset( String.format("TIP PICTURE %04d",wLabel2 ));
                break;

            case 1:
            case 2:/* 直接ファイル名で描画するとき */
                wLabel2 = pScriptData.read(2);

                /* 画像ファイル名を、変数 pszLabel へコピーする */
                pScriptData.GetMaterialFileName(wLabel2, -1).strcpy(pszLabel);
                pszLabel.getStrLen();
                break;
            default:
                break;
        }

        wX = pScriptData.read(2);
        wY = pScriptData.read(2);
        wWidth = pScriptData.read(2);
        // Width and height are stored halved in the script; doubling gives the on-screen size,
        // e.g. 100 becomes 200.
        wWidth *= 2;
        wHeight = pScriptData.read(2);
        wHeight*= 2;

        /* マージンコントロールに渡す */
        pScriptData.textController.SetLeftCollisionMargin(wX);
        pScriptData.textController.SetTopCollisionMargin(wY);
        pScriptData.textController.SetRightCollisionMargin(wX + wWidth);
        pScriptData.textController.SetBottomCollisionMargin(wY + wHeight);

        // Margins are set before the tip task is created, and real-time margin control is enabled
        // after it.
        pScriptData.m_pEventMaterialTask = TipTask.Create(fKind,wLabel2,pszLabel,wX,wY,wWidth,wHeight,null);
        pScriptData.textController.EnableRealTimeMarginControl();

        return 0;
    }

    public int SccodeTipMovie()
    {
        ScriptData pScriptData = ScriptData.instance();

        int         wKind = 2;
        int         wLabel = 0;
        int         wX,wY,wWidth,wHeight;
        Adr          pszLabel = new Adr(32);

        pScriptData.skipSkipByte();

        switch(pScriptData.GetMaterialLabelFormat(1))
        {
            case 0:
                wLabel = pScriptData.read(2);
                pszLabel.memset( String.format("TIP MOVIE %04d",wLabel ));
                break;
            case 1:
            case 2:/* 直接ファイル名で描画するとき */
                wLabel = pScriptData.read(2);

                /* 画像ファイル名を、変数 pszLabel へコピーする */
                pScriptData.GetMaterialFileName(wLabel, -1).strcpy(pszLabel);
                pszLabel.getStrLen();
                break;
            default:
                break;
        }

        wX = pScriptData.read(2);
        wY = pScriptData.read(2);
        wWidth = pScriptData.read(2);
        wWidth *= 2;
        wHeight = pScriptData.read(2);
        // Movie height gains 48 before doubling, e.g. 100 gives 296, and the bottom margin later
        // subtracts 52 from that.
        wHeight += 48;
        wHeight *= 2;

        /* マージンコントロールに渡す */
        pScriptData.textController.SetLeftCollisionMargin(wX);
        pScriptData.textController.SetTopCollisionMargin(wY);
        pScriptData.textController.SetRightCollisionMargin(wX + wWidth);
        pScriptData.textController.SetBottomCollisionMargin(wY + wHeight - 52);
        pScriptData.textController.EnableRealTimeMarginControl();

        pScriptData.m_pEventMaterialTask = TipTask.Create(wKind,wLabel,pszLabel,wX,wY,wWidth,wHeight,null);

        return 0;
    }


    public int SccodeTipSe()
    {
        ScriptData pScriptData = ScriptData.instance();

        int         wKind = 3;
        int         wLabel,wX,wY,wWidth,wHeight,wLabel2;
        Adr          pszLabel = new Adr(32);

        pScriptData.skipSkipByte();

        switch(pScriptData.GetMaterialLabelFormat(wKind))
        {
            case 0:
                wLabel = pScriptData.read(2);
                pszLabel.memset( String.format("TIP SE %04d",wLabel));
                break;
            case 1:
            case 2:/* 直接ファイル名で描画するとき */
                wLabel2 = pScriptData.read(2);

                /* ファイル名を、変数 pszLabel へコピーする */
                pScriptData.GetMaterialFileName(wLabel2, -1).strcpy(pszLabel);
                pszLabel.getStrLen();
                break;
            default:
                break;
        }
        wX = pScriptData.read(2);
        wY = pScriptData.read(2);
        wWidth = pScriptData.read(2);
        wHeight = pScriptData.read(2);

        /* マージンコントロールに渡す */
        pScriptData.textController.SetLeftCollisionMargin(wX);
        pScriptData.textController.SetTopCollisionMargin(wY);
        pScriptData.textController.SetRightCollisionMargin(wX + wWidth);
        pScriptData.textController.SetBottomCollisionMargin(wY + wHeight);
        pScriptData.textController.EnableRealTimeMarginControl();

        return 0;
    }

    /**********************************************************************
    *
    *	目的：	小見出し開始
    *
    **********************************************************************/
    public int SccodeTipTitleIn()
    {
        ScriptData pScriptData = ScriptData.instance();
        Manuscript pManuscript = Manuscript.instance();

        pScriptData.skipSkipByte();

        Event.EventPage_t pep = pScriptData.events.m_tEvent[pScriptData.events.m_nEventPageIndex];
        Event.Event_t pe = pep.e[pScriptData.events.m_nEventIndex];
        // Only the low two bits are kept, so the icon kind is always 0 to 3.
        pe.IconKind = pScriptData.read(1)&3;

        pScriptData.m_pEventTask.IconDispOn(pe.IconKind);

        /* 原稿フォント設定 */
        pManuscript.SetTopMargin(0);
        pManuscript.SetLeftMargin(0);
        pManuscript.LocateX(208);
        pManuscript.LocateY(32);
        pManuscript.SetRubyYOfs('\uffe0');
        pManuscript.SetColor(0, 0, 0, 255, 255, 255);

        return 0;
    }

    /**********************************************************************
    *
    *	目的：	小見出し終了
    *
    **********************************************************************/
    public int SccodeTipTitleOut()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        /* 原稿フォント設定を戻す */
        Manuscript.instance().SetColor(96, 112, 128, 0, 0, 0);
        pScriptData.textController.resumeMargin();
        pScriptData.textController.resumeLetterSpace();
        pScriptData.textController.resumeLineSpace();
        pScriptData.textController.resumeRubyYOfs();

        // Returning home and locating to the left margin and line 128 puts text back below the
        // heading area.
        Manuscript.instance().GoHome();
        Manuscript.instance().LocateX(pScriptData.textController.GetLeftMargin());
        Manuscript.instance().LocateY(128);
        return 0;
    }

    // ＥＮＤＩＮＧ到達
    public int SccodeEnding()
    {
        int             nRetCode  = 0;
        int             nKind     = 0,
                        nNum      = 0;
        try
        {
            ScriptData pScriptData = ScriptData.instance();

            // During a demo the ending is not recorded and the whole code is skipped.
            if(!pScriptData.IsPlayingDemo()) //DEMO中はエンディングに達したことにしない
            {
            pScriptData.skipSkipByte();
            // ＥＮＤＩＮＧ番号の種類
            nKind = pScriptData.read(1);
            // ＥＮＤＩＮＧ番号
            nNum = pScriptData.read(2);

            NSNotificationCenter.defaultCenter().postNotificationName(
                "notifykachinaViewControllerBMBack", this, null);

            NSNotificationCenter.defaultCenter().postNotificationName(
                "notifySpecialEpisodeViewControllerBMBack", this, null);

            // Endings 92 and 93 also set variables 553 and 551 before the generic ending flag is
            // set.
            switch( nNum )
            {
            case 92:
                pScriptData.flag.FlagSetVariable( 553, 1 );
                break;
            case 93:
                pScriptData.flag.FlagSetVariable( 551, 1 );
                break;
            default:
                break;
            }
            // Ending numbers in the script are 1-based; after subtracting one, valid values are 0
            // to 2047, so 0 from the script is rejected.
            nNum -= 1;
            // 正当値チェック
            if( 0<=nNum && nNum<2048 )
            {
                // ＦＬＡＧの立つ場所
                pScriptData.flag.FlagSetVariable( pScriptData.flag.m_nFlagEndingTop + nNum, 1 );    // 結末分立てる


                pScriptData.m_nLastEndingKind = nKind;
                pScriptData.m_nLastEndingNum  = nNum;
                PUtil.PLog_v("Sccode", "SccodeEnding : PageLabel0  "+pScriptData.GetNowLabelStr().getString());
                // Copies 32 bytes of the current label so the last ending page can be found again
                // later.
                pScriptData.GetNowLabelStr().memcpy( pScriptData.m_aLastEndingPageLabel, 32 );
                PUtil.PLog_v("Sccode", "SccodeEnding : PageLabel1  "+pScriptData.m_aLastEndingPageLabel.getString());

                if( !pScriptData.log.IsReadingLog() )
                {
                    // 既読にする
                    pScriptData.log.SetAlreadyRead( pScriptData.GetNowLabelNum() );
                }
                else
                {
                    if( pScriptData.log.IsExitReadingLog() )
                    {
                        // 本編に戻る
                        pScriptData.log.ReturnReadinLog();
                    }
                    else
                    {
                        // State 9 is entered when an ending is reached during log reading without
                        // an exit request.
                        pScriptData.ChangeState( 9 );
                    }
                }
                // Returning 1 is used only for a valid ending; invalid numbers return 0.
                nRetCode = 1;
            }
            else
            {
                PUtil.PLog_e("Sccode", "Ending : "+"num == "+nNum+ "不正値です");
            }
            }else{
                // スキップ　すべて
                instance().SkipSccode();
            }
        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return ( nRetCode );
    }

    public int SccodeStaffroll()
    {
        try
        {
            ScriptData pScriptData = ScriptData.instance();
            pScriptData.skipSkipByte();

            // スタッフロールの種類
            int nNum = pScriptData.read(1);
            int nFlame = pScriptData.read(2);
            // スタッフロールを実行する
            Staffroll2.Create( nNum, nFlame, Manuscript.instance().GetLpFontFrame().GetFontShadow(), null );

            // Brightness is reset for every character except index 7.
            if(pScriptData.GetCurrentCharacterIndex()!=7){
                    GraphicsSetting.SetBrightness( 1.0f );
            }
            AppDelegate_Share.getIns().kachinaController.actQMBack();

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return 0;
    }

    public int SccodeStaffrollSync()
    {
        ScriptData pScriptData = ScriptData.instance();
        int         nRetCode  = 0;
        if( Staffroll2.StaffrollStatusChk())
        {
            // While the staff roll is still running, seeking back one byte makes this code run
            // again on the next pass, so script progress waits here.
            pScriptData.seek(-1);
            nRetCode = 1;
        }else{
            instance().SkipSccode();
        }

        return ( nRetCode );
    }

    public int SccodeStaffrollOff()
    {
        // スキップ　すべて
        instance().SkipSccode();
        return 0;
    }

    // ＦＬＡＧＯＮ
    public int SccodeFlagOn()
    {

        try
        {
            ScriptData pScriptData = ScriptData.instance();
            // During log replay flags are not changed; on normal play or when leaving the log they
            // are.
            if(!pScriptData.log.IsExitReadingLog() && pScriptData.log.IsReadingLog())
            {
                // スキップ　すべて
                instance().SkipSccode();

            }else{

                pScriptData.skipSkipByte();
                int nFlag = pScriptData.read(2);

                pScriptData.flag.FlagGetVariable( nFlag );    // ここでフラグの中身確認！！
                pScriptData.flag.FlagSetVariable( nFlag, 1);

                // The current read position is saved after the flag change so the page can resume
                // here.
                pScriptData.log.SetCurrentPagePosSave(pScriptData.seek(0));
                // The route search runs only for flags that require it and only outside log
                // reading.
                if(pScriptData.log.IsExecFlagRouteSearch(nFlag) && !pScriptData.log.IsReadingLog())
                {
                    pScriptData.ResearchCurrentRouteOfCharacterTypeA(false);
                }
            }

        }catch( NullPointerException e0 ){
            PUtil.errerStatckDisp( e0 );
        }catch( Exception e ){
            PUtil.errerStatckDisp( e );
        }
        return 0;
    }

    // ＦＬＡＧＯＦＦ
    public int SccodeFlagOff()
    {
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsExitReadingLog() && pScriptData.log.IsReadingLog())
        {
            // スキップ　すべて
            instance().SkipSccode();
        }else{
            pScriptData.skipSkipByte();
            int nFlag = pScriptData.read(2);

            pScriptData.flag.FlagGetVariable( nFlag );    // ここでフラグの中身確認！！
            pScriptData.flag.FlagSetVariable( nFlag, 0 );

            pScriptData.log.SetCurrentPagePosSave(pScriptData.seek(0));
            if(pScriptData.log.IsExecFlagRouteSearch(nFlag) && !pScriptData.log.IsReadingLog())
            {
                pScriptData.ResearchCurrentRouteOfCharacterTypeA(false);
            }
        }

        return 0;
    }

    // ＣＯＵＮＴＥＲ 演算
    public int SccodeCounter()
    {
        int variableNum, srcVariableNum2, expNum;
        ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();
        variableNum = pScriptData.read(2);
        expNum = pScriptData.read(1);
        srcVariableNum2 = pScriptData.read(2);

        pScriptData.flag.FlagCalcNumber(variableNum,expNum,srcVariableNum2);

        return 0;
    }

    // ＣＯＵＮＴＥＲ　ＣＯＵＮＴＥＲ 演算
    public int SccodeCounterCounter()
    {
        int variableNum, srcVariableNum2, expNum;

        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();
        variableNum = pScriptData.read(2);
        expNum = pScriptData.read(1);
        srcVariableNum2 = pScriptData.read(2);

        pScriptData.flag.FlagCalcVariable(variableNum,expNum,srcVariableNum2);

        return 0;
    }

    // ＦＯＮＴフォントスタイル再生成
    public int SccodeFont()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        int nNum = pScriptData.read(1);
        int nSize = pScriptData.read(2);

        Manuscript.instance().SetFontProperty( nNum, nSize);

        return 0;
    }

    // ＳＰＥＥＤ
    public int SccodeSpeed()
    {
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsReadingLog())
        {
            pScriptData.skipSkipByte();
            int nSpeed = pScriptData.read(1);
             // While skipping read text, only speeds 0 or 1 are applied, so skipping is not slowed
             // by a slower speed code.
             if(!pScriptData.IsReadedSkip() || 1 >= nSpeed){/* スキップ中でないか、高速のとき */
                pScriptData.textController.SetFontPutSpeed(nSpeed);
             }
        }else{
            // スキップ　すべて
             instance().SkipSccode();
        }

        return 0;
    }

    // ＳＰＥＥＤデフォルト
    public int SccodeSpeedDefault()
    {
        int nSpeed;
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsReadingLog()){
            pScriptData.skipSkipByte();
            nSpeed = pScriptData.read(1);
            // Both the default and the current put speed are set so a later resume returns to this
            // value.
            pScriptData.textController.SetPutSpeed(nSpeed);
            pScriptData.textController.SetFontPutSpeed(nSpeed);
        }else{
            // スキップ　すべて
            instance().SkipSccode();
        }

        return 0;
    }

    // ＳＰＥＥＤリセット
    public int SccodeSpeedResume()
    {
        ScriptData pScriptData = ScriptData.instance();
        if(!pScriptData.log.IsReadingLog()){
            pScriptData.skipSkipByte();
            pScriptData.textController.resumeFontPutSpeed();
        }else{
            // スキップ　すべて
            instance().SkipSccode();
        }
        return 0;
    }

    // ＦＯＮＴデフォルト
    public int SccodeFontDefault()
    {
        ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();

        int nNum = pScriptData.read(1);
        int nSize = pScriptData.read(2);
        PUtil.PLog_v("Sccode", "SccodeFontDefault : "+nNum+"  H:"+nSize);

        // Storing the style and height lets SccodeFontResume restore them later.
        pScriptData.textController.SetFontStyle(nNum);
        pScriptData.textController.SetFontHeight(nSize);

        Manuscript.instance().SetFontProperty( nNum, nSize);

        return 0;
    }

    // ＦＯＮＴリセット
    public int SccodeFontResume()
    {
        int		nNum, nSize;

        ScriptData pScriptData = ScriptData.instance();

        pScriptData.skipSkipByte();

        nNum  = pScriptData.textController.GetFontStyle();
        nSize = pScriptData.textController.GetFontHeight();

        Manuscript.instance().SetFontProperty( nNum, nSize);

        return 0;
    }

    // ＦＯＮＴ　ＯＵＴＬＩＮＥ　ＯＦＦ
    public int SccodeFontOutlineOffIn()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        return 0;
    }

    public int SccodeFontOutlineOffOut()
    {
        ScriptData pScriptData = ScriptData.instance();
        pScriptData.skipSkipByte();

        return 0;
    }

    // ＩＦ
    public int SccodeIf()
    {
        ScriptData pScriptData = ScriptData.instance();

        // Outside call and thread contexts, reaching a branch marks that the page-link check found
        // a branch.
        if(pScriptData.m_bPageLinkBranchCheck && !pScriptData.call.IsActive() && !pScriptData.thread.IsActive() ){
            pScriptData.m_bPageLinkBranchPass = true;
        }

        pScriptData.skipSkipByte();
        this.instance().SccodeIfCommon();
        return 0;
    }

    // ＩＦＦＬＡＧＣＯＵＮＴＥＲ
    public int SccodeIfFlag(){
        ScriptData pScriptData = ScriptData.instance();
        if(pScriptData.m_bPageLinkBranchCheck && !pScriptData.call.IsActive() && !pScriptData.thread.IsActive() ){
            pScriptData.m_bPageLinkBranchPass = true;
        }

        pScriptData.skipSkipByte();
        this.instance().SccodeIfFlagCommon();
        return 0;
    }

}
