package pelvinor.trans.script.sccode;

import baseSystem.PDeviceInfo;
import baseSystem.iphone.NSValue;
import baseSystem.util.Adr;
import baseSystem.util.PUtil;

import pelvinor.trans.GameWork;
import pelvinor.trans.etc.AppDelegate_Share;
import pelvinor.trans.script.Event;
import pelvinor.trans.script.FuncTable;
import pelvinor.trans.script.Manuscript;
import pelvinor.trans.script.ScriptData;
import pelvinor.trans.script.ScriptTask;
import pelvinor.trans.script.Select;

public class Sccode extends FuncTable
{




    public int SccodeLayerOff(){
		try{
			ScriptData pScriptData = ScriptData.instance();
			if (pScriptData.log.IsReadingLog() != true) {
				int layer;

				pScriptData.skipSkipByte();
				layer = pScriptData.read(1);

				if(pScriptData.IsPlayingDemo() == false){
					pScriptData.resume.RegistLayerState(layer, 0, 0);
				}

				ScriptTask.GetLpScriptTask().m_spObj.DisableLayer(layer);
			} else {
				Sccode.instance().SkipSccode();
			}
		} catch (NullPointerException e) {
			PUtil.errerStatckDisp(e);
		} catch(Exception e){
			PUtil.errerStatckDisp(e);
		}
		return 0;
	}


	public int SccodeRubyIn()
	{
		ScriptData pScriptData = ScriptData.instance();
        int	nCode;

        pScriptData.textController.RubyIn();

        // Copies the read position before the scan moves it, so the ruby text can be read again
        // later from this point.
        pScriptData.m_pCurrentRubyAccess = Adr.Clone(pScriptData.m_pCurrentAccess);

        // Scans forward from the ruby start until code 29 is read; the ruby text itself is left in
        // place and reached through m_pCurrentRubyAccess. No end check is made, so a stream
        // without code 29 never leaves this loop.
        while (true) {
            nCode = pScriptData.read(1);
            // codes between 1 and 2 are skipped together with their parameter bytes
            if (nCode == 1) {
                // Inside a 1..2 bracket every code is followed by GetCodeBytes(code)-1 parameter
                // bytes, so seeking that far lands on the next code byte; the bracket ends at the
                // first code 2.
                while ((nCode = pScriptData.read(1)) != 2) {
                    pScriptData.seek(Manuscript.instance().GetCodeBytes((byte)nCode) - 1);
                }
                continue;
            }
            if (nCode == 29) break;
        }

       return 0;
	}

	public int SccodeRubyOut()
	{
		ScriptData pScriptData = ScriptData.instance();
        pScriptData.textController.RubyOut();
        return 0;
	}


public int SccodeRubyYOfs()
{
    ScriptData pScriptData = ScriptData.instance();
    Manuscript  pManuscript = Manuscript.instance();
    int nRubyPos;

    pScriptData.skipSkipByte();

	nRubyPos = pScriptData.read(1);
	pManuscript.SetRubyYOfs((char) nRubyPos);

	return 0;
}

public int SccodeRubyYOfsDefault()
{
    ScriptData pScriptData = ScriptData.instance();
    Manuscript pManuscript = Manuscript.instance();
    int nRubyPos;

    pScriptData.skipSkipByte();

	nRubyPos = pScriptData.read(1);

    pScriptData.textController.SetRubyYOfs(nRubyPos);
	pManuscript.SetRubyYOfs((char) nRubyPos);

	return 0;
}

    public void SccodeSelectCommon( ScriptData pScriptData, boolean junction)
    {

        int nSelection = pScriptData.read(1);
        int[] reviseY = new int[10];
        int[] scriptNum = new int[10];

        Adr[] szLabel= new Adr[10];
        int i;

        // Clears eleven slots while the local buffers below hold ten, so the select arrays must
        // hold at least eleven entries; m_nScenarioPointLabel[i] must already be allocated,
        // because it is zeroed in place.
        for (i =0; i < 11; i++) {
            pScriptData.select.m_pJumpLabelStr[ i ] = null;

            pScriptData.select.m_nJumpScriptNo[  i ] = 0;
            pScriptData.select.m_nReviseY[ i ] = 0;

            pScriptData.select.m_nX[ i ] = 0;
            pScriptData.select.m_nY[ i ] = 0;

            pScriptData.select.m_nNormalSpriteIndexStart[ i ] = 0;
            pScriptData.select.m_nNormalSpriteIndexEnd[ i ] =  0;
            pScriptData.select.m_nRubySpriteIndexStart[ i ] = 0;
            pScriptData.select.m_nRubySpriteIndexEnd[ i ] = 0;
            pScriptData.select.m_nScenarioPointLabel[ i ].memset((byte)0);

            pScriptData.select.m_nEnableSelection[ i ] = false;
        }

        pScriptData.select.m_nCursorIndex = 0;

        pScriptData.select.m_nLatestX = 0;
        pScriptData.select.m_nLatestY = 0;




        // nSelection comes straight from the script byte, and values above ten overflow the local
        // buffers of size ten.
        for (i = 0; i < nSelection; i++) {

            reviseY[i] = pScriptData.read(1);
            scriptNum[i] = pScriptData.read(1);

            szLabel[i] = pScriptData.readString();

}
        if (junction) {


            // The junction form carries one extra string after the choices; it is read only to
            // move past it and its value is dropped.
            pScriptData.readString();

            if(!pScriptData.log.IsReadingLog( ) ){
                pScriptData.select.SetSelectJunction(true);
            }
        }
        // Saves where the choice block ends, because each choice's text is printed by jumping to
        // its label, and SccodeSelection returns here once every choice has been printed.
        pScriptData.select.m_nBranchScriptNumSave = pScriptData.GetNowScriptNum();
        pScriptData.select.m_nBranchLabelNumSave = pScriptData.GetNowLabelNum();
        // seek(0) is used only to read back the current position without moving it.
        pScriptData.select.m_nBranchPositionSave = pScriptData.seek(0);

        pScriptData.select.m_nSelection = nSelection;

        for (i = 0; i < nSelection; i++)
        {
            pScriptData.select.m_nReviseY[i] = (reviseY[i]);
            pScriptData.select.m_nJumpScriptNo[i] = scriptNum[i];
            pScriptData.select.m_pJumpLabelStr[i] = szLabel[i];
             if(pScriptData.select.m_pJumpLabelStr[i] != null) {
                 PUtil.PLog_w("Sccode", "SccodeSelectCommon  JumpNo:"+pScriptData.select.m_nJumpScriptNo[i]+" JumpLabel:"+pScriptData.select.m_pJumpLabelStr[i].getString());
             }else{
                 PUtil.PLog_e("Sccode", "SccodeSelectCommon  JumpNo:"+pScriptData.select.m_nJumpScriptNo[i]+" JumpLabel:null");
             }

        }

        // Only the first choice is placed here; later choices are placed by SccodeSelection
        // relative to this x and to the previous line's y.
        Manuscript.instance().LocateOffset(0, pScriptData.select.m_nReviseY[0]);
        pScriptData.select.m_nX[0] = Manuscript.instance().GetLocateX();
        pScriptData.select.m_nY[0] = Manuscript.instance().GetLocateY();
        Manuscript.instance().Locate(pScriptData.select.m_nX[0], pScriptData.select.m_nY[0]);


        pScriptData.select.m_nCursorIndex = 0;
        pScriptData.select.m_nPrintIndex = 0;

        pScriptData.select._pushData.lineSpace = Manuscript.instance().GetLineSpace();
        pScriptData.select._pushData.letterSpace = Manuscript.instance().GetLetterSpace();
        pScriptData.ChangeState(7);
        pScriptData.select.m_bSelectPrint = true;

        if(!pScriptData.log.IsReadingLog()){
            // Remembers this position and marks it as read in the log, but only during normal
            // play, so that replaying from the log does not mark it again.
            pScriptData.select.m_nPositionSave = pScriptData.seek(0);
            pScriptData.log.SetEnableReadInLog();
        }



        // Jumps into the first choice's text, which then runs up to its SccodeSelection code.
        int pbySelectBranch = pScriptData.GetPosition(scriptNum[0], szLabel[0]);
        pScriptData.jumpToPosition(scriptNum[0], pbySelectBranch);


        pScriptData.select.EnableSelectionTextLineTop(true);
        // A choice whose target page is already read in the log is registered with 1, otherwise
        // with 0.
        if(pScriptData.log.IsPageReadInLog(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex], pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]))
        {
            pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 1, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());
        } else pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 0, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());

        pScriptData.select.SetRightChoiceInfo(0);



    }


    public int SccodeSelect()
    {
        ScriptData pScriptData = ScriptData.instance();

        pScriptData.select.m_bSelectTime = false;
        pScriptData.select.m_bSelectCannotBack = false;
        pScriptData.select.m_bSelectCannotBackShow = true;

        pScriptData.select.m_nSelectTime = 0;

        pScriptData.skipSkipByte();


        // The two bytes here are read only to step past them; their values are ignored.
        pScriptData.read(1);
        pScriptData.read(1);

        // The time byte is multiplied by 60, so a byte of 5 gives 300; this is later the divisor
        // of the fade step, and 0 means no time limit.
        pScriptData.select.m_nSelectTime = pScriptData.read(1) *60;


        pScriptData.select.m_nLastSelection = pScriptData.log.GetLastSelection();
        SccodeSelectCommon( pScriptData, false );

        return 0;
    }

    public int SccodeCannotBackSelect()
    {

        ScriptData pScriptData = ScriptData.instance();

        pScriptData.select.m_bSelectTime = false;
        pScriptData.select.m_bSelectCannotBack = true;
        pScriptData.select.m_bSelectCannotBackShow =true;

        pScriptData.skipSkipByte();

        pScriptData.read(1);
        pScriptData.read(1);
        pScriptData.select.m_nSelectTime = 0;

        // A byte of 0 hides the choices that cannot be taken back; any other value keeps them
        // shown.
        if(pScriptData.read(1) == 0) pScriptData.select.m_bSelectCannotBackShow =false;


        pScriptData.select.m_nLastSelection = pScriptData.log.GetLastSelection();

        pScriptData.textController.DisableJapaneseHyphenation();
        SccodeSelectCommon( pScriptData, false );

        return 0;
    }

    public int SccodeSelectJunction()
    {

        try{
            ScriptData pScriptData = ScriptData.instance();

            pScriptData.select.m_bSelectTime = false;
            pScriptData.select.m_bSelectCannotBack = false;
            pScriptData.select.m_bSelectCannotBackShow =true;

            pScriptData.select.m_nSelectTime = 0;

            pScriptData.skipSkipByte();

            pScriptData.read(1);
            pScriptData.read(1);

            pScriptData.select.m_nSelectTime = pScriptData.read(1) *60;

            pScriptData.select.m_nLastSelection = pScriptData.log.GetLastSelection();
            SccodeSelectCommon( pScriptData, true );
        }catch(NullPointerException e1){
			PUtil.errerStatckDisp(e1);
		} catch(Exception e2){
			PUtil.errerStatckDisp(e2);
		}

        return 0;
    }


	/**
	 * Example: x = 100 gives 100 * 0.75555557 * 0.75 = about 56.67, which is then multiplied by
	 * the device scale.
	 */
	public static float SET_WINDOW_SCALEH( int x) {
		return (x * 0.75555557f * 0.75f * PDeviceInfo.get428Scale());
	}
	public int OFFSET(){
		return 3;
	}
	public int OFFSET_ICON(){
		return (int)(54 * PDeviceInfo.get428Scale());
	}
    /**
     * Runs at the end of each choice's text. It closes that choice's sprite range, then prints the
     * next choice, or, after the last one, goes back to the saved branch point and opens input. It
     * returns 1 when input is ready and 0 otherwise, including when an exception is caught.
     */
    public int SccodeSelection()
    {
        boolean _ret = false;
        try{
            ScriptData pScriptData = ScriptData.instance();
            int pointflag = pScriptData.read(1);
            Manuscript.instance().SetLineSpace(pScriptData.select._pushData.lineSpace);
            Manuscript.instance().SetLetterSpace(pScriptData.select._pushData.letterSpace);

            // The letter sprite index already points past this choice's last letter, so minus one
            // gives the last sprite that belongs to it.
            pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nPrintIndex] = (Manuscript.instance().GetNormalLetterSpriteIndex()-1);
            pScriptData.select.m_nRubySpriteIndexEnd[pScriptData.select.m_nPrintIndex] = (Manuscript.instance().GetRubyLetterSpriteIndex()-1);
            if(pointflag != 0){
                pScriptData.select.m_nScenarioPointLabel[pScriptData.select.m_nPrintIndex] = pScriptData.readString();
            }



            if( pScriptData.select.m_bSelectCannotBackShow == false) Manuscript.instance().GetLpFontFrame().EndSelectMask();

            pScriptData.select.m_nPrintIndex++;
            // m_nPrintIndex was just advanced, so this test is true while any choice is still left
            // to print.
            if (pScriptData.select.m_nPrintIndex < pScriptData.select.m_nSelection) {
                Manuscript.instance().Locate(pScriptData.select.m_nX[0], Manuscript.instance().GetLocateY()+pScriptData.select.m_nReviseY[pScriptData.select.m_nPrintIndex]);

                pScriptData.select.m_nX[pScriptData.select.m_nPrintIndex] = Manuscript.instance().GetLocateX();
                pScriptData.select.m_nY[pScriptData.select.m_nPrintIndex] = Manuscript.instance().GetLocateY();

				int pbySelectBranch = pScriptData.GetPosition(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex] , pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]);
				pScriptData.jumpToPosition(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex], pbySelectBranch);

                pScriptData.select.EnableSelectionTextLineTop(true);

                if( pScriptData.log.IsPageReadInLog(pScriptData.select.m_nJumpScriptNo[pScriptData.select.m_nPrintIndex], pScriptData.select.m_pJumpLabelStr[pScriptData.select.m_nPrintIndex]) != false) {
                    pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 1, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());


                } else pScriptData.SelectionRegist(pScriptData.select.m_nPrintIndex, 0, Manuscript.instance().GetLocateX(), Manuscript.instance().GetLocateY());
            } else  {
                // The order matters: script, label and position are all put back before the log
                // checks, so the log state and SetAlreadyRead see the branch point and not the
                // last choice's label.
                pScriptData.SetNowScriptNum(pScriptData.select.m_nBranchScriptNumSave);
                pScriptData.SetNowLabelNum(pScriptData.select.m_nBranchLabelNumSave);
                pScriptData.SetPosition(pScriptData.select.m_nBranchPositionSave);

                if(pScriptData.log.IsExitReadingLog()){
                    pScriptData.MarkerActive = false;
                    pScriptData.MarkerDispOff();
                    pScriptData.log.DisableReadingLog();
                }

                pScriptData.select.m_bSelectPrint = false;

                if(!pScriptData.log.IsReadingLog()){
                    pScriptData.log.SetAlreadyRead(pScriptData.GetNowLabelNum());
                    pScriptData.flag.m_sVariable[12] = 0;

                    if( pScriptData.select.m_nLastSelection > 0 ){
                        // m_nLastSelection counts from 1, with 0 meaning none, so 3 puts the
                        // cursor on index 2; a choice that cannot be taken back always starts on
                        // index 0.
                        pScriptData.select.m_nCursorIndex = pScriptData.select.m_nLastSelection-1;
                    }else{
                        pScriptData.select.m_nCursorIndex = 0;
                    }
                    if(pScriptData.select.m_bSelectCannotBack) pScriptData.select.m_nCursorIndex = 0;

                    Manuscript.instance().SetNormalFontColorOfSpecifiedRange(pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nCursorIndex],
                            pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nCursorIndex],
                            128, 64, 8);

                    pScriptData.SelectionDispChange(pScriptData.select.m_nCursorIndex, 1);
                    pScriptData.ChangeState(10);

                    if( pScriptData.select.m_nSelectTime    != 0 ){
                        Manuscript.instance().SetNormalFontColorOfSpecifiedRange(pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nCursorIndex],
                                pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nCursorIndex],
                                128, 64, 8);
                        pScriptData.SelectionDispChange(pScriptData.select.m_nCursorIndex, 1);
                        int start = pScriptData.select.m_nNormalSpriteIndexStart[0];
                        int end = pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nSelection-1];
                        // Each letter of every choice starts at alpha 128 and loses
                        // 128/m_nSelectTime per step, so with a time of 300 it reaches 0 after 300
                        // steps; the highlighted choice is then held, so it does not fade.
                        for (int i = start ; i <= end; ++i) {
                            pScriptData.textController.RegistAlphaControl(128.0f, -128.0f/pScriptData.select.m_nSelectTime, i);
                        }
                        start = pScriptData.select.m_nNormalSpriteIndexStart[pScriptData.select.m_nCursorIndex];
                        end = pScriptData.select.m_nNormalSpriteIndexEnd[pScriptData.select.m_nCursorIndex];
                        pScriptData.textController.SuspendAlphaControl(start, end);

                        pScriptData.select.m_bSelectTime = true;
                    }

                    _ret = true;
                }else{
                    Manuscript.instance().SetColor(128, 64, 8, 0, 0, 0);
                    pScriptData.ChangeState(9);

                    if( pScriptData.select.m_nLastSelection > 0 ){
                        pScriptData.SelectionDispChange( pScriptData.select.m_nLastSelection-1, 1);
                    }
                    _ret = true;
                }
            }

            // _count is the choice whose text has just ended, so the highlight box below is built
            // from its sprite range.
            int _count = pScriptData.select.m_nPrintIndex-1;
            int i= (int)(Event.SET_WINDOW_SCALEH(pScriptData.select.m_nX[_count])+OFFSET_ICON());

           int _right = (int)AppDelegate_Share.getIns().GetEndPosX(pScriptData.select.m_nNormalSpriteIndexStart[_count]+1,pScriptData.select.m_nNormalSpriteIndexEnd[_count]+1);
            int _mae= (int)AppDelegate_Share.getIns().GetStartPosY(pScriptData.select.m_nNormalSpriteIndexStart[_count]);
            int _ato= (int)AppDelegate_Share.getIns().GetEndPosY(pScriptData.select.m_nNormalSpriteIndexEnd[_count]);

          // In this one state, on the first choice only, the remembered choice is forced to 2 and
          // the return turns to 0 even when input was ready.
          if(GameWork.instance().GetHint() == 1
               && pScriptData.GetExecFirstTimeFlag(6)
               && !pScriptData.GetExecFirstTimeFlag(17)
               && !"A01A_0040_05_RESTART".equals(pScriptData.GetNowLabelStr().getString())
               && (pScriptData.select.m_nPrintIndex-1) == 0)
            {
                pScriptData.select.m_nLastSelection = 2;
                _ret = false;
            }

            int _left = (int) ((pScriptData.select.m_nX[pScriptData.select.m_nCursorIndex]+Select.OFFSET_ICON()+6.0f)*0.75f* PDeviceInfo.get428Scale());
            AppDelegate_Share.getIns().addTranslucentView(_left, _mae-Select.OFFSET(), _right-_left,
                    _ato-_mae+Select.OFFSET()+Select.OFFSET(), _count);

            // The selection icon is placed over the cursor choice only once input is ready.
            if(_ret){
                _count = pScriptData.select.m_nCursorIndex;
                _left = (int) ((pScriptData.select.m_nX[_count]+Select.OFFSET_ICON()+6.0f)*0.75f* PDeviceInfo.get428Scale());
                _right = (int)AppDelegate_Share.getIns().GetEndPosX(pScriptData.select.m_nNormalSpriteIndexStart[_count]+1,pScriptData.select.m_nNormalSpriteIndexEnd[_count]+1);
                _mae= (int)AppDelegate_Share.getIns().GetStartPosY(pScriptData.select.m_nNormalSpriteIndexStart[_count]);
                _ato= (int)AppDelegate_Share.getIns().GetEndPosY(pScriptData.select.m_nNormalSpriteIndexEnd[_count]);
                AppDelegate_Share.getIns().DispSelectionIcon(0,
                        NSValue.valueWithCGRect(new float[]{
                                (float)_left,(float)_mae-Select.OFFSET(),(float)(_right-_left),(float)(_ato-_mae+Select.OFFSET()+Select.OFFSET()
                        )
                        }));
            }
        }catch(NullPointerException e1){
			PUtil.errerStatckDisp(e1);
		} catch(Exception e2){
			PUtil.errerStatckDisp(e2);
		}
		return _ret?1:0;
	}

    public int SccodeHook()
    {
        ScriptData pScriptData = ScriptData.instance();

        // State 7 is the one set by SccodeSelectCommon; outside it this code is skipped together
        // with its parameters.
        if( pScriptData.IsState(7)) {

            pScriptData.skipSkipByte();

            // Records where the next choice's letters begin, so its sprite range can be coloured
            // and measured later.
            pScriptData.select.m_nNormalSpriteIndexStartSave = Manuscript.instance().GetNormalLetterSpriteIndex();
            pScriptData.select.m_nRubySpriteIndexStartSave = Manuscript.instance().GetRubyLetterSpriteIndex();
            PUtil.PLog_v("Sccode", "SccodeHook :  m_nNormalSpriteIndexStartSave:"+pScriptData.select.m_nNormalSpriteIndexStartSave+"  m_nRubySpriteIndexStartSave:"+pScriptData.select.m_nRubySpriteIndexStartSave );

            pScriptData.select.SetSelectedDefaultColor();
        }else {
            instance().SkipSccode();

        }


        return 0;
    }

    public int SccodeRightChoice(){
        instance().SkipSccode();
        ScriptData pScriptData = ScriptData.instance();

        // Right-choice numbers count from 1, so m_nPrintIndex + 1 marks the choice now being
        // printed.
        pScriptData.select.SetRightChoiceInfo(pScriptData.select.m_nPrintIndex+1);
        if(pScriptData.select.IsEnableDisplayRightChoice()) pScriptData.SelectionColorChange(pScriptData.select.m_nPrintIndex, 1.0f, 0.0f, 1.0f);
        return 0;
    }

}
